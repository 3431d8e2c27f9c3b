/*
 * Dialog button callback that deletes one saved address: on click it passes the id of the captured
 * ShippingAddressVO to deleteAddress on the activity reached through the long-click listener.
 */
package com.tortavan.waimai.app.activity.setting;

import android.content.DialogInterface;

import com.tortavan.waimai.app.vo.ShippingAddressVO;

final class DeleteAddressClickListener implements DialogInterface.OnClickListener {

	private final ShippingAddressVO address;
	
	private ShippingAddressLongClickListener presenter;
	
	DeleteAddressClickListener(ShippingAddressLongClickListener presenter, ShippingAddressVO address) {
		
		this.presenter = presenter;
		this.address = address;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

	    presenter.activity.deleteAddress(address.getAddress_id());
	}
}
