/*
 * Opens the invoice editor for the invoice whose edit icon was tapped. It passes the invoice under
 * the "data" key with request code 101, so the result comes back to the adapter's activity. The
 * key differs from the "date" key the address listeners use.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.os.Bundle;
import android.view.View;

import com.tortavan.waimai.app.activity.setting.SettingInvoiceEditActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.vo.OrderInvoiceVO;

final class EditInvoiceClickListener implements View.OnClickListener {

    private InvoiceAdapter adapter;
    private final OrderInvoiceVO vo;

    EditInvoiceClickListener(InvoiceAdapter adapter, OrderInvoiceVO vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    public final void onClick(View v) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", vo);
        BaseActivity.startActivityForResult(adapter.activity, SettingInvoiceEditActivity.class,
                101, bundle);

    }

}
