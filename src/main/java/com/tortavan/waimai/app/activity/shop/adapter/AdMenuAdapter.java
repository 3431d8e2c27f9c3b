/*
 * Shows a row of advertised menu categories, each an icon with a name, and loads the icons through
 * Universal Image Loader. The row at selectedPosition shows its select icon and every other row
 * shows its normal icon. Each row gets a press-state listener that swaps between the two images,
 * and a click listener that records the new selection and redraws. The listeners read this
 * adapter's package-private fields directly, so those fields are shared state.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.ItemClickCallback;
import com.tortavan.waimai.app.ui.MenuPopupWindow;
import com.tortavan.waimai.app.vo.AdAndShopMenuVO;
import com.tortavan.waimai.app.widget.view.CustomImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class AdMenuAdapter extends BaseListAdapter {
	/**
	 * Starts at 0, so the first row shows its select icon before any click.
	 */
	int selectedPosition = 0;
	MenuPopupWindow refreshCallback;
	ItemClickCallback selectCallback;
	/**
	 * Sets no placeholder images, so a press-state swap keeps the current image in place instead
	 * of switching to the default drawable while the new one loads.
	 */
	DisplayImageOptions plainOptions;

	public AdMenuAdapter(BaseActivity activity,
			ItemClickCallback selectCallback, MenuPopupWindow refreshCallback) {
		super(activity, null);
		this.refreshCallback = refreshCallback;
		this.selectCallback = selectCallback;
		this.plainOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		// Used for normal display: the same default category drawable appears while loading, for
		// an empty URI and on failure.
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.category_icon_home_normal)
				.showImageForEmptyUri(R.drawable.category_icon_home_normal)
				.showImageOnFail(R.drawable.category_icon_home_normal)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
	}

	@Override
	public final void reload() {
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// item type 3 is the empty-list placeholder
		if (this.state == 3) {
			convertView = super.getView(position, convertView, parent);
		} else {
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.item_30_menu,
						null);
			}
			CustomImageView icon = (CustomImageView) AppLogger.findView(
					convertView, R.id.menu_category_icon);
			TextView desc = (TextView) AppLogger.findView(convertView,
					R.id.menu_category_description);
			AdAndShopMenuVO mvo = (AdAndShopMenuVO) getItem(position);
			if (mvo != null) {
				desc.setText(mvo.getMenu_name());
				// The listener attached matches the icon shown, so pressing a row always shows its
				// other image.
				if (this.selectedPosition == position) {
					ImageLoader.getInstance().displayImage(
							mvo.getMenu_icon_select(), icon, this.displayOptions);
					icon.setOnClickStateChangeListener(new SelectedIconStateListener(this, mvo, icon));
				} else {
					ImageLoader.getInstance().displayImage(mvo.getMenu_icon(),
							icon, this.displayOptions);
					icon.setOnClickStateChangeListener(new NormalIconStateListener(this, mvo, icon));
				}
				icon.setOnClickListener(new AdMenuClickListener(this, mvo, position));
			}
		}
		return convertView;
	}
}
