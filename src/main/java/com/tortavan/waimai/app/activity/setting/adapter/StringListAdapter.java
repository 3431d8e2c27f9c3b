/*
 * Displays plain strings, one per row, with a divider under every row except the last. reload does
 * nothing, so items are filled from outside.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;

public final class StringListAdapter extends BaseListAdapter {

    public StringListAdapter(BaseActivity activity, AbsListView listView) {
        super(activity, listView);
    }

    @Override
    public final void reload() {
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.setting_listitem_string, null);
        }
        TextView tvContent = (TextView) AppLogger.findView(convertView, R.id.tv_content);
        View ivDivider = AppLogger.findView(convertView, R.id.iv_divider);
        String sContent = (String) getItem(position);
        // A null or empty string skips setText, so a recycled row keeps its previous text.
        if (!TextUtils.isEmpty(sContent)) {
            tvContent.setText(sContent);
        }
        // INVISIBLE rather than GONE keeps the last row the same height as the others, and other
        // rows reset it to VISIBLE for recycled views.
        if (position == items.size() - 1) {
            ivDivider.setVisibility(View.INVISIBLE);
        } else {
            ivDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
