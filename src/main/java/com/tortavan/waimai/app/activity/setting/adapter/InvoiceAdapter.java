/*
 * Lists invoice titles, each with an edit icon that opens the editor through
 * EditInvoiceClickListener. A long press on a row asks to delete it through DeleteInvoiceListener,
 * which calls SettingInvoiceActivity. reload does nothing, so items are filled from outside.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.vo.OrderInvoiceVO;

public final class InvoiceAdapter extends BaseListAdapter implements AdapterView.OnItemLongClickListener {

    public InvoiceAdapter(BaseActivity activity, ListView listView) {
        super(activity, listView);
    }

    @Override
    public final void reload() {
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.setting_listitem_invoice, null);
        }
        TextView tvInvoice = (TextView) AppLogger.findView(convertView, R.id.tv_invoice);
        ImageView ivInvoice = (ImageView) AppLogger.findView(convertView, R.id.iv_invoice_edit);
        ImageView ivDivider = (ImageView) AppLogger.findView(convertView, R.id.iv_divider);
        // When vo is null, the title and the edit listener keep whatever the recycled view held.
        OrderInvoiceVO vo = (OrderInvoiceVO) getItem(position);
        if (vo != null) {
            tvInvoice.setText(vo.getInvoice_title());
            ivInvoice.setOnClickListener(new EditInvoiceClickListener(this, vo));
        }
        // Only the last row hides its divider; INVISIBLE keeps its space. Other rows reset it to
        // VISIBLE because convertView may come from a former last row.
        if (position == items.size() - 1) {
            ivDivider.setVisibility(View.INVISIBLE);
        } else {
            ivDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Nothing is deleted until the dialog is accepted. Returning true consumes the press, so
        // no item click follows.
        OrderInvoiceVO vo = (OrderInvoiceVO) getItem(position);
        if (vo != null) {
            ToastUtil.showConfirmDialog(activity,
                    new DeleteInvoiceListener(this, vo),
                    activity.getString(R.string.setting_invoice_delete_dialog_msg));
        }
        return true;
    }

}
