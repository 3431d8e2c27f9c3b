/*
 * Handles taps on the address-history list. The last row clears the saved history. Any other row
 * except the first makes its address the current location and closes the search screen with
 * RESULT_OK.
 */
package com.tortavan.waimai.app.activity.shop;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.MyLocationVO;

/**
 * 地址搜索历史点击侦听类
 * 
 */
final class LocationHistoryClickListener implements AdapterView.OnItemClickListener {
    /**
     * 地址搜索界面类
     */
    private LocationSearchActivity activity;

    /**
     * 构造函数
     */
    LocationHistoryClickListener(LocationSearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    /**
     * 点击侦听方法
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The last row acts as the clear-history action, so that action row has to stay at the end
        // of the list.
        if (position == this.activity.historyList.getCount() - 1) {
            // 清除历史记录
            this.activity.savedLocations.clear();
            this.activity.locationHistory.clear();

            // The now-empty list is written back as JSON under history_location_list, so the
            // cleared history stays cleared across launches.
            this.activity.preferences.putString("history_location_list", AppLogger.toJson(this.activity.savedLocations));
            // 隐藏历史记录列表
            this.activity.historyList.setVisibility(View.GONE);
        } else {
            // 历史记录项
            if (position != 0) {
                // 激活选择的历史定位建议地址
                final MyLocationVO location = (MyLocationVO) this.activity.historyList.getItemAtPosition(position);
                // Position 0 never selects anything, and a row whose item is null does nothing.
                if (location != null) {
                    // 选择某个地址
                    this.activity.app.setCurrentLocation(location);
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                }
            }
        }
    }
}
