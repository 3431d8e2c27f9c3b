/*
 * Renders home-screen shop rows and lets HomeActivity drive reloads. reload clears the closed-shop
 * selection before asking HomeActivity to refresh, so the first closed shop drawn afterwards takes
 * the selected marker again. Shop icons load through ImageLoader with the placeholder-backed,
 * memory- and disk-cached options built in the constructor.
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

/**
 * Shop rows for the home list. When state is 3 the base adapter supplies an empty page, which
 * is styled here according to mode.
 */
public final class ShopListAdapter extends BaseListAdapter {
	/**
	 * Position of the single closed shop whose selected marker is shown. -1 means none has been
	 * chosen yet, and the first closed shop that getView draws claims it.
	 */
	private int selectedPosition = -1;
	/**
	 * Picks the empty-page style. 0 shows a network error with retry, 1 shows location updating
	 * with no retry button, and any other value shows no stores with reload.
	 */
	private int mode = 0;
	/**
	 * 初始化项
	 * 
	 * @param activity
	 * @param listView
	 */
	public ShopListAdapter(BaseActivity activity, ListView listView) {
		super(activity, listView);
		// The same placeholder is used while loading, for an empty URI and on failure, so each of
		// those three cases shows it in the icon slot.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(
				R.drawable.shopfood_placeholder)
				.showImageForEmptyUri(R.drawable.shopfood_placeholder)
				.showImageOnFail(R.drawable.shopfood_placeholder)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
	}

	@Override
	final public void reload() {
		selectedPosition = -1;
		if (activity instanceof HomeActivity) {
			((HomeActivity) activity).refreshData(true);
		}
	}

	/**
	 * Only stores the value; the empty page changes the next time getView runs.
	 */
	final public void setMode(int mode) {
		this.mode = mode;
	}

	final public void resetSelection() {
		// Clears the marker position without redrawing; rows show the change when they are next
		// drawn.
		selectedPosition = -1;
	}

	@Override
	final public View getView(int position, View convertView, ViewGroup parent) {
		// 3 表示空页面
		if (state == 3) {
			// The base adapter builds the empty page; this code only finds its image, message and
			// retry button and styles them.
			convertView = super.getView(position, convertView, parent);
			ImageView emptyImageView = (ImageView) convertView
					.findViewById(R.id.empty_view_result_image);
			TextView emptyMsgView = (TextView) convertView
					.findViewById(R.id.empty_view_result_msg);
			Button reloadView = (Button) convertView
					.findViewById(R.id.empty_view_result_retry_button);
			// Mode 0 and the fallback hide HomeActivity's footer, while mode 1 leaves the footer
			// as it is.
			if (mode == 0) {
				if (activity instanceof HomeActivity) {
					((HomeActivity) activity).getFooterView().setVisibility(
							View.INVISIBLE);
				}
				emptyImageView.setVisibility(View.VISIBLE);
				emptyMsgView.setVisibility(View.VISIBLE);
				reloadView.setVisibility(View.VISIBLE);

				emptyImageView.setBackgroundResource(R.drawable.blank_pic_error);
				emptyMsgView.setText(R.string.tips_network_error);
				// Mode 0 retries through NetworkRetryClickListener, while the fallback uses
				// ReloadClickListener; both are bound to this adapter.
				reloadView.setOnClickListener(new NetworkRetryClickListener(this));
			} else if (mode == 1) {
				emptyImageView.setVisibility(View.VISIBLE);
				emptyMsgView.setVisibility(View.VISIBLE);
				reloadView.setVisibility(View.GONE);

				emptyImageView
						.setBackgroundResource(R.drawable.blank_pic_no_location);
				emptyMsgView.setText(R.string.tips_location_updating);
			} else {
				if (activity instanceof HomeActivity) {
					((HomeActivity) activity).getFooterView().setVisibility(
							View.INVISIBLE);
				}
				emptyImageView.setVisibility(View.VISIBLE);
				emptyMsgView.setVisibility(View.VISIBLE);
				reloadView.setVisibility(View.VISIBLE);

				emptyImageView
						.setBackgroundResource(R.drawable.blank_pic_no_store);
				emptyMsgView.setText(R.string.tips_no_stores);
				reloadView.setOnClickListener(new ReloadClickListener(this));
			}
			// The whole empty page is also clickable, through EmptyClickListener.
			convertView.setOnClickListener(new EmptyClickListener(this));
		} else {
			// 缓存的是空页面时重新创建
			if (convertView == null
					|| convertView.getTag().equals(3)) {
				// A recycled empty page is tagged with the Integer 3 and has no shop fields, so it
				// is replaced. getTag().equals is called on every recycled view, so each one must
				// carry a non-null tag.
				convertView = inflater.inflate(R.layout.shoplist_item, null);
			}
			ImageView ivIconView = (ImageView) AppLogger.findView(convertView,
					R.id.activity_home_list_item_icon);
			TextView tvShopName = (TextView) AppLogger.findView(convertView,
					R.id.activity_home_list_item_shop_name);
			TextView tvSendFee = (TextView) AppLogger.findView(convertView,
					R.id.activity_home_list_item_send_fee);
			TextView tvDeliveryType = (TextView) AppLogger.findView(
					convertView, R.id.activity_home_list_item_delivery);
			TextView tvAvgTime = (TextView) AppLogger.findView(convertView,
					R.id.activity_home_list_item_avg_time);
			TextView tvQuan = (TextView) AppLogger.findView(convertView,
					R.id.activity_home_list_item_quan);
			TextView tvDaoFu = (TextView) AppLogger.findView(convertView,
					R.id.activity_home_list_item_daofu);
			TextView tvFaPiao = (TextView) AppLogger.findView(convertView,
					R.id.activity_home_list_item_fapiao);
			TextView tvSelected = (TextView) AppLogger.findView(convertView,
					R.id.activity_home_list_item_selected);
			TextView tvClosed = (TextView) AppLogger.findView(convertView,
					R.id.activity_home_list_item_closed);
			// When getItem returns null, nothing below runs and the recycled row keeps its
			// previous content.
			ShopVO item = (ShopVO) getItem(position);
			if (item != null) {
				// 设置图标
				ImageLoader.getInstance().displayImage(item.getShop_icon(),
						ivIconView, displayOptions, imageLoadingListener);
				// 设置商家名称
				tvShopName.setText(item.getShop_name());
				// 设置配送费用
				tvDeliveryType.setText(activity.getString(
						R.string.string_home_list_label_delivery_fee,
						item.getShop_delivery_price()));
				int shopSendLimit = item.getShop_send_price();
				// 设置起送价
				if (shopSendLimit == 0) {
					tvSendFee.setText(activity
							.getString(R.string.tips_no_shop_send_low_price));
				} else {
					tvSendFee
							.setText(activity
									.getString(
											R.string.string_home_list_label_send_fee,
											shopSendLimit));
				}
				// 设置平均配送时间
				tvAvgTime
						.setText(activity.getString(
								R.string.string_home_list_label_send_avg_time,
								item.getShop_avg_send_time()));
				// 设置标签信息
				if (item.isShop_is_quan()) {
					tvQuan.setVisibility(View.VISIBLE);
				} else {
					tvQuan.setVisibility(View.GONE);
				}
				if (item.isShop_is_daofu()) {
					tvDaoFu.setVisibility(View.VISIBLE);
				} else {
					tvDaoFu.setVisibility(View.GONE);
				}
				if (item.isShop_is_fapiao()) {
					tvFaPiao.setVisibility(View.VISIBLE);
				} else {
					tvFaPiao.setVisibility(View.GONE);
				}
				// When isShop_status is true, both the closed and selected labels are hidden.
				// Otherwise the shop shows the closed label and may also carry the selected
				// marker.
				if (item.isShop_status()) {
					tvClosed.setVisibility(View.GONE);
					tvSelected.setVisibility(View.GONE);
				} else {
					// The marker is claimed in draw order. If closed shops sit at positions 2 and
					// 5 and position 2 is drawn first after reload, it takes selectedPosition and
					// position 5 shows no marker. Later scrolling does not move it until reload or
					// resetSelection.
					if (selectedPosition == -1) {
						selectedPosition = position;
					}
					if (selectedPosition == position) {
						tvSelected.setVisibility(View.VISIBLE);
					} else {
						tvSelected.setVisibility(View.GONE);
					}
					tvClosed.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}
}
