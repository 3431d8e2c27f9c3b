/*
 * Button handler for the delete-invoice confirmation dialog: on click it reaches the invoice
 * screen through the long-click listener that built it and deletes the invoice by its id.
 */
package com.tortavan.waimai.app.activity.order;

import android.content.DialogInterface;

import com.tortavan.waimai.app.vo.OrderInvoiceVO;

final class InvoiceDeleteListener implements
		android.content.DialogInterface.OnClickListener {

	private InvoiceLongClickListener longClickListener;
	private final OrderInvoiceVO invoice;

	InvoiceDeleteListener(InvoiceLongClickListener longClickListener,
			OrderInvoiceVO invoice) {
		this.longClickListener = longClickListener;
		this.invoice = invoice;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		longClickListener.activity.deleteInvoice(invoice.getInvoice_id());
	}

}
