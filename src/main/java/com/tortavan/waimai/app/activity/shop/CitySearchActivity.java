/*
 * Shows cities grouped under header entries and lets the user switch back to the last located
 * city. setupContent fills the title and button from the app's current and last locations. It then
 * either reuses the grouped list stored as JSON in preferences or requests the list as type 10001.
 * onResponse sorts the flat reply, splits it into one header per group that holds that group's
 * cities, caches the result and clears the change flag. HomeActivity sets that flag again when the
 * server reports newer city data.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.adapter.CityAdapter;
import com.tortavan.waimai.app.api.CityListRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.config.AppConstants;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.CityVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择
 * 
 */
public class CitySearchActivity extends BaseActivity {
	
	/** 定位城市 */
	private TextView cityTextView;

	/** 城市分组列表 */
	private ListView cityListView;
	
	/**
	 * Created in setupContent and cleared in onDestroy, so setupContent has to run before the
	 * activity is destroyed.
	 */
	private CityAdapter cityAdapter;

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.city_select_button:
			// 点击重新定位使用最后成功定位的城市
			app.getCurrentLocation().setCity(app.getLastLocation().getCity());
			// Latitude and longitude are copied along with the city, so the current location stays
			// one consistent point.
			app.getCurrentLocation().setLat(app.getLastLocation().getLat());
			app.getCurrentLocation().setLng(app.getLastLocation().getLng());
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_city_search);
	}

	@Override
	public void setupContent() {
		setTitleText(app.getCurrentLocation().getCity());
		cityTextView.setText(app.getLastLocation().getCity());
		cityAdapter = new CityAdapter(activity, cityListView);
		cityListView.setAdapter(cityAdapter);
		// 如果城市有更新，就重新拉取，否则直接加载本地的城市列表
		if(!preferences.getBoolean("is_city_list_change", true)) {
			// The change flag defaults to true, so when no flag is stored the list is fetched. A
			// cache that parses to null or to an empty list also falls through to loadCityList.
			List<CityVO> cityList = (List<CityVO>) AppLogger.fromJson(new CityListToken(this), 
					preferences.getString("city_list", ""));
			if(cityList != null && cityList.size() > 0) {
				cityAdapter.appendItems(cityList, false);
				return;
			}
		}
		loadCityList();
	}

	@Override
	public void initData() {

	}

	@Override
	protected void onDestroy() {
		cityAdapter.clearCache();
		super.onDestroy();
	}

	@Override
	public void initViews() {
		
		cityTextView = (TextView) findViewById(R.id.city_select_button);
		cityListView = (ListView) findViewById(R.id.list_view);
	}

	@Override
	public void initListeners() {
		cityTextView.setOnClickListener(this);
	}

	@Override
	public void onResponse(final String response, int requestType) {
		super.onResponse(response, requestType);
		switch (requestType) {
		case 10001: 
			
			try{
				CityListRequest call = new CityListRequest();
				call.execute(response);
				// Only status 1 updates the cache and the list. Any other status, or a thrown
				// exception, leaves the adapter unchanged.
				if(call.getStatusCode() == 1) {
					List<CityVO> cityList = call.getCities();
					List<CityVO> finalList = new ArrayList<CityVO>();
					List<CityVO> tmpList = null;
					String group = null;
					// 排序
					Collections.sort(cityList, new CityGroupComparator(this));
					// 拆分分组
					for(int i=0; i<cityList.size(); i++) {
						// 判定是否要新建子列表
						if(group == null || !group.equals(
								cityList.get(i).getCity_group())) {
							// A new header starts whenever the group differs from the previous
							// city's, so sorted groups A, A, B become [A{a1, a2}, B{b1}]. The
							// first city always starts one because group is null, so tmpList is
							// set before use.
							group = cityList.get(i).getCity_group();
							tmpList = new ArrayList<CityVO>();
							// 构造实例，可以不同类型的分组进行区分
							CityVO city = new CityVO();
							city.setCity_group(group);
							finalList.add(city);
							city.setCity_list(tmpList);
						}
						// 添加该城市
						tmpList.add(cityList.get(i));
					}
					// 更新本地城市列表并刷新界面
					preferences.putString("city_list", AppLogger.toJson(finalList));
					preferences.putBoolean("is_city_list_change", false);
					cityAdapter.appendItems(finalList, false);
				}
			}catch(Exception e) {
				AppLogger.logException(e);
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * 获取城市列表
	 */
	private void loadCityList() {
		
		List<StringPair> params = new ArrayList<StringPair>();
		sendRequestWithOptions("GET", "http://api.delivery.example//Address/GetCityList", params, 
				true, AppConstants.CACHE_KEY, true, 10000, 10000,
				10001);
	}

}
