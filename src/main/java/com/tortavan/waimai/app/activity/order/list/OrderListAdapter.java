/*
 * Binds order records to list rows and handles the pay button on unpaid orders. For the
 * placeholder state, getView takes the base adapter's row and fills it with a login prompt or a
 * no-orders message, depending on whether the app holds user info. Otherwise it reuses or inflates
 * an order row through an OrderItemHolder, resets the row's colours and visibility, then applies
 * styling chosen by the order's status id. The pay button carries its OrderVO as a tag, which
 * onClick reads to build the extras for PayOrderActivity.
 */
package com.tortavan.waimai.app.activity.order.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.order.PayOrderActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.vo.OrderVO;

public final class OrderListAdapter extends BaseListAdapter implements View.OnClickListener {

	/**
	 * Page counter that reload sets back to zero.
	 */
	private int page;

	public OrderListAdapter(final BaseActivity activity, final ListView listView) {
		super(activity, listView);
	}

	@Override
	public final void reload() {
		page = 0;
	}

	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		// type 3: empty-list placeholder row
		if (state == 3) {
			// The base adapter supplies the placeholder row; only its icon, text and button are
			// adjusted here.
			convertView = super.getView(position, convertView, parent);
			ImageView icon = (ImageView) convertView
					.findViewById(R.id.activity_order_list_item_state_empty_icon);
			TextView title = (TextView) convertView
					.findViewById(R.id.activity_order_list_item_state_empty_text);
			Button button = (Button) convertView
					.findViewById(R.id.activity_order_list_item_state_empty_button);
			// No user info means the user is signed out, so the row offers a login button spaced
			// 41dp below the icon.
			if (((MyApp) activity.getApplication()).getUserInfo() == null) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon
						.getLayoutParams();
				params.setMargins(0, 0, 0,
						DensityUtils.dip2px(activity, 41.0f));
				params = (LinearLayout.LayoutParams) button.getLayoutParams();
				params.setMargins(0, DensityUtils.dip2px(activity, 41.0f), 0, 0);
				icon.setBackgroundResource(R.drawable.product_empty_icon1);
				title.setText(R.string.empty_order_not_loged);
				button.setText(R.string.empty_order_need_login_label);
				button.setBackgroundResource(R.drawable.button_normal);
				// A new listener is attached on each bind; it launches the login screen through
				// this adapter's activity.
				button.setOnClickListener(new LoginClickListener(this));
			} else {
				icon.setBackgroundResource(R.drawable.product_empty_icon);
				title.setText(R.string.empty_order_loged);
				button.setVisibility(View.GONE);
			}
			// A row listener is set on the placeholder as well, so taps on it go to
			// EmptyClickListener.
			convertView.setOnClickListener(new EmptyClickListener(this));
		} else {
			OrderItemHolder holder = null;
			// A fresh row is inflated when there is nothing to recycle, or when the recycled
			// view's tag is not an OrderItemHolder, such as a placeholder row from the base
			// adapter, so the cast below cannot fail.
			if (convertView == null
					|| (convertView != null && convertView.getTag() == null)
					|| (convertView != null && convertView.getTag() != null && !(convertView
							.getTag() instanceof OrderItemHolder))) {
				holder = new OrderItemHolder(this);
				convertView = inflater.inflate(
						R.layout.activity_order_list_item, null);
				holder.shopName = (TextView) convertView
						.findViewById(R.id.activity_order_list_item_title_text);
				holder.orderTime = (TextView) convertView
						.findViewById(R.id.activity_order_list_item_time_text);
				holder.amount = (TextView) convertView
						.findViewById(R.id.activity_order_list_item_amount_text);
				holder.statusText = (TextView) convertView
						.findViewById(R.id.text);
				holder.actionButton = (Button) convertView
						.findViewById(R.id.activity_order_list_item_action_button);
				convertView.setTag(holder);
			} else {
				holder = (OrderItemHolder) convertView.getTag();
			}
			// A null item leaves the row with whatever it showed before.
			OrderVO item = (OrderVO) getItem(position);
			if (item != null) {
				// Colours and visibility are reset on every bind because a recycled row may still
				// hold the red or highlighted styling of a different status.
				holder.shopName.setTextColor(activity
						.getColorValue(R.color.text_main));
				holder.orderTime.setTextColor(activity
						.getColorValue(R.color.text_hint));
				holder.amount.setTextColor(activity.getColorValue(R.color.text_summary));
				holder.statusText.setTextColor(activity.getColorValue(R.color.text_summary));
				holder.statusText.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.GONE);

				String shop_name = item.getShop_name();
				// Names over 15 characters are cut down; a 20-character name becomes its first 15
				// characters plus "...", 18 in all. The name must not be null.
				if (shop_name.length() > 15) {
					shop_name = shop_name.substring(0, 15) + "...";
				}
				holder.shopName.setText(shop_name);
				holder.orderTime.setText(item.getOrder_time());
				holder.amount.setText(activity.getString(
						R.string.activity_order_list_amount,
						item.getOrder_amount()));
				holder.statusText.setText(item.getOrder_status_name());

				// Status-specific label, colours and pay button
				switch (item.getOrder_status_id()) {
				// Status 1 replaces the server-provided status name with the not-settled label.
				case 1:
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText.setText(activity
							.getString(R.string.order_not_setteled));
					break;
				case 2:
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText
							.setText(activity.getString(R.string.order_finished));
					break;
				// Only this status shows the action button, and it tags the button with the order
				// so onClick can read which order to pay.
				case 3:
					holder.amount.setTextColor(activity.getColorValue(R.color.text_summary));
					holder.actionButton.setVisibility(View.VISIBLE);
					holder.actionButton.setOnClickListener(this);
					holder.actionButton.setTag(item);
					break;
				case 4:
					holder.amount.setTextColor(activity
							.getColorValue(R.color.text_main));
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText.setTextColor(activity
							.getColorValue(R.color.text_main));
					holder.statusText.setText(activity
							.getString(R.string.order_refund));
					break;
				// Status 5 turns every text in the row bright red.
				case 5:
					holder.shopName.setTextColor(activity
							.getColorValue(R.color.bright_red));
					holder.orderTime.setTextColor(activity
							.getColorValue(R.color.bright_red));
					holder.amount.setTextColor(activity
							.getColorValue(R.color.bright_red));
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText.setTextColor(activity
							.getColorValue(R.color.bright_red));
					holder.statusText.setText(activity
							.getString(R.string.order_rdp));
					break;
				// Unknown ids fall through here and show an empty status text with no background.
				case 0:
				default:
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText.setText("");
					holder.statusText.setBackgroundDrawable(null);
					break;
				}
			}
		}
		return convertView;
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.activity_order_list_item_action_button: {
			Bundle bundle = new Bundle();
			// The tag was set during binding of a status-3 row, so the cast yields that row's
			// order.
			OrderVO orderVO = (OrderVO) v.getTag();
			bundle.putInt("shopId", orderVO.getShop_id());
			bundle.putString("order_amount", orderVO.getOrder_amount());
			bundle.putInt("paymentID", orderVO.getOrder_payment_type_id());
			bundle.putInt("orderID", orderVO.getOrder_id());
			// PayOrderActivity receives the shop id, amount, payment type id and order id under
			// the keys above.
			BaseActivity.launchWithBundle(activity, PayOrderActivity.class, bundle);
		}
			break;
		default:
			break;
		}
	}
}
