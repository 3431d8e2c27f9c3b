/*
 * Forwards a row tap to the adapter's item listener, reading it at click time. It passes null for
 * both views and the row position as both the position and the id.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;

final class SuggestionItemClickListener implements View.OnClickListener {
	private SuggestionAdapter owner;
	private final int position;

	SuggestionItemClickListener(SuggestionAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (owner.itemClickListener != null)
			owner.itemClickListener.onItemClick(null, null, position, position);
	}
}
