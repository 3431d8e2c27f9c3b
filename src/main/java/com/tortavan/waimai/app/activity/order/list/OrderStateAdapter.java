/*
 * Draws the vertical progress timeline for one order, one row per OrderStateDescription in the
 * base adapter's items. The state number given at construction and each row's 1-based index
 * together pick the step icon in getView. The row where the timeline ends calls stretchLine, which
 * hides the connector above its icon and sizes its line to fill the remaining screen height. Rows
 * are recycled through StateItemHolder tags, as in the order list.
 */
package com.tortavan.waimai.app.activity.order.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.vo.OrderStateDescription;

public final class OrderStateAdapter extends BaseListAdapter {
	/**
	 * Order state fixed at construction; it selects which branch of getView's switch styles the
	 * steps.
	 */
	private int state;

	public OrderStateAdapter(final BaseActivity act, final ListView lv,
			final int state) {
		super(act, lv);
		this.state = state;
	}

	// Last step: hide the top connector and stretch the line down to the screen bottom
	private void stretchLine(final StateItemHolder holder) {
		holder.topLine.setVisibility(View.GONE);
		// Line height is the display height minus 97dp per earlier row, 94dp and 80dp; with 3
		// items, 2 px per dp and a 1280 px display this gives 1280 − 388 − 188 − 160 = 544 px, at
		// 1dp wide.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DensityUtils.dip2px(activity, 1.0f),
				activity.getWindowManager().getDefaultDisplay()
						.getHeight()
						- DensityUtils.dip2px(activity, 97.0f)
						* (items.size() - 1)
						- DensityUtils.dip2px(activity, 94.0f)
						- DensityUtils.dip2px(activity, 80.0f));
		holder.line.setLayoutParams(params);
	}

	/**
	 * States 1 and 3 share this: only the first step gets the waiting icon and ends the timeline,
	 * and later steps keep their current icon.
	 */
	private void applyFirstStepIcon(final StateItemHolder holder, final int index) {
		switch (index) {
		case 1:
			holder.icon.setBackgroundResource(R.drawable.order_state_step_waiting);
			stretchLine(holder);
			break;
		default:
			break;
		}
	}

	@Override
	public final void reload() {
	}

	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		StateItemHolder holder = null;
		// A row is re-inflated unless the recycled view carries a StateItemHolder tag, so the cast
		// in the else branch is guarded.
		if (convertView == null
				|| (convertView != null && convertView.getTag() == null)
				|| (convertView != null && convertView.getTag() != null && !(convertView
						.getTag() instanceof StateItemHolder))) {
			holder = new StateItemHolder(this);
			convertView = inflater.inflate(
					R.layout.activity_order_state_item, null);
			holder.topLine = (ImageView) convertView
					.findViewById(R.id.activity_order_state_item_lineview_top);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.activity_order_state_item_icon);
			holder.line = convertView
					.findViewById(R.id.activity_order_state_item_lineview);
			holder.description = (TextView) convertView
					.findViewById(R.id.activity_order_state_item_description_text);
			holder.title = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (StateItemHolder) convertView.getTag();
		}
		// Steps are numbered from 1, so position 0 is index 1.
		int index = position + 1;
		holder.title.setTextColor(activity.getResources().getColor(R.color.text_main));
		holder.description.setTextColor(activity.getResources().getColor(R.color.text_hint));
		// Step icon depends on the order state and the step's position
		switch (state) {
		// Reused rows may keep the icon of a previous bind when a state's switch has no case for
		// their index.
		case 1: {
			applyFirstStepIcon(holder, index);
		}
			break;
		case 2:
			switch (index) {
			case 1:
				holder.icon.setBackgroundResource(R.drawable.order_state_step_passed);
				break;
			case 2:
				holder.icon.setBackgroundResource(R.drawable.order_state_step_current);
				stretchLine(holder);
				break;
			default:
				break;
			}
			break;
		case 3: {
			applyFirstStepIcon(holder, index);
		}
			break;
		case 4:
			switch (index) {
			case 1:
				holder.icon.setBackgroundResource(R.drawable.order_state_step_done_1);
				break;
			case 2:
				holder.icon.setBackgroundResource(R.drawable.order_state_step_done_2);
				break;
			case 3:
				holder.icon.setBackgroundResource(R.drawable.order_state_step_current);
				stretchLine(holder);
				break;
			default:
				break;
			}
			break;
		case 5:
			// The break inside the if leaves the outer switch, so the first step shows the closed
			// icon and every later step is drawn as current and stretched.
			if (index == 1) {
				holder.icon.setBackgroundResource(R.drawable.order_state_step_closed);
				break;
			}
			holder.icon.setBackgroundResource(R.drawable.order_state_step_current);
			stretchLine(holder);
			break;
		default:
			break;
		}
		// Text comes from the item at the same position, whatever icon branch ran.
		OrderStateDescription item = (OrderStateDescription) items.get(position);
		holder.title.setText(item.getState());
		holder.description.setText(item.getStateDescriptio());
		return convertView;
	}
}
