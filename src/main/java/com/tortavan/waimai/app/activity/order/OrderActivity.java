/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh. requestOrderPage
 * increments pageNumber and requests that page under type 10001. refreshOrders resets pageNumber
 * to 0 and sets refreshing, so the first reply clears the adapter before adding rows. onResponse
 * appends each non-empty page, shows the footer and lifts pagingBlocked. On status 40026 it clears
 * the stored user and opens the login screen. onResume and pull-to-refresh both restart from page
 * 1 when a user is present.
 */
package com.tortavan.waimai.app.activity.order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.order.list.OrderListAdapter;
import com.tortavan.waimai.app.activity.user.UserLoginActivity;
import com.tortavan.waimai.app.api.OrderListRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.common.Constants;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.widget.view.HeaderRefreshListener;
import com.tortavan.waimai.app.widget.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements HeaderRefreshListener {
	
	OrderListAdapter orderAdapter;
	
	private PullToRefreshView refreshView;
	
	private ListView orderListView;

	View footerView;
	
	private View loadingView;
	
	private TextView footerText;

	/**
	 * Incremented before each request, so the first request after a reset sends page 1.
	 */
	private int pageNumber = 0;
	private int pageSize = 10;
	/**
	 * Set true by every request and cleared only when a non-empty page arrives, so after an empty
	 * page it stays true.
	 */
	boolean pagingBlocked = true;
	
	/**
	 * Marks that the next successful reply must clear the adapter before adding rows.
	 */
	private boolean refreshing = false;
	
	private void refreshOrders(boolean showLoading){
		this.refreshing = true;
		cancelRequests();
		
		footerView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		footerText.setVisibility(View.VISIBLE);
		footerText.setText(R.string.order_list_loading);
		
		int padding = DensityUtils.dip2px(activity, 10.0f);
		footerView.setPadding(padding, padding, padding, padding);
		
		// Resetting to 0 makes the request below fetch page 1.
		this.pageNumber = 0;

		footerView.setVisibility(View.GONE);
		
		this.requestOrderPage(showLoading);
		
	}
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.order_list_layout);
	}

	@Override
	public final void onResponse(String data, int requestType) {
		super.onResponse(data, requestType);
		switch (requestType) {
		case 10001:
			try{
				OrderListRequest request = new OrderListRequest();
				request.executeNotifying(data, false);
				if (request.getStatusCode() == 1) {
					
					// The flag is dropped here, so only the first reply after a refresh clears old
					// rows and later pages append.
					if(this.refreshing){
						this.refreshing = false;
						this.orderAdapter.reset();
					}
					
					if(request.getOrders() != null && request.getOrders().size() > 0){
						this.orderAdapter.addItemsAndClear(request.getOrders());
						footerView.setVisibility(View.VISIBLE);
						this.pagingBlocked = false;
					}else{
						// A null or empty page empties the adapter, hides the footer and removes
						// its padding.
						this.orderAdapter.addItemsAndClear(null);
						loadingView.setVisibility(View.GONE);
						footerText.setVisibility(View.GONE);
						footerView.setVisibility(View.GONE);
						footerText.setText(R.string.no_order_list);
						footerView.setPadding(0, 0, 0, 0);
					}

					// The header is reset on every path, success, error status or exception, so
					// the pull indicator never stays active.
					refreshView.resetHeader();
				} else {
					refreshView.resetHeader();
					// Status 40026 clears the stored user info and opens the login screen.
					if(request.getStatusCode() == 40026){
						((MyApp) this.getApplication()).setUserInfo(null);
						launch(activity, UserLoginActivity.class);
					}
					
				}
			}catch(Exception e){
				refreshView.resetHeader();
				AppLogger.log(e);
			}
			break;
		}
	}

	@Override
	public final void initData() {
		
	}

	public final void requestOrderPage(boolean showLoading){
		
		// After a refresh pageNumber goes from 0 to 1; a second call sends 2.
		this.pagingBlocked = true;
		this.pageNumber++;
		
		List<StringPair> params = new ArrayList<StringPair>();
		params.add(new StringPair("user_id",String.valueOf(userInfo.getUser_id())));			// 用户ID
		params.add(new StringPair("page",String.valueOf(pageNumber)));										// 页码
		params.add(new StringPair("page_size",String.valueOf(pageSize)));				// 页面大小
		this.sendRequestWithOptions("GET", "https://api.shop.example//orderwaimai/GetUserOrderList", 
				params, showLoading, Constants.REQUEST_PARAMS_TYPE_JSON, false, 10000, 
				10000, 10001);
	}
	
	@Override
	public final void initViews() {
		this.refreshView = (PullToRefreshView) this.findViewById(R.id.refresh_view);
		this.orderListView = (ListView) this.findViewById(R.id.order_list_main_lv);
		this.footerView = getLayoutInflater().inflate(R.layout.list_footer_view, null);
	}

	@Override
	public final void initListeners() {
		this.refreshView.setOnHeaderRefreshListener(this);
		this.orderListView.setOnItemClickListener(new OrderItemClickListener(this));
		this.orderListView.setOnScrollListener(new OrderScrollListener(this));
	}

	@Override
	public final void setupContent() {
		this.setBackButton(View.INVISIBLE,0,0);
		this.setTitleRes(R.string.order_list_title);
		
		loadingView = footerView.findViewById(R.id.order_list_footer_pb);
		footerText = (TextView) footerView.findViewById(R.id.order_list_footer_text);
		// The footer is added before setAdapter and passes false, so list item clicks never select
		// it.
		this.orderListView.addFooterView(this.footerView, null, false);
		this.footerView.setVisibility(View.GONE);
		
		this.orderAdapter = new OrderListAdapter(this.activity, this.orderListView);
		this.orderListView.setAdapter(orderAdapter);
	}

	@Override
	public final void onHeaderRefresh() {
		// Without a user the list is emptied and the header reset without sending any request.
		if (this.userInfo == null) {
			this.orderAdapter.addItemsAndClear(null);
			refreshView.resetHeader();
		} else {
			//重新加载数据
			this.refreshOrders(false);
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Every resume starts paging over, and the reload uses the visible loading indicator
		// (showLoading true).
		this.pageNumber = 0;
		if(this.orderAdapter != null){
			this.orderAdapter.reset();
		}
		if (this.userInfo == null) {
			this.orderAdapter.addItemsAndClear(null);
		} else {
			//重新加载数据
			this.refreshOrders(true);
		}
	}
	
	@Override
	protected void onStart(){
		super.onStart();
	}
	
}
