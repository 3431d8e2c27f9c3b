/*
 * Click handler for one city cell: it passes its stored CityVO to the given
 * ContentItemClickListener, or does nothing when that listener is null.
 */
package com.tortavan.waimai.app.widget.view;

import android.view.View;

import com.tortavan.waimai.app.vo.CityVO;

final class CityClickListener implements View.OnClickListener {
	private final ContentItemClickListener listener;
	private final CityVO city;

	CityClickListener(CustomLeftTitleLayout layout,
			ContentItemClickListener listener,
			CityVO city) {
		this.listener = listener;
		this.city = city;
	}

	@Override
	public final void onClick(View v) {
		if (this.listener != null)
			this.listener.onItemClick( this.city);
	}
}
