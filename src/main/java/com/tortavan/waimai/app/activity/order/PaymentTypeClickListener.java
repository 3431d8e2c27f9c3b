/*
 * Tap handler for a payment-type row in PayOrderActivity. The row's Integer tag is the index into
 * paymentTypes. That row's check image is shown and the others are hidden, and the chosen type's
 * id and notify URL are copied into the activity for the next pay request.
 */
package com.tortavan.waimai.app.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class PaymentTypeClickListener implements View.OnClickListener {
	private PayOrderActivity activity;

	PaymentTypeClickListener(PayOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int selectIndex = (Integer) v.getTag();
		LinearLayout paymentTypeContainer = (LinearLayout) v.getParent();
		// This relies on onResponse building paymentTypes and the "imageView"+i images together,
		// one per index.
		for (int i = 0; i < activity.paymentTypes.size(); i++) {
			ImageView imageView = (ImageView) paymentTypeContainer
					.findViewWithTag("imageView" + i);
			if (selectIndex == i) {
				imageView.setVisibility(View.VISIBLE);
				activity.paymentTypeId = activity.paymentTypes.get(i)
						.getPayment_type_id();
				activity.notifyUrl = activity.paymentTypes.get(i)
						.getNotify_url();
			} else {
				imageView.setVisibility(View.GONE);
			}
		}
	}
}
