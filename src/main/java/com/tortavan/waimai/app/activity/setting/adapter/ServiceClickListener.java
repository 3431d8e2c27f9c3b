/*
 * Dials the second number of the last hotline row, read from the adapter's parts, which getView
 * fills only when it renders that row.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.view.View;

import com.tortavan.waimai.app.util.DensityUtils;

final class ServiceClickListener implements View.OnClickListener {

    private HotlineAdapter adapter;

    ServiceClickListener(HotlineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {

            DensityUtils.callPhone(adapter.activity, ""+adapter.parts[1]);

    }

}
