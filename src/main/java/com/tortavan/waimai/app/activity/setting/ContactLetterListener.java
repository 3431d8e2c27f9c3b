/*
 * Upper-cases the letter picked on the index bar and, when ContactLoadTask recorded a position for
 * that group, scrolls the contact list to it.
 */
package com.tortavan.waimai.app.activity.setting;

import com.tortavan.waimai.app.widget.view.StringCallback;

final class ContactLetterListener implements StringCallback {
	private ContactActivity activity;

	ContactLetterListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(String value) {
		String result = value.toUpperCase();
		// Letters with no recorded group leave the list where it is.
		if (activity.letterPositions.get(result) != null) {
			activity.listView
					.setSelection(activity.letterPositions.get(result));
		}
	}
}
