package com.tortavan.waimai.app.activity.order.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class StateItemHolder {
	ImageView topLine;
	View line;
	ImageView icon;
	TextView title;
	TextView description;

	StateItemHolder(final OrderStateAdapter owner) {
	}
}
