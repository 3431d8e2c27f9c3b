/*
 * On the invoice-delete confirmation, casts the adapter's activity to SettingInvoiceActivity and
 * asks it to delete the invoice by its id. The adapter must therefore be hosted by that activity
 * for the cast to succeed.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.content.DialogInterface;

import com.tortavan.waimai.app.activity.setting.SettingInvoiceActivity;
import com.tortavan.waimai.app.vo.OrderInvoiceVO;

final class DeleteInvoiceListener implements DialogInterface.OnClickListener{

    private InvoiceAdapter adapter;
    private final OrderInvoiceVO vo;

    DeleteInvoiceListener(InvoiceAdapter adapter, OrderInvoiceVO vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        ((SettingInvoiceActivity) adapter.activity).deleteInvoice(vo.getInvoice_id());
    }

}
