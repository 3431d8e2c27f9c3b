/*
 * Form for adding or editing one shipping address: contact name, gender, phone, city, district and
 * street text, with device location and typed-address suggestions. initData reads an existing
 * address from the "date" extra, which puts the screen in edit mode and shows the delete button.
 * setupContent takes the city/district list from the preferences cache or requests it (type 1001),
 * and loadCities turns it into picker arrays and name-to-id maps. The locate icon uses the app's
 * current location or starts a LocationClient, and applyLocation accepts a location only when its
 * city is a loaded city name. The save button validates input and sends request 1002, which
 * returns the saved address with RESULT_OK; delete sends request 1003. The geocoder and suggestion
 * search created in initData are released in onDestroy.
 */
package com.tortavan.waimai.app.activity.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.setting.adapter.StringListAdapter;
import com.tortavan.waimai.app.api.ShippingAddressRequest;
import com.tortavan.waimai.app.api.ShippingCityListRequest;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.NumberUtil;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.vo.MyLocationVO;
import com.tortavan.waimai.app.vo.ShippingAddressCityVO;
import com.tortavan.waimai.app.vo.ShippingAddressVO;
import com.tortavan.waimai.app.vo.ShippingDistrictVO;
import com.tortavan.waimai.app.widget.ArrayWheelAdapter;
import com.tortavan.waimai.app.widget.WheelView;
import com.tortavan.waimai.app.widget.dialog.AlertBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 添加/编辑收货地址
 */
public class SettingAddressEditActivity extends BaseActivity implements OnGetSuggestionResultListener {

	/**
	 * Registered on the LocationClient that the locate button starts when the app has no usable
	 * location.
	 */
	public LocationListener locationListener = new LocationListener(this);
	/**
	 * City name to that city's district list; rebuilt on each loadCities call.
	 */
	Map<String, List<ShippingDistrictVO>> cityDistricts;
	private String[] cityNames;
	String[] districtNames;
	/**
	 * Name-to-id lookups; applyLocation checks the location's city and district names against
	 * their keys.
	 */
	Map<String, String> cityIdMap, districtIdMap;
	String suggestionSelectedValue;
	boolean suggestionPicked;
	
	MyLocationVO myLocation;
	
	LinearLayout suggestionLayout;
	private LinearLayout cityLayout, districtLayout;
	EditText infoEdit;
	ImageView locateIcon;
	Button deleteButton;
	private ListView addressListView;
	StringListAdapter suggestionAdapter;
	ProgressBar progressBar;
	LocationClient locationClient;
	
	boolean suggestionVisible;
	ShippingAddressVO address;
	
	/**
	 * 联系人信息
	 */
	private EditText nameEdit;
	private TextView maleView;
	private TextView femaleView;
	private EditText phoneEdit;
	private Button contactButton;
	/**
	 * -1 means no gender chosen yet and blocks saving; 0 is male and 1 is female, and the value is
	 * sent as the "gender" parameter.
	 */
	private int gender = -1;
	private List<ShippingAddressCityVO> cities;
	
	/**
	 * 请求参数
	 */
	private String userName;
	String mobile;
	String cityId;
	String districtId;
	private String addressInfo;
	
