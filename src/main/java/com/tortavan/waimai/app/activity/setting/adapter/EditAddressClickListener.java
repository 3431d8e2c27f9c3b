/*
 * Opens the address editor when a row's edit icon is tapped, whatever screen the list came from.
 * It passes the address under "date" with request code 10001, the same key and code that
 * AddressClickListener's editor branch uses, so both results reach the host alike.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.os.Bundle;
import android.view.View;

import com.tortavan.waimai.app.activity.setting.SettingAddressEditActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.vo.ShippingAddressVO;

final class EditAddressClickListener implements View.OnClickListener {

    private ShippingAddressAdapter adapter;
    private final ShippingAddressVO vo;

    EditAddressClickListener(ShippingAddressAdapter adapter, ShippingAddressVO vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    public final void onClick(View v) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("date", vo);
        BaseActivity.startActivityForResult(adapter.activity, SettingAddressEditActivity.class,
                10001, bundle);

    }

}
