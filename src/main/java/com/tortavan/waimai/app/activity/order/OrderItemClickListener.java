/*
 * Opens the order-detail screen for the tapped list row, passing the order id as a string; if the
 * row's item is null, nothing happens.
 */
package com.tortavan.waimai.app.activity.order;

import android.view.View;
import android.widget.AdapterView;

import com.tortavan.waimai.app.vo.OrderVO;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {

	private OrderActivity activity;

	OrderItemClickListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter item at this position is expected to be an OrderVO or null.
		final OrderVO orderVO = (OrderVO) parent
				.getItemAtPosition(position);
		if (orderVO != null) {
			OrderActivity.launchWithInfo(activity.activity,
					OrderDetailActivity.class, orderVO.getOrder_id() + "");
		}
	}
}