	/**
	 * 搜索建议 
	 */
	SuggestionSearch suggestionSearch = null;  
	private GeoCoder geoCoder = null;
	TextView cityText, districtText;
	List<String> suggestions = new ArrayList<String>();  
	private OnGetGeoCoderResultListener geoCodeListener = new GeoCodeResultListener(this);
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_setting_shipping_address);
	}

	@Override
	public final void onResponse(String response, int requestType) {
		super.onResponse(response, requestType);
		switch (requestType) {
		case 1001:
			try {
				ShippingCityListRequest request = new ShippingCityListRequest(activity);
				request.execute(response);
				if (request.getStatusCode() == 1) {
					// The list is cached and the pickers rebuilt. fillForm runs again in edit mode
					// because loadCities overwrites the city and district texts.
					cities = request.getShippingCities();
					preferences.putString("city_district_info", AppLogger.toJson(cities));
					loadCities();
					if (address != null) {
						fillForm();
					}
				}
			} catch (Exception e) {
				// 响应解析失败，忽略
			}
			break;
		case 1002:
			try {
				ShippingAddressRequest request = new ShippingAddressRequest(activity);
				request.executeNotifying(response, false);
				if (request.getStatusCode() == 1) {
					Intent intent = new Intent();
					intent.putExtra("data", request.getAddress());
					setResult(RESULT_OK, intent);
					finish();
				} else if (request.getStatusCode() == 40055) {
					ToastUtil.showPrompt(activity, new MobileVerifyClickListener(this), 
							getString(R.string.label_prompt_verify_mobile));
				} else {
					showToast(request.getStatusMessage());
				}
			} catch (Exception e) {
				// 响应解析失败，忽略
			}
			break;
		case 1003:
			try {
				SuccessRequest request = new SuccessRequest(activity);
				request.execute(response);
				if (request.getStatusCode() == 1) {
					// Delete success returns RESULT_OK with no data and closes the form.
					setResult(RESULT_OK);
					finish();
				}
			} catch (Exception e) {
				// 响应解析失败，忽略
			}
			break;
		}
	}
	
	@Override
	public final void initData() {
		cityIdMap = new HashMap<String, String>();
		districtIdMap = new HashMap<String, String>();
		Bundle args = getIntent().getExtras();
		if (args != null) {
			// The presence of this extra is what switches the screen into edit mode in
			// setupContent and loadCities.
			address = (ShippingAddressVO) args.getSerializable("date");
		}
		suggestionSearch = SuggestionSearch.newInstance();  
	    suggestionSearch.setOnGetSuggestionResultListener(this);
	    geoCoder = GeoCoder.newInstance();
	    geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
	}
	
	@Override
	public final void initViews() {
		nameEdit = (EditText) findViewById(R.id.et_name);
		maleView = (TextView) findViewById(R.id.btn_male);
		femaleView = (TextView) findViewById(R.id.btn_female);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		contactButton = (Button) findViewById(R.id.btn_import_contact);
		cityLayout = (LinearLayout) findViewById(R.id.layout_city);
		cityText = (TextView) findViewById(R.id.tv_city_name);
		districtLayout = (LinearLayout) findViewById(R.id.layout_district);
		districtText = (TextView) findViewById(R.id.tv_district_name);
		infoEdit = (EditText) findViewById(R.id.et_address);
		progressBar = (ProgressBar) findViewById(R.id.pb_locate);
		locateIcon = (ImageView) findViewById(R.id.iv_locate);
		deleteButton = (Button) findViewById(R.id.btn_delete_address);
		suggestionLayout = (LinearLayout) findViewById(R.id.lv_suggestion);
		addressListView = (ListView) findViewById(R.id.lv_results);
		suggestionAdapter = new StringListAdapter(activity, addressListView);
		addressListView.setAdapter(suggestionAdapter);
		progressBar.setVisibility(View.GONE);
	}
	
	/***
	 * 释放定位与搜索资源
	 */
	@Override
	protected void onDestroy() {
		// locationClient exists only after the locate button started one, hence the null check;
		// geoCoder and suggestionSearch are always created in initData.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
		geoCoder.destroy();
		suggestionSearch.destroy();
		super.onDestroy();
	}

	@Override
	public final void initListeners() {
		contactButton.setOnClickListener(this);
		maleView.setOnClickListener(this);
		femaleView.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		districtLayout.setOnClickListener(this);
		locateIcon.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		suggestionLayout.setOnTouchListener(new KeyboardHideTouchListener(SettingAddressEditActivity.this));
		addressListView.setOnTouchListener(new KeyboardDismissTouchListener(SettingAddressEditActivity.this));
		addressListView.setOnItemClickListener(new SuggestionItemClickListener(SettingAddressEditActivity.this));
		cityText.addTextChangedListener(new CityTextWatcher(SettingAddressEditActivity.this));
		districtText.addTextChangedListener(new DistrictTextWatcher(SettingAddressEditActivity.this));
		infoEdit.setOnFocusChangeListener(new AddressFocusChangeListener(SettingAddressEditActivity.this));
		infoEdit.addTextChangedListener(new SuggestionTextWatcher(SettingAddressEditActivity.this));
	}

	@Override
	public final void setupContent() {
		setTitleRes(R.string.label_contact_address_add);
		setRightButton(0, 0, R.string.label_save);
		// With a cached list the network call is skipped; when the cache yields null the full city
		// list is requested, and loadCities runs on the 1001 reply.
		cities = AppLogger.fromJson(new CityListTypeToken(this), preferences.getString("city_district_info", ""));
		if (cities != null) {
			loadCities();
		} else {
			List<StringPair> params = createEmptyList();
			sendRequest("GET", "http://wm.newapi.example//Address/GetCityListAll", params, true, "", 1001);
		}
		// The SDK string is parsed to a number (0 if it does not parse), and over-scroll is turned
		// off only from API 9 upward.
		if (NumberUtil.parseIntOrZero(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD) {
			addressListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		if (address != null) {
			fillForm();
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		postDelayedAction(nameEdit);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 10001:
			if (resultCode == RESULT_OK && data != null) {
				String name = data.getStringExtra("name");
				String phone = data.getStringExtra("phone");
				// Spaces are stripped from the picked contact number, matching how the save click
				// cleans the phone field.
				phone = phone.replace(" ", "");
				phoneEdit.setText(phone);
			}
			break;
		case 10002:
			if (RESULT_OK == resultCode) {
				saveAddress();
			}
			break;
		}
	}

	/**
	 * 按钮事件
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Any click hides the locate spinner; the locate branch shows it again.
		progressBar.setVisibility(View.GONE);
		switch(view.getId()) {
		case R.id.btn_nav_right:
			// Values go into fields rather than locals so that saveAddress, including the retry
			// after mobile verification, sends them.
			userName = nameEdit.getText().toString().trim();
			mobile = phoneEdit.getText().toString().trim().replace(" ", "");
			addressInfo = infoEdit.getText().toString().trim();
			// Checks run in this order: name, gender, mobile, address text. The first failure
			// shows a toast and stops the save.
			if (TextUtils.isEmpty(userName)) {
				ToastUtil.show(activity, getString(R.string.label_setting_address_name_null));
				return;
			} else if (!Pattern.compile("^[a-zA-Z\u4e00-\u9fa5][0-9a-zA-Z\u4e00-\u9fa5]{0,99}$").matcher(userName).find()) {
				// 姓名须以字母或汉字开头，仅含字母、数字、汉字
				ToastUtil.show(activity, getString(R.string.label_contact_real_name_hint));
				return;
			}
			if (gender == -1) {
				ToastUtil.show(activity, getString(R.string.label_setting_address_gender_null));
				return;
			}
			if (!AppLogger.isValidMobile(mobile)) {
				ToastUtil.show(activity, getString(R.string.label_setting_address_mobile_null));
				return;
			}
			if (TextUtils.isEmpty(addressInfo)) {
				ToastUtil.show(activity, getString(R.string.label_setting_address_info_null));
				return;
			}
			saveAddress();
			break;
		case R.id.btn_male:
			// Re-selecting the current gender does nothing; fillForm selects the gender through
			// performClick, so it passes through these branches too.
			if (gender != 0) {
				AppLogger.setCompoundDrawables(activity, maleView, R.drawable.ic_gender_selected, 0, 0, 0);
				AppLogger.setCompoundDrawables(activity, femaleView, R.drawable.ic_gender_normal, 0, 0, 0);
				gender = 0;
			}
			break;
		case R.id.btn_female:
			if (gender != 1) {
				AppLogger.setCompoundDrawables(activity, maleView, R.drawable.ic_gender_normal, 0, 0, 0);
				AppLogger.setCompoundDrawables(activity, femaleView, R.drawable.ic_gender_selected, 0, 0, 0);
				gender = 1;
			}
			break;
		case R.id.btn_import_contact:
			startActivityForResult(activity, ContactActivity.class, 10001, null);
			break;
		case R.id.layout_city:
			// The picker can open only after loadCities has filled the city names; otherwise a
			// toast is shown.
			if (cityNames == null || cityNames.length == 0) {
				ToastUtil.show(activity, getString(R.string.label_contact_address_city));
				return;
			}
			showWheelPicker(getString(R.string.label_contact_address_city), cityText, cityNames);
			break;
		case R.id.layout_district:
			if (districtNames == null || districtNames.length == 0) {
				ToastUtil.show(activity, getString(R.string.label_contact_address_district));
				return;
			}
			showWheelPicker(getString(R.string.label_contact_address_district), districtText, districtNames);
			break;
		case R.id.iv_locate:
			// The locate icon also clears the field: when isInfoEmpty reports text present, it
			// empties the field and hides suggestions instead of locating.
			if (!AppLogger.isInfoEmpty(infoEdit.getText().toString())) {
				infoEdit.setText("");
				updateSuggestionVisibility();
				return;
			}
			progressBar.setVisibility(View.VISIBLE);
			// A latitude or longitude of exactly 0 is treated as no fix and leads to a new
			// LocationClient.
			if (app.getCurrentLocation() != null && app.getCurrentLocation().getLat() != 0 && app.getCurrentLocation().getLng() != 0) {
				if (!applyLocation(app.getCurrentLocation())) {
					progressBar.setVisibility(View.GONE);
				}
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(app.getCurrentLocation().getLat(), app.getCurrentLocation().getLng())));
			} else {
				try {
					AppLogger.logDebug(className, "location start");
					// High-accuracy mode with bd09ll coordinates, a repeat request every 30000 ms
					// (30 s) until stopped in onDestroy, and address details so that city and
					// district names are available.
					locationClient = new LocationClient(getApplicationContext());
					locationClient.registerLocationListener(locationListener);
					LocationClientOption option = new LocationClientOption();
					option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
					option.setCoorType("bd09ll");
					option.setScanSpan(30000);
					option.setIsNeedAddress(true);
					locationClient.setLocOption(option);
					locationClient.start();
				} catch (Exception e) {
					AppLogger.logError(e);
				}
			}
			break;
		case R.id.btn_delete_address:
			ToastUtil.showWithConfirm(activity, new ApplyClickListener(this), getString(R.string.label_delete_address_hint));
			break;
		}
	}
	
	/**
	 * Returns true only when the location's city name is a key of cityIdMap. In that case the city
	 * text is set, the district text only if its name is a key of districtIdMap, and a reverse
	 * geocode is started. Otherwise it hides the spinner, shows the not-covered toast and returns
	 * false.
	 */
	boolean applyLocation(MyLocationVO location) {
		boolean covered = false;
		if (cityIdMap.keySet().contains(location.getCity())) {
			cityText.setText(location.getCity());
			if (districtIdMap.keySet().contains(location.getDistrict())) {
				districtText.setText(location.getDistrict());
			}
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLat(), location.getLng())));
			covered = true;
		} else {
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			ToastUtil.show(activity, getString(R.string.label_not_covered));
			covered = false;
		}
		return covered;
	}

	/**
	 * Copies the edited address into the form. Gender 0 selects male and any other value selects
	 * female. The city is matched by id against either the address's city or its province, and the
	 * last matching district wins. When no city matches and the list is not empty, the first
	 * city's name is shown.
	 */
	private void fillForm() {
		phoneEdit.setText(address.getMobile());
		nameEdit.setText(address.getName());
		infoEdit.setText(address.getInfo());
		nameEdit.setSelection(nameEdit.getText().toString().length());
		if (address.getGender() == 0) {
			maleView.performClick();
		} else {
			femaleView.performClick();
		}
		if (cities != null) {
			for (ShippingAddressCityVO city : cities) {
				if (city.getCity_id().equals(String.valueOf(address.getCity())) 
						|| city.getCity_id().equals(String.valueOf(address.getProvince()))) {
					cityText.setText(city.getCity_name());
					for (ShippingDistrictVO dist : city.getDistrict_list()) {
						if (dist.getDistrict_id().equals(String.valueOf(address.getDistrict()))) {
							districtText.setText(dist.getDistrict_name());
						}
					}
				}
			}
			if (TextUtils.isEmpty(cityText.getText().toString().trim()) && cities.size() > 0) {
				cityText.setText(cities.get(0).getCity_name());
			}
		}
	}
	
	/**
	 * Hides the suggestion list and shows the delete button again only in edit mode.
	 */
	final void updateSuggestionVisibility() {
		suggestionLayout.setVisibility(View.INVISIBLE);
		if (address != null) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Rebuilds cityDistricts, cityIdMap and cityNames from cities, in list order, and shows the
	 * first city as the default. In edit mode it then overwrites the city and district texts with
	 * names looked up from the address, or empty text when a lookup misses. In add mode it uses
	 * the last known location's names when they are in the lists.
	 */
	private void loadCities() {
		if (cityDistricts != null) {
			cityDistricts.clear();
			cityDistricts = null;
		}
		cityDistricts = new HashMap<String, List<ShippingDistrictVO>>();
		cityIdMap.clear();
		cityNames = null;
		cityNames = new String[cities.size()];
		int length = cities.size();
		for (int i=0;i<length;i++) {
			ShippingAddressCityVO city = cities.get(i);
			cityNames[i] = city.getCity_name();
			cityDistricts.put(city.getCity_name(), city.getDistrict_list());
			cityIdMap.put(city.getCity_name(), city.getCity_id());
		}
		if (cityNames != null && cityNames.length > 0) {
			cityText.setText(cityNames[0]);
		}
		if (this.address != null) {
			String addrCityName = cityIdMap.get(String.valueOf(this.address.getCity()));
			String addrDistName = districtIdMap.get(String.valueOf(this.address.getDistrict()));
			cityText.setText(addrCityName != null ? addrCityName : "");
			districtText.setText(addrDistName != null ? addrDistName : "");
		} else {
			MyLocationVO locationVO = app.getLastLocation();
			List<String> cityNameList = Arrays.asList(cityNames);
			if (cityNameList != null && cityNameList.contains(locationVO.getCity())) {
				cityText.setText(locationVO.getCity());
			}
			List<String> districNameList = Arrays.asList(districtNames);
			if (districNameList != null && districNameList.contains(locationVO.getDistrict())) {
				districtText.setText(locationVO.getDistrict());
			}
		}
	}
	
	/**
	 * Sends the form values stored by the save click; address_id is added only in edit mode.
	 */
	private void saveAddress() {
		List<StringPair> params = createEmptyList();
		params.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
		params.add(new StringPair("user_name", userName));
		params.add(new StringPair("gender", String.valueOf(gender)));
		params.add(new StringPair("mobile", mobile));
		params.add(new StringPair("city_id", cityId));
		params.add(new StringPair("district_id", districtId));
		params.add(new StringPair("address_info", addressInfo));
		if (address != null) {
			params.add(new StringPair("address_id", String.valueOf(address.getAddress_id())));
		}
		sendRequest("GET", "https://wm.newapi.example//Address/SaveUserAddress", params, true, "", 1002);
	}
	
	void deleteAddress() {
		List<StringPair> params = createEmptyList();
		params.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
		params.add(new StringPair("address_id", String.valueOf(address.getAddress_id())));
		sendRequest("GET", "http://wm.newapi.example//Address/DeleteCustomerAddress", params, true, "", 1003);
	}
	
	/**
	 * A non-empty list shows the suggestion panel and hides the delete button; an empty one hides
	 * the panel and treats the delete button as updateSuggestionVisibility does. In both cases the
	 * list scrolls to the top and its items are replaced.
	 */
	public final void showSuggestions() {
		if (suggestions != null && suggestions.size() != 0) {
			suggestionLayout.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
		} else {
			suggestionLayout.setVisibility(View.INVISIBLE);
			if (address != null) {
				deleteButton.setVisibility(View.VISIBLE);
			} else {
				deleteButton.setVisibility(View.INVISIBLE);
			}
		}
		addressListView.setSelection(0);
		suggestionAdapter.clearItems();
		suggestionAdapter.appendItems(suggestions, false);
	}
	
	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		// A null result leaves the previous suggestions on screen; otherwise the list is refilled
		// with each suggestion's key text.
		if (result == null || result.getAllSuggestions() == null) {  
			return; 
		}  
		suggestions.clear();
		for (int i=0;i<result.getAllSuggestions().size();i++) {  
			suggestions.add(result.getAllSuggestions().get(i).key);
		}
		showSuggestions();
	}
	
	/**
	 * Opens a wheel dialog over textArray. The wheel starts at item 0 and suggestionSelectedValue
	 * is preset to that item, so the stored value matches the wheel before it moves. The confirm
	 * listener is given the target TextView (city or district), and the cancel listener closes
	 * through CancelDialogClickListener.
	 */
	private void showWheelPicker(String title, TextView textView, String[] textArray) {
		AlertBuilder alertBuilder = new AlertBuilder(this);
		View alertView = View.inflate(this, R.layout.vw_wheel_layout, null);
		WheelView wheelView = (WheelView) alertView.findViewById(R.id.wv_wheel);
		wheelView.setAdapter(new ArrayWheelAdapter<String>(textArray));
		wheelView.addChangingListener(new WheelSelectListener(this, wheelView));
		wheelView.setCurrentItem(0);
		suggestionSelectedValue = wheelView.getAdapter().getItem(0);
		alertBuilder.setContentView(alertView);
		alertBuilder.setTitle(title);
		alertBuilder.setBackgroundColor(getResources().getColor(R.color.ct_white));
		alertBuilder.setBottomBackgroundColor(getResources().getColor(R.color.ct_white));
		alertBuilder.setPositiveButtonText(R.string.label_confirm);
		alertBuilder.setNegativeButtonText(R.string.label_delete_address_cancel);
		alertBuilder.setNegativeButtonTextColor(getResources().getColor(R.color.ct_main_btn_normal));
		alertBuilder.setPositiveListener(new ConfirmTextClickListener(this, textView));
		alertBuilder.setNegativeListener(new CancelDialogClickListener(this));
		alertBuilder.getDialog().show();
	}
	
}
