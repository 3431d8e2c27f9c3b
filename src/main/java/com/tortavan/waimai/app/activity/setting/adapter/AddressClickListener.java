/*
 * Handles a tap on a shipping-address row by either handing the row's address back to the calling
 * screen as a result or opening the address editor, chosen by the adapter's source. Source and
 * activity are read from the adapter when the tap happens, not when the listener is built.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tortavan.waimai.app.activity.setting.SettingAddressEditActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.vo.ShippingAddressVO;

final class AddressClickListener implements View.OnClickListener {

    private final ShippingAddressVO vo;
    private ShippingAddressAdapter adapter;

    AddressClickListener(ShippingAddressAdapter adapter, ShippingAddressVO vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    public final void onClick(View v) {

        // when picking an address for an order, return it; otherwise open the editor
        if ("SubmitTakeOutOrderActivity".equals(adapter.source)) {
            Intent intent = new Intent();
            // The result carries the address under the "date" key with result code 10001. The
            // editor branch below uses the same key and code.
            intent.putExtra("date", vo);
            adapter.activity.setResult(10001, intent);
            adapter.activity.finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("date", vo);
            BaseActivity.startActivityForResult(adapter.activity, SettingAddressEditActivity.class,
                    10001, bundle);
        }

    }

}
