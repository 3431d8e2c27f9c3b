/*
 * Sends a tapped login button to the sign-in screen by launching UserLoginActivity from the
 * activity held by the owning order list adapter.
 */
package com.tortavan.waimai.app.activity.order.list;

import android.view.View;

import com.tortavan.waimai.app.activity.user.UserLoginActivity;
import com.tortavan.waimai.app.base.BaseActivity;

final class LoginClickListener implements View.OnClickListener {

	private OrderListAdapter owner;

	LoginClickListener(final OrderListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		BaseActivity.launch(owner.activity, UserLoginActivity.class);
	}
}
