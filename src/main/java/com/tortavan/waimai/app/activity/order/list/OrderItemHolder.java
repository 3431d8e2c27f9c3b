/*
 * Caches the text views of one order row, so a recycled row skips repeated lookups.
 */
package com.tortavan.waimai.app.activity.order.list;

import android.widget.TextView;

final class OrderItemHolder {

	TextView shopName;
	TextView orderTime;
	TextView amount;
	TextView statusText;
	TextView actionButton;

	OrderItemHolder(final OrderListAdapter owner) {
	}
}
