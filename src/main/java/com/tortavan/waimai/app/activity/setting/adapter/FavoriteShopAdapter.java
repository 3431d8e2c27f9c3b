/*
 * Shows the favorite shops and handles their clicks. Each row shows the icon, name, send price,
 * delivery price and average send time, badges for three flags and, for closed shops, a status
 * label plus a single selection marker. A tap opens the shop's food screen; a long press asks to
 * remove the favorite, and acceptance goes through DeleteFavoriteListener to
 * SettingFavoriteActivity. The marker's row is kept in selectedIndex across getView calls, so
 * clearSelection has to run before the marker can move.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.vo.ShopVO;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class FavoriteShopAdapter extends BaseListAdapter implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    /**
     * Position of the closed shop that shows the marker, or -1 while none has claimed it. getView
     * sets it and only clearSelection resets it.
     */
    private int selectedIndex = -1;

    public FavoriteShopAdapter(BaseActivity activity, ListView listView) {
        super(activity, listView);
        ImageLoader.getInstance();
    }

    @Override
    public final void reload() {
    }

    /**
     * After this, the next closed shop that getView renders claims the marker again.
     */
    public final void clearSelection() {
        selectedIndex = -1;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Bounds-checked lookup: positions such as -1 or items.size() return null instead of throwing.
     * getView and both click handlers then skip that row.
     */
    @Override
    public final Object getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.setting_listitem_mark_shop, null);
        }
        ImageView ivHead = (ImageView) AppLogger.findView(convertView, R.id.iv_head);
        TextView tvName = (TextView) AppLogger.findView(convertView, R.id.tv_name);
        TextView tvSendPrice = (TextView) AppLogger.findView(convertView, R.id.tv_send_price);
        TextView tvDeliveryPrice = (TextView) AppLogger.findView(convertView, R.id.tv_delivery_price);
        TextView tvAvgSendTime = (TextView) AppLogger.findView(convertView, R.id.tv_avg_send_time);
        TextView tvQuan = (TextView) AppLogger.findView(convertView, R.id.tv_quan);
        TextView tvDaofu = (TextView) AppLogger.findView(convertView, R.id.tv_daofu);
        TextView tvFapiao = (TextView) AppLogger.findView(convertView, R.id.tv_fapiao);
        AppLogger.findView(convertView, R.id.iv_divider);
        TextView tvSelected = (TextView) AppLogger.findView(convertView, R.id.tv_select);
        TextView tvStatus = (TextView) AppLogger.findView(convertView, R.id.tv_status);

        // Every setter below sits inside this check, so a null item leaves a recycled view showing
        // its previous contents.
        ShopVO vo = (ShopVO) getItem(position);
        if (vo != null) {
            ImageLoader.getInstance().displayImage(vo.getShop_icon(), ivHead, displayOptions);
            tvName.setText(vo.getShop_name());
            // Each value is passed as the format argument of its string resource template.
            tvSendPrice.setText(activity.getString(R.string.setting_shop_info_txt_1,
                    vo.getShop_send_price()));
            tvDeliveryPrice.setText(activity.getString(R.string.setting_shop_info_txt_2,
                    vo.getShop_delivery_price()));
            tvAvgSendTime.setText(activity.getString(R.string.setting_shop_info_txt_3,
                    vo.getShop_avg_send_time()));
            // Each badge is set in both branches because convertView may be recycled from a row
            // with different flags.
            if (vo.isShop_is_quan()) {
                tvQuan.setVisibility(View.VISIBLE);
            } else {
                tvQuan.setVisibility(View.GONE);
            }
            if (vo.isShop_is_daofu()) {
                tvDaofu.setVisibility(View.VISIBLE);
            } else {
                tvDaofu.setVisibility(View.GONE);
            }
            if (vo.isShop_is_fapiao()) {
                tvFapiao.setVisibility(View.VISIBLE);
            } else {
                tvFapiao.setVisibility(View.GONE);
            }
            // An open shop hides both the status label and the marker, which clears a view
            // recycled from a closed shop.
            if (vo.isShop_status()) {
                tvStatus.setVisibility(View.GONE);
                tvSelected.setVisibility(View.GONE);
            } else {
                // only the first closed shop gets the marker
                if (selectedIndex == -1) {
                    selectedIndex = position;
                }
                if (selectedIndex == position) {
                    tvSelected.setVisibility(View.VISIBLE);
                } else {
                    tvSelected.setVisibility(View.GONE);
                }
                tvStatus.setVisibility(View.VISIBLE);

            }
        }
        return convertView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Nothing is deleted here; the delete happens only when the dialog calls
        // DeleteFavoriteListener. Returning true consumes the press even for a null item, so no
        // item click follows.
        ShopVO vo = (ShopVO) getItem(position);
        if (vo != null) {
            ToastUtil.showConfirmDialog(activity,
                    new DeleteFavoriteListener(this, vo),
                    activity.getString(R.string.setting_favorite_delete_dialog_msg));
        }
        return true;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ShopVO vo = (ShopVO) getItem(position);
        if (vo != null) {
            // The food screen receives the shop id, the shop name and a "from" value of 2.
            final Bundle bundle = new Bundle();
            bundle.putInt("shopId", vo.getShop_id());
            bundle.putInt("from", 2);
            bundle.putString("shopName", vo.getShop_name());
            BaseActivity.launchWithBundle(activity, ShopFoodActivity.class, bundle);
        }
    }

}
