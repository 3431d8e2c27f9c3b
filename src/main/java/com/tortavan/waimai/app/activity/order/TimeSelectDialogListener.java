/*
 * Confirms the picked date and time. If sendDate and sendTime are both non-blank, the text view
 * shows them joined by two spaces and the send flags are updated; otherwise nothing changes.
 */
package com.tortavan.waimai.app.activity.order;

import android.content.DialogInterface;
import android.widget.TextView;

final class TimeSelectDialogListener implements DialogInterface.OnClickListener {

	private SubmitTakeOutOrderActivity activity;
	private final TextView timeView;

	TimeSelectDialogListener(SubmitTakeOutOrderActivity takeOutOrderActivity,
			TextView textView) {
		this.activity = takeOutOrderActivity;
		this.timeView = textView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (activity.sendDate != null && !"".equals(activity.sendDate.trim()) && activity.sendTime != null && !"".equals(activity.sendTime.trim())) {
			final String timeText = new StringBuilder()
					.append(activity.sendDate).append("  ").append(activity.sendTime).toString();
			timeView.setText(timeText);
			// When sendTime equals this fixed escaped marker, sendNowFlag is set and sendTimeStr
			// keeps its old value; any other time stores the joined text, such as date + "  " +
			// time.
			if (activity.sendTime.equals("\u7acb\u5373\u9001\u9910")) {
				activity.sendNowFlag  = true;
			} else {
				activity.sendNowFlag = false;
				activity.sendTimeStr = timeText;
			}
		}
	}
}
