/*
 * Handles a long press on a shipping-address row: it looks up that row's address in the activity's
 * adapter and opens a delete confirmation whose handler, DeleteAddressClickListener, gets this
 * listener and the address.
 */
package com.tortavan.waimai.app.activity.setting;

import android.view.View;
import android.widget.AdapterView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.vo.ShippingAddressVO;

final class ShippingAddressLongClickListener implements
        AdapterView.OnItemLongClickListener {
    SettingAddressActivity activity;

    ShippingAddressLongClickListener(SettingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                         int index, long id) {
        ShippingAddressVO item = (ShippingAddressVO) activity.adapter.getItem(index);
        // A row without an address opens no dialog.
        if (null != item) {
            ToastUtil.showConfirmDialog(activity.activity,
                    new DeleteAddressClickListener(this, item),
                    activity.getString(R.string.setting_address_delete));
        }
        // Returning true consumes the long press even when no dialog opened, so Android does not
        // also report an ordinary item click.
        return true;
    }
}
