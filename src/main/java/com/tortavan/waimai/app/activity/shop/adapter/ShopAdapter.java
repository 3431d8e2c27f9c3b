/*
 * Renders the shop list: each row shows the shop icon, name, prices, average delivery time, three
 * service badges and status markers. The empty state reuses the base placeholder with a
 * shop-specific image and text. Among shops whose status is false, the first one rendered after a
 * reset is remembered in selectedPosition and is the only one to show the first marker. reload
 * clears that memory and, when hosted by HomeActivity, asks it to refresh its data.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.HomeActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShopVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ShopAdapter extends BaseListAdapter {
	/**
	 * -1 means no closed shop has been rendered since the last reset.
	 */
	private int selectedPosition = -1;

	public ShopAdapter(BaseActivity activity, ListView listView) {
		super(activity, listView);
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public final void reload() {
		this.selectedPosition = -1;
		if (this.activity instanceof HomeActivity) {
			((HomeActivity) this.activity).refreshData(true);
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// item type 3 is the empty-list placeholder
		if (this.state == 3) {
			convertView = super.getView(position, convertView, parent);
			ImageView centerIcon = (ImageView) convertView
					.findViewById(R.id.empty_center_image);
			TextView tipText = (TextView) convertView
					.findViewById(R.id.empty_content_text);
			Button reloadBtn = (Button) convertView
					.findViewById(R.id.empty_content_button);
			centerIcon.setBackgroundResource(R.drawable.shop_empty_icon);
			tipText.setText(R.string.tip_shop_empty);
			reloadBtn.setVisibility(View.GONE);
			// Hides the reload button and gives the placeholder a click listener that does
			// nothing.
			convertView.setOnClickListener(new ShopItemEmptyClickListener(this));
		} else {
			// A recycled view tagged 3 came from the placeholder layout, so it is replaced by a
			// fresh shop row.
			if (convertView == null
					|| convertView.getTag().equals(3)) {
				convertView = this.inflater.inflate(R.layout.item_21_shop, null);
			}
			ImageView shopIcon = (ImageView) AppLogger.findView(convertView,
					R.id.order_header_img);
			TextView shopName = (TextView) AppLogger.findView(convertView,
					R.id.order_top_title);
			TextView menuPrice = (TextView) AppLogger.findView(convertView,
					R.id.order_send_price);
			TextView sendPrice = (TextView) AppLogger.findView(convertView,
					R.id.order_delivery_price);
			TextView sendTime = (TextView) AppLogger.findView(convertView,
					R.id.order_send_time);
			TextView shopQuan = (TextView) AppLogger.findView(convertView,
					R.id.order_shop_is_quan);
			TextView shopCash = (TextView) AppLogger.findView(convertView,
					R.id.order_shop_is_cash);
			TextView shopInvoice = (TextView) AppLogger.findView(convertView,
					R.id.order_shop_is_invoice);
			TextView markerOne = (TextView) AppLogger.findView(convertView,
					R.id.order_explain_marker);
			TextView markerTwo = (TextView) AppLogger.findView(convertView,
					R.id.order_explain_status);
			ShopVO svo = (ShopVO) getItem(position);
			if (svo != null) {
				ImageLoader.getInstance().displayImage(svo.getShop_icon(),
						shopIcon, this.displayOptions, this.imageLoadingListener);
				shopName.setText(svo.getShop_name());
				// The delivery price view shows shop_delivery_price, while menuPrice shows
				// shop_send_price.
				sendPrice.setText(this.activity.getString(
						R.string.order_delivery_price,
						Integer.valueOf(svo.getShop_delivery_price())));
				// A send price of 0 shows the free delivery text; any other value, say 20, is
				// formatted into order_menu_price as 20.
				if (svo.getShop_send_price() == 0) {
					menuPrice
							.setText(this.activity.getString(R.string.order_free_delivery));
				} else {
					menuPrice.setText(this.activity.getString(
							R.string.order_menu_price,
							Integer.valueOf(svo.getShop_send_price())));
				}
				sendTime.setText(this.activity.getString(
						R.string.order_send_time, svo.getShop_avg_send_time()));
				if (svo.isShop_is_quan()) {
					shopQuan.setVisibility(View.VISIBLE);
				} else {
					shopQuan.setVisibility(View.GONE);
				}
				if (svo.isShop_is_daofu()) {
					shopCash.setVisibility(View.VISIBLE);
				} else {
					shopCash.setVisibility(View.GONE);
				}
				if (svo.isShop_is_fapiao()) {
					shopInvoice.setVisibility(View.VISIBLE);
				} else {
					shopInvoice.setVisibility(View.GONE);
				}
				// Open shops hide both markers; closed shops always show the second marker.
				if (svo.isShop_status()) {
					markerTwo.setVisibility(View.GONE);
					markerOne.setVisibility(View.GONE);
				} else {
					// The first closed row to be rendered claims the slot. With rows 2 and 3
					// closed and row 2 drawn first, selectedPosition becomes 2, so row 2 shows the
					// first marker and row 3 hides it. The choice follows drawing order, not index
					// order, and lasts until reload.
					if (this.selectedPosition == -1) {
						this.selectedPosition = position;
					}
					if (this.selectedPosition == position) {
						markerOne.setVisibility(View.VISIBLE);
					} else {
						markerOne.setVisibility(View.GONE);
					}
					markerTwo.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}
}
