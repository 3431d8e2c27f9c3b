/*
 * Shows shipping addresses with name, mobile and a combined address line, and attaches three
 * listeners per row: the edit icon opens the editor, a tap picks or edits depending on source, and
 * a long press asks to delete. Those listeners read source and the activity back from this
 * adapter.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShippingAddressVO;

public final class ShippingAddressAdapter extends BaseListAdapter {

    /**
     * Screen name given by the creator. AddressClickListener compares it with
     * "SubmitTakeOutOrderActivity" to decide whether to return the tapped address or open the
     * editor.
     */
    String source;

    public ShippingAddressAdapter(BaseActivity activity, ListView listView, String source) {
        super(activity, listView);
        this.source = source;
    }

    @Override
    public final void reload() {
    }

    @Override
    public final int getCount() {
        // Returns 0 when items is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.setting_listitem_shipping_address, null);
        }
        TextView tvName = (TextView) AppLogger.findView(convertView, R.id.tv_name);
        TextView tvMobile = (TextView) AppLogger.findView(convertView, R.id.tv_mobile);
        TextView tvAddress = (TextView) AppLogger.findView(convertView, R.id.tv_address);
        ImageView ivEdit = (ImageView) AppLogger.findView(convertView, R.id.iv_edit);
        ImageView ivDivider = (ImageView) AppLogger.findView(convertView, R.id.iv_divider);
        ShippingAddressVO vo = (ShippingAddressVO) getItem(position);

        if (vo != null) {
            // The address line is address followed directly by info, with no separator. A null or
            // empty address shows info alone.
            if (TextUtils.isEmpty(vo.getAddress())) {
                tvAddress.setText(vo.getInfo());
            } else {
                tvAddress.setText(vo.getAddress() + vo.getInfo());
            }
            tvMobile.setText(vo.getMobile());
            if (!TextUtils.isEmpty(vo.getName())) {
                // Names longer than 12 characters show only their first 11: a 13-character name
                // shows 11 characters, while a 12-character name is shown whole. An empty name
                // leaves the recycled text in place.
                if (vo.getName().length() > 12) {
                    tvName.setText(vo.getName().substring(0, 11) + "");
                } else {
                    tvName.setText(vo.getName());
                }
            }
            // Listeners are recreated on each bind so that each captures this row's address rather
            // than one from a recycled view.
            ivEdit.setOnClickListener(new EditAddressClickListener(this, vo));
            convertView.setOnClickListener(new AddressClickListener(this, vo));
            convertView.setOnLongClickListener(new AddressLongClickListener(this, vo));
        }
        // Only the last row hides its divider, and other rows reset it because convertView may be
        // recycled.
        if (position == items.size() - 1) {
            ivDivider.setVisibility(View.INVISIBLE);
        } else {
            ivDivider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }



}
