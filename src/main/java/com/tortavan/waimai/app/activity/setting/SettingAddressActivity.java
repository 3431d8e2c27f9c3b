/*
 * Shows the signed-in user's shipping addresses in a pull-to-refresh list and, when opened from
 * the take-out order screen, hands the chosen address back to it. setupContent adds an add-address
 * footer row, sends the list request (type 1001) and attaches the adapter. onResponse routes each
 * reply by request type: 1001 refills the adapter, 1002 (a delete sent by deleteAddress) reloads
 * the list, and 1003 caches the city list in preferences. Back navigation, by nav button or back
 * key, calls returnSelectedAddress before the activity closes so the caller receives the result.
 */
package com.tortavan.waimai.app.activity.setting;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.setting.adapter.ShippingAddressAdapter;
import com.tortavan.waimai.app.api.ShippingAddressListRequest;
import com.tortavan.waimai.app.api.ShippingCityListRequest;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShippingAddressCityVO;
import com.tortavan.waimai.app.vo.ShippingAddressVO;
import com.tortavan.waimai.app.widget.view.HeaderRefreshListener;
import com.tortavan.waimai.app.widget.view.PullToRefreshView;

import java.util.List;

/**
 * 收货地址
 */
public class SettingAddressActivity extends BaseActivity implements HeaderRefreshListener {

	ShippingAddressAdapter adapter;
	private PullToRefreshView pullToRefreshView;
	private ListView listView;
	/**
	 * Caller name from the "from" extra; only "SubmitTakeOutOrderActivity" turns on selection
	 * tracking and the returned result.
	 */
	private String from;
	/**
	 * Id of the selected address, -1 when the "default_addressId" extra is absent; replaced after
	 * the selected address is deleted.
	 */
	private int addressId;
	/**
	 * Set by deleteAddress and never reset here, so after any delete every later list reply
	 * compares deleteAddressId with addressId.
	 */
	private boolean deleting = false;
	private int deleteAddressId;
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_setting_shipping);
	}

	@Override
	public final void onResponse(String response, int requestType) {
		super.onResponse(response, requestType);
		switch (requestType) {
		case 1001:
			try {
				// The header is reset before parsing, so the refresh spinner stops even when
				// parsing throws.
				pullToRefreshView.resetHeader();
				ShippingAddressListRequest request = new ShippingAddressListRequest(activity);
				request.execute(response);
				if (request.getStatusCode() == 1) {
					List<ShippingAddressVO> addresses = request.getAddresses();
					// Example: opened from the order screen with addressId 12, the user deletes
					// 12, and the reload returns ids [7, 9], so addressId becomes 7. An empty
					// reply keeps 12, and returnSelectedAddress then finds no match.
					if ("SubmitTakeOutOrderActivity".equals(from) && deleting && deleteAddressId == addressId && addresses.size() > 0) {
						ShippingAddressVO vo = addresses.get(0);
						if (vo != null) {
							addressId = vo.getAddress_id();
						}
					}
					// Clearing first makes each reply replace the whole list rather than add to
					// it.
					adapter.clearItems();
					adapter.appendItems(addresses, false);
				}
			} catch (Exception e) {
				// 响应解析失败，忽略
			}
			break;
		case 1002:
			try {
				SuccessRequest request = new SuccessRequest(activity);
				request.execute(response);
				if (request.getStatusCode() == 1) {
					// A successful delete reloads the list with the loading hint, which runs the
					// 1001 branch above.
					loadAddresses(true);
				}
			} catch (Exception e) {
				// 响应解析失败，忽略
			}
			break;
		case 1003:
			try {
				ShippingCityListRequest request = new ShippingCityListRequest(activity);
				request.execute(response);
				if (request.getStatusCode() == 1) {
					List<ShippingAddressCityVO> shippingCities = request.getShippingCities();
					// Stored as JSON under "city_district_info", the same key the edit screen
					// reads its city cache from.
					preferences.putString("city_district_info", AppLogger.toJson(shippingCities));
				}
			} catch (Exception e) {
				// 响应解析失败，忽略
			}
			break;
		}
	}
	
	@Override
	public final void initData() {
		Intent intent = getIntent();
		int clickType = intent.getIntExtra("clickType", 0);
	}
	
	@Override
	public final void initViews() {
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		listView = (ListView) findViewById(R.id.lv_address);
	}

	@Override
	public final void initListeners() {
		pullToRefreshView.setOnHeaderRefreshListener(this);
		// Footer loading is turned off; the list has no paging, only header refresh.
		pullToRefreshView.setFootStop(true, "");
	}

	@Override
	public final void setupContent() {
		setTitleRes(R.string.menu_setting_shipping);
		View footView = getLayoutInflater().inflate(R.layout.vw_add_shipping_address, null);
		footView.setOnClickListener(new OpenAddressEditListener(this));
		listView.addFooterView(footView);
		// The first load shows the loading hint; pull-down refresh through onHeaderRefresh loads
		// without it.
		loadAddresses(true);
		
		from = getIntent().getStringExtra("from");
		addressId = getIntent().getIntExtra("default_addressId", -1);
		adapter = new ShippingAddressAdapter(activity, listView, from);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new ShippingAddressLongClickListener(this));
	}
	
	private void loadAddresses(boolean loadingHint) {
		List<StringPair> params = createEmptyList();
		params.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
		sendRequest("GET", "http://wm.newapi.example//Address/GetUserAddressLists", params, loadingHint, "", 1001);
	}
	
	@Override
	public final void onHeaderRefresh() {
		loadAddresses(false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when a screen started with request code 10001 reports RESULT_OK.
		if (resultCode == RESULT_OK && requestCode == 10001) {
			loadAddresses(true);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_nav_back:
			returnSelectedAddress();
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set on key down, before super handles the back key, so it is in place when
		// the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			returnSelectedAddress();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public final void deleteAddress(int addressId) {
		deleting = true;
		deleteAddressId = addressId;
		List<StringPair> params = createEmptyList();
		params.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
		params.add(new StringPair("address_id", String.valueOf(addressId)));
		sendRequest("GET", "http://wm.newapi.example//Address/DeleteCustomerAddress", params, true, "", 1002);
	}
	
	/**
	 * Scans every list position for the item whose id equals addressId; vo is reset to null on
	 * each miss, so no match returns null. The null check also skips positions with no item, such
	 * as the footer row.
	 */
	private void returnSelectedAddress() {
		if (!"SubmitTakeOutOrderActivity".equals(from)) {
			return;
		}
		ShippingAddressVO vo = null;
		if (listView.getCount() > 0) {
			for (int i=0;i<listView.getCount();i++) {
				vo = (ShippingAddressVO) listView.getItemAtPosition(i);
				if (vo != null && vo.getAddress_id() == addressId) {
					break;
				} else {
					vo = null;
				}
			}
		}
		Intent intent = new Intent();
		// Sent under the "date" key with result code 10001 rather than RESULT_OK.
		intent.putExtra("date", vo);
		setResult(10001, intent);
	}
	
}
