/*
 * Long-press handler for an invoice row: it opens a confirmation dialog and hands the row's
 * invoice to an InvoiceDeleteListener, which deletes it when the button is pressed.
 */
package com.tortavan.waimai.app.activity.order;

import android.view.View;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.vo.OrderInvoiceVO;

final class InvoiceLongClickListener implements View.OnLongClickListener {

	/**
	 * Package-visible so that InvoiceDeleteListener can reach the screen and call deleteInvoice.
	 */
	FaPiaoInformationActivity activity;
	private final OrderInvoiceVO invoice;

	InvoiceLongClickListener(FaPiaoInformationActivity activity,
			OrderInvoiceVO invoice) {
		this.activity = activity;
		this.invoice = invoice;
	}

	@Override
	public final boolean onLongClick(View v) {
		if (invoice != null)
			ToastUtil.showConfirmDialog(activity.activity,
					new InvoiceDeleteListener(this, invoice),
					activity.activity.getString(R.string.toast_unfold_order));
		// Returns true even when invoice is null, so the long press is always reported as
		// consumed.
		return true;
	}

}
