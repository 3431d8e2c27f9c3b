/*
 * Click handler for the empty-order row; its onClick takes no action.
 */
package com.tortavan.waimai.app.activity.order.list;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

	EmptyClickListener(final OrderListAdapter owner) {
	}

	@Override
	public void onClick(final View v) {
	}
}
