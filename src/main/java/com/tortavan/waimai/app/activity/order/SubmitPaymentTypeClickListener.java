/*
 * Tap handler for a payment-type row on the order-submit screen. The row's Integer tag indexes
 * paymentTypes. When enabled, the matching check image is shown, the others are hidden, and that
 * type's id goes into the activity's paymentTypeId. A listener built with enabled false changes
 * nothing on a tap.
 */
package com.tortavan.waimai.app.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tortavan.waimai.app.vo.PaymentType;

import java.util.List;

/** 支付方式点击监听器。 */
final class SubmitPaymentTypeClickListener implements View.OnClickListener {

	private SubmitTakeOutOrderActivity activity;
	/**
	 * Raw List: the element chosen on a tap is cast to PaymentType, and the order must match the
	 * "imageView"+i tags in the container.
	 */
	private final List paymentTypes;
	private final boolean enabled;

	SubmitPaymentTypeClickListener(SubmitTakeOutOrderActivity takeOutOrderActivity,
			List paymentTypes, boolean enabled) {
		this.activity = takeOutOrderActivity;
		this.paymentTypes = paymentTypes;
		this.enabled = enabled;
	}

	@Override
	public final void onClick(View v) {
		int selectIndex = (Integer) v.getTag();
		LinearLayout paymentTypeContainer = (LinearLayout) v.getParent();
		// The loop runs even when disabled, but it touches no view in that case.
		for (int i = 0; i < paymentTypes.size(); i++) {
			ImageView imageView = (ImageView) paymentTypeContainer
					.findViewWithTag("imageView" + i);
			if (enabled) {
				if (selectIndex == i) { // 当前所选支付方式
					imageView.setVisibility(View.VISIBLE);
					activity.paymentTypeId = ((PaymentType) paymentTypes
							.get(i)).getPayment_type_id();
				} else {
					imageView.setVisibility(View.GONE);
				}
			}
		}
	}

}
