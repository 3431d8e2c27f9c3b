/*
 * Turns a tapped address suggestion into a place search. The suggestion list closes, and Baidu's
 * POI search looks up the suggestion key in the current city from page 0. The key is kept as the
 * current address and the wait dialog is shown.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.sug.SuggestionResult;

/**
 * 地址建议点击侦听类
 * 
 */
final class SuggestionClickListener implements AdapterView.OnItemClickListener {
    /**
     * 地址搜索界面类
     */
    private LocationSearchActivity activity;

    /**
     * 构造函数
     */
    SuggestionClickListener(LocationSearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    /**
     * 点击侦听方法
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final SuggestionResult.SuggestionInfo info = (SuggestionResult.SuggestionInfo) this.activity.suggestionList.getItemAtPosition(position);
        
        // 关闭地址建议列表
        this.activity.suggestionContainer.setVisibility(View.GONE);
        
        // 按建议关键字在城市内检索地点
        this.activity.poiSearch.searchInCity((new PoiCitySearchOption()).city(activity.app.getCurrentLocation().getCity()).keyword(info.key).pageNum(0));
        // currentAddress is set as soon as the search is sent, before any result comes back.
        this.activity.currentAddress = info.key;
        // The dialog is shown only if it exists and is not already showing.
        if (this.activity.waitDialog != null && !this.activity.waitDialog.isShowing()) {
            this.activity.waitDialog.show();
        }
    }
}
