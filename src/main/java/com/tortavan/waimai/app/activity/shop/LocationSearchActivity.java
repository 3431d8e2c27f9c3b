/*
 * Lets the user choose an address from saved history or from a suggestion list, and handles the
 * results of two map searches. Suggestion results refill the dropdown list, and the first POI
 * result overwrites the app's current location and closes the screen. Saved addresses are read as
 * JSON from preferences into savedLocations and copied into locationHistory. That copy is written
 * back to the same key when a new address is found. Tapping the city title opens a city picker,
 * and the confirm button adopts the last known location. Both search clients are created in
 * initData and destroyed in onDestroy.
 */
package com.tortavan.waimai.app.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.adapter.MyLocationAdapter;
import com.tortavan.waimai.app.activity.shop.adapter.SuggestionAdapter;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.vo.MyLocationVO;
import com.tortavan.waimai.app.widget.dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
	private TextView cityView;
	private Button backButton;
	private TextView confirmButton;
	private SuggestionAdapter suggestionAdapter;
	private MyLocationAdapter historyAdapter;
	AutoCompleteTextView addressInput;
	Button clearButton;
	ListView historyList, suggestionList;
	LinearLayout suggestionContainer;
	SuggestionSearch suggestionSearch = null;
	PoiSearch poiSearch = null;
	List<MyLocationVO> savedLocations, locationHistory;
	String currentAddress;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_search_location);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void initData() {
		// A missing key gives an empty string, and the null check below turns a parse that yields
		// nothing into an empty list.
		savedLocations = (List<MyLocationVO>) AppLogger.fromJson(new LocationListToken(this), preferences.getString("history_location_list", ""));
		if (savedLocations == null) {
			savedLocations = new ArrayList<MyLocationVO>();
		}
		// locationHistory is filled before setupContent pads savedLocations with blank rows, so
		// only real entries are ever written back to preferences.
		locationHistory = new ArrayList<MyLocationVO>();
		locationHistory.addAll(savedLocations);
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		waitDialog = new WaitDialog(activity, "", true);
	}

	@Override
	public final void initViews() {
		cityView = (TextView) findViewById(R.id.title);
		addressInput = (AutoCompleteTextView) findViewById(R.id.my_location);
		clearButton = (Button) findViewById(R.id.button_search_clear);
		backButton = (Button) findViewById(R.id.back);
		confirmButton = (TextView) findViewById(R.id.confirm_address);
		historyList = (ListView) findViewById(R.id.location_list);
		findViewById(R.id.label_clear_history);
		suggestionContainer = (LinearLayout) findViewById(R.id.suggest_list);
		suggestionList = (ListView) findViewById(R.id.list_location);
		suggestionAdapter = new SuggestionAdapter(activity, suggestionList);
	}

	@Override
	public final void initListeners() {
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		cityView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		addressInput.addTextChangedListener(new SearchTextWatcher(this));
		historyList.setOnItemClickListener(new LocationHistoryClickListener(this));
		historyList.setOnTouchListener(new LocationTouchListener(this));
		suggestionAdapter.setOnItemClickListener(new SuggestionClickListener(this));
		suggestionList.setOnTouchListener(new LocationKeyboardTouchListener(this));
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public final void setupContent() {
		AppLogger.setTextDrawable(activity, cityView, R.drawable.icon_arrow_down, R.color.text_gray);
		// Both views keep their layout text when no current location is set.
		if (app.getCurrentLocation() != null) {
			cityView.setText(app.getCurrentLocation().getCity());
			confirmButton.setText(app.getLastLocation().getAddr());
		}
		clearButton.setVisibility(View.INVISIBLE);
		// Adds a blank entry at the front and one at the end before handing the list to the
		// adapter, so 3 saved addresses show as 5 rows.
		if (savedLocations.size() > 0) {
			savedLocations.add(0, new MyLocationVO());
			savedLocations.add(new MyLocationVO());
			historyList.setVisibility(View.VISIBLE);
			historyAdapter = new MyLocationAdapter(activity, historyList);
			historyAdapter.appendItems(savedLocations, false);
			historyList.setAdapter(historyAdapter);
		} else {
			historyList.setVisibility(View.GONE);
		}
		suggestionList.setAdapter(suggestionAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch(requestCode){
			// This is the request code onClick uses for CitySearchActivity. On success the city is
			// reread from the app's current location, and the result Intent is not used.
			case 10002:
				cityView.setText(app.getCurrentLocation().getCity());
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
		case R.id.button_search_clear:
			// Clearing the text also empties the suggestion adapter so stale matches are not left
			// on screen.
			addressInput.setText("");
			suggestionAdapter.clearItems();
			break;
		case R.id.title:
			startActivityForResult(activity, CitySearchActivity.class, 10002, null);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.confirm_address:
			// Confirming makes the last known location the current one and reports RESULT_OK to
			// the caller before closing.
			app.setCurrentLocation(app.getLastLocation());
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetPoiResult(PoiResult res) {
		// The wait dialog is dismissed first so that it also closes on the not-found path.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		if (res == null || res.getAllPoi() == null || res.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			showToast("未找到结果");
			return;
		}
		// Only the first POI is used. Its city and coordinates, plus the typed text in
		// currentAddress, are written into the shared current-location object.
		if (res.getAllPoi().size() > 0) {
			app.getCurrentLocation().setCity(res.getAllPoi().get(0).city);
			app.getCurrentLocation().setAddr(currentAddress);
			LatLng position = res.getAllPoi().get(0).location;
			if (position != null) {
				app.getCurrentLocation().setLat(position.latitude);
				app.getCurrentLocation().setLng(position.longitude);
			}
			// With nothing saved, locationHistory is still empty, so the history becomes just this
			// one entry.
			if (savedLocations.size() == 0) {
				locationHistory.add(app.getCurrentLocation());
				preferences.putString("history_location_list", AppLogger.toJson(locationHistory));
			} else {
				// Add the address to the history only if no saved entry has it yet
				for (int i = 0; i < savedLocations.size(); i++) {
					if (!currentAddress.equals(savedLocations.get(i).getAddr())) {
						if (i == savedLocations.size() - 1) {
							locationHistory.add(0, app.getCurrentLocation());
							preferences.putString("history_location_list", AppLogger.toJson(locationHistory));
						}
					} else {
						break;
					}
				}
			}
			// The screen closes only when at least one POI came back. An empty list leaves it open
			// with no message.
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
		AppLogger.log(className, String.valueOf(result));
		// A null result or list hides the dropdown. Otherwise old items are cleared before
		// appending, so suggestions from two queries never mix.
		if (result == null || result.getAllSuggestions() == null) {
			suggestionContainer.setVisibility(View.GONE);
		} else {
			suggestionContainer.setVisibility(View.VISIBLE);
			suggestionAdapter.clearItems();
			suggestionAdapter.appendItems(result.getAllSuggestions(), false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// The first back press while the dropdown is visible only hides it and skips the
		// superclass handling, so the screen stays open. A later press falls through to super.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0) && (suggestionContainer.getVisibility() == View.VISIBLE)) {
			suggestionContainer.setVisibility(View.GONE);
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The keyboard is raised on every resume, including the return from the city picker.
		DensityUtils.showKeyboard(activity, addressInput);
	}

	@Override
	protected void onDestroy() {
		// Both search clients are released before the superclass teardown.
		suggestionSearch.destroy();
		poiSearch.destroy();
		super.onDestroy();
	}
}
