/*
 * Long-pressing an address row asks for confirmation before deleting it. The confirm action goes
 * to a DeleteAddressListener, which reaches the activity through this listener's adapter field, so
 * that field is package-visible.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.view.View;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.vo.ShippingAddressVO;

final class AddressLongClickListener implements View.OnLongClickListener {
    ShippingAddressAdapter adapter;
    private final ShippingAddressVO vo;

    AddressLongClickListener(ShippingAddressAdapter adapter, ShippingAddressVO vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    public final boolean onLongClick(View v) {
        // A null address shows no dialog, but the press is still consumed by returning true, so no
        // regular click follows.
        if (vo != null) {
            ToastUtil.showConfirmDialog(adapter.activity,
                  new DeleteAddressListener(this, vo),
                  adapter.activity.getString(R.string.setting_shipping_address_delete_dialog_msg));
        }
        return true;
    }

}
