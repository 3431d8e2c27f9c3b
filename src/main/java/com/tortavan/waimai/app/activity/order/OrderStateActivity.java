/*
 * Shows a timeline of order status steps for the order id and status that OrderDetailActivity
 * passes under "orderID" and "orderState". A header view holding the order id is added to the
 * list. Then fixed title and hint pairs for that status go into an OrderStateAdapter, which also
 * receives the status itself.
 */
package com.tortavan.waimai.app.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.order.list.OrderStateAdapter;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.vo.OrderStateDescription;

public class OrderStateActivity extends BaseActivity {

	private OrderStateAdapter stateAdapter;
	private ListView listView;
	private int orderState;
	private int orderId;
	private TextView headerOrderIdView;
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_order_state);
	}

	@Override
	public final void initData() {
		// Both values default to 0 when their key is missing; status 0 matches no case below, so
		// the list then shows only the header.
		Bundle bundle = getIntent().getExtras();
		orderId = bundle.getInt("orderID", 0);
		orderState = bundle.getInt("orderState", 0);
	}

	@Override
	public final void initViews() {
		listView = (ListView) findViewById(R.id.order_state_list_view);
	}

	@Override
	public final void initListeners() {
	}

	@Override
	public final void setupContent() {
		setBackButton(0,0,0);
		setTitleRes(R.string.order_state_title);
		
		View headerView = View.inflate(this, R.layout.activity_order_state_header, null);
		
		// The view is looked up in headerView, so this finds it in the inflated header layout and
		// not in the activity's own layout.
		headerOrderIdView = (TextView) headerView.findViewById(R.id.order_detail_status_title);
		headerOrderIdView.setText(String.valueOf(orderId));
		// The header is added before setAdapter, because older Android versions throw if
		// addHeaderView comes after it.
		listView.addHeaderView(headerView);
		
		
		if (stateAdapter == null) {
			stateAdapter = new OrderStateAdapter(activity, listView,
					orderState);
			listView.setAdapter(stateAdapter);
		}
		
		OrderStateDescription orderStateDescription = null;
		
		// Descriptions are added newest first, so the order of the addItem calls sets the
		// order of the timeline.
		switch (orderState) {
		case 1:
			//已提交
			orderStateDescription = new OrderStateDescription("订单已提交", "请耐心等待商家确认");
			stateAdapter.addItem(orderStateDescription);
			break;
		case 2:
			//配送中
			orderStateDescription = new OrderStateDescription("配送中", "请等待收餐");
			OrderStateDescription orderStateDescription2 = new OrderStateDescription("订单已提交", "请耐心等待商家确认");
			
			stateAdapter.addItem(orderStateDescription);
			stateAdapter.addItem(orderStateDescription2);
			break;
		case 3:
			//待付款
			orderStateDescription = new OrderStateDescription("订单已提交(未付款)", "请耐心等待商家确认");
			stateAdapter.addItem(orderStateDescription);
			break;
		case 4:
			//已完成
			orderStateDescription = new OrderStateDescription("订单已完成", "安全送达美食");
			
			OrderStateDescription orderStateDescription2_ = new OrderStateDescription("配送中", "请等待收餐");
			OrderStateDescription orderStateDescription3 = new OrderStateDescription("订单已提交(未付款)", "请耐心等待商家确认");
			stateAdapter.addItem(orderStateDescription);
			stateAdapter.addItem(orderStateDescription2_);
			stateAdapter.addItem(orderStateDescription3);
			break;
		case 5:
			//已关闭
			orderStateDescription = new OrderStateDescription("订单已关闭", "商家已取消");
			
			OrderStateDescription orderStateDescription5 = new OrderStateDescription("订单已提交", "请耐心等待商家确认");
			stateAdapter.addItem(orderStateDescription);
			stateAdapter.addItem(orderStateDescription5);
			break;
		default:
			break;
		}
		
	}

}
