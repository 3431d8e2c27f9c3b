/*
 * Shows favourite shops in item_setting_favorite_list rows and also serves as the list's
 * item-click and long-click listener. Each row loads the shop icon through Universal Image Loader,
 * fills the prices and average time from formatted string resources, and toggles three badges from
 * the shop's flags. Shops whose status is false get a marker, and the first such row bound also
 * gets a section title. shopLid holds that row's position across getView calls until releaseLid
 * resets it. Item click opens ShopFoodActivity; long click confirms and then asks the hosting
 * SettingFavoriteActivity to delete the favourite.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.setting.SettingFavoriteActivity;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.ETSBaseAdapter;
import com.tortavan.waimai.app.util.DialogUtil;
import com.tortavan.waimai.app.util.ViewHolderUtil;
import com.tortavan.waimai.app.vo.ShopVO;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 收藏列表适配器
 */
public class SettingFavoriteAdapter extends ETSBaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private ImageLoader mImageLoader;
	/**
	 * Adapter position of the row that carries the title, or -1 while no row has claimed it.
	 */
	private int shopLid = -1;

	public SettingFavoriteAdapter(BaseActivity context, ListView listView) {
		super(context, listView);
		mImageLoader = ImageLoader.getInstance();
	}
	
	/**
	 * Clears the title position so that the next bind of a closed shop can claim it again, for
	 * example after the data list changes.
	 */
	public void releaseLid(){
		shopLid = -1;
	}

	@Override
	public void loadData() {
		
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions outside the list yield null instead of throwing, and getView and both
		// listeners skip null beans.
		if (position < 0 || position >= dataList.size()) {
			return null;
		}
		return dataList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_setting_favorite_list, null);
		}
		ImageView itemFavoriteIconIv = ViewHolderUtil.get(convertView, R.id.item_favorite_icon_iv);
		TextView itemFavoriteNameTv = ViewHolderUtil.get(convertView, R.id.item_favorite_name_tv);
		TextView itemFavoriteSentPriceTv = ViewHolderUtil.get(convertView, R.id.item_favorite_sent_price_tv);
		TextView itemFavoriteStartSentPriceTv = ViewHolderUtil.get(convertView, R.id.item_Favorite_start_sent_price_tv);
		TextView itemFavoriteTimeTv = ViewHolderUtil.get(convertView, R.id.item_favorite_time_tv);
		TextView itemFavoriteMin = ViewHolderUtil.get(convertView,R.id.item_favorite_min);
		TextView itemFavoriteFree = ViewHolderUtil.get(convertView,R.id.item_favorite_free);
		TextView itemFavoritePiao = ViewHolderUtil.get(convertView,R.id.item_favorite_piao);
		ImageView itemLine = ViewHolderUtil.get(convertView,R.id.item_line);
		TextView itemTitleTv = ViewHolderUtil.get(convertView,R.id.item_title_tv);
		TextView itemLidIv = ViewHolderUtil.get(convertView,R.id.item_lid_iv);
		ShopVO bean = (ShopVO) getItem(position);
		if (bean != null) {
			// The image options come from the inherited adapter state and are not declared here.
			ImageLoader.getInstance().displayImage(bean.getShop_icon(), itemFavoriteIconIv, options);
			itemFavoriteNameTv.setText(bean.getShop_name());
			itemFavoriteSentPriceTv.setText(context.getString(R.string.setting_favarite_send_price, bean.getShop_send_price()));
			itemFavoriteStartSentPriceTv.setText(context.getString(R.string.setting_favarite_delivery_price, bean.getShop_delivery_price()));
			itemFavoriteTimeTv.setText(context.getString(R.string.setting_favarite_avg_send_time, bean.getShop_avg_send_time()));
			// Each of the three flags maps to one badge; GONE removes a badge's space, so the
			// badges that remain close up.
			if(bean.isShop_is_quan()){
				itemFavoriteMin.setVisibility(View.VISIBLE);
			}else{
				itemFavoriteMin.setVisibility(View.GONE);
			}
			if(bean.isShop_is_daofu()){
				itemFavoriteFree.setVisibility(View.VISIBLE);
			}else{
				itemFavoriteFree.setVisibility(View.GONE);
			}
			if(bean.isShop_is_fapiao()){
				itemFavoritePiao.setVisibility(View.VISIBLE);
			}else{
				itemFavoritePiao.setVisibility(View.GONE);
			}
			// A true status hides both the marker and the title, which resets a recycled row that
			// last showed a closed shop.
			if(bean.isShop_status()){
				itemLidIv.setVisibility(View.GONE);
				itemTitleTv.setVisibility(View.GONE);
			}else{
				// 标题只在第一个非营业店铺上显示
				if(shopLid == -1){
					// With rows [open, open, closed, closed] bound top-down, position 2 binds
					// first and sets shopLid to 2, so only row 2 shows the title and row 3 shows
					// just the marker.
					shopLid = position;
				}
				if(shopLid == position){
					itemTitleTv.setVisibility(View.VISIBLE);
				}else{
					itemTitleTv.setVisibility(View.GONE);
				}
				itemLidIv.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShopVO bean = (ShopVO) getItem(position);
		if (bean != null) {
			Bundle params = new Bundle();
			// The extras are the shop id, a source code of 2 and the shop name, which
			// ShopFoodActivity receives in its Bundle.
			params.putInt("shopId", bean.getShop_id());
			params.putInt("from", 2);
			params.putString("shopName", bean.getShop_name());
			BaseActivity.showActivity(context, ShopFoodActivity.class, params);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final ShopVO bean = (ShopVO) getItem(position);
		if (bean != null) {
			DialogUtil.showDoubleBtnTipDialog(context, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					((SettingFavoriteActivity) context).deleteFavorite(String.valueOf(bean.getShop_id()));
				}
			}, context.getString(R.string.setting_favarite_remove_tip));
		}
		// Returning true consumes the long press, so onItemClick does not also open the shop.
		return true;
	}
}
