/*
 * Click handler for an invoice row. It reads the row index from the clicked view's Integer tag,
 * shows the check image for that index and hides the others, and stores the index in the screen's
 * selectedIndex. It also hides the "no invoice" check.
 */
package com.tortavan.waimai.app.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class InvoiceSelectListener implements View.OnClickListener {
	private FaPiaoInformationActivity activity;

	InvoiceSelectListener(FaPiaoInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int selectIndex = (Integer) v.getTag();
		LinearLayout invoiceContainer = (LinearLayout) v.getParent();
		for (int i = 0; i < activity.invoices.size(); i++) {
			// This needs one check image per invoice, tagged "imageView0", "imageView1" and so on,
			// inside the clicked row's parent.
			ImageView imageView = (ImageView) invoiceContainer
					.findViewWithTag("imageView" + i);
			if (selectIndex == i) {
				imageView.setVisibility(View.VISIBLE);				
				activity.selectedIndex=i;
			} else {
				imageView.setVisibility(View.GONE);
			}
		}
		//选中发票时，不使用发票的勾选框也同时消失
		activity.noInvoiceImage.setVisibility(View.GONE);
	}
}
