/*
 * Runs when the address delete confirmation calls back. It goes from the long-click listener to
 * its adapter's activity, casts that to SettingAddressActivity and asks it to delete the address
 * by id, so the adapter must be hosted by that activity.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.content.DialogInterface;

import com.tortavan.waimai.app.activity.setting.SettingAddressActivity;
import com.tortavan.waimai.app.vo.ShippingAddressVO;

final class DeleteAddressListener implements DialogInterface.OnClickListener {

    private final ShippingAddressVO vo;
    private AddressLongClickListener parent;

    DeleteAddressListener(AddressLongClickListener parent, ShippingAddressVO vo) {
        this.parent = parent;
        this.vo = vo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((SettingAddressActivity) parent.adapter.activity).deleteAddress( vo.getAddress_id());

    }

}
