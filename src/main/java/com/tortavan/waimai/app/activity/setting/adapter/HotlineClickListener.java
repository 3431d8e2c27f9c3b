/*
 * Dials the hotline number of the row whose value was tapped, using the position captured when the
 * row was bound. The last row dials the first part of its split value, which getView stored in the
 * adapter's parts. Every other row dials its raw value.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.view.View;

import com.tortavan.waimai.app.util.DensityUtils;

final class HotlineClickListener implements View.OnClickListener {

    private HotlineAdapter adapter;
    private final int position;

    HotlineClickListener(HotlineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (position== adapter.items.size() - 1){
            DensityUtils.callPhone(adapter.activity, ""+adapter.parts[0]);
        }else {
            DensityUtils.callPhone(adapter.activity, ""+adapter.values[position]);
        }

    }

}
