/*
 * Shows the search box's clear button only while it holds text, rechecked on every change. GONE,
 * unlike INVISIBLE, also frees the button's space in the layout.
 */
package com.tortavan.waimai.app.activity.shop;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class ShopSearchTextWatcher implements TextWatcher {
	private ShopSearchActivity activity;

	ShopSearchTextWatcher(ShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// isEmpty treats null and zero-length text alike, so deleting the last character hides the
		// button.
		if(TextUtils.isEmpty(s)){
			activity.clearButton.setVisibility(View.GONE);
		} else{
			activity.clearButton.setVisibility(View.VISIBLE);
		}
	}
}
