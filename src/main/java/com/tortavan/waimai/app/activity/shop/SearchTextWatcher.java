/*
 * Drives address suggestions while the user types on the location search screen. An empty box
 * hides the suggestion list and the clear button. Any other text shows the clear button and asks
 * Baidu's suggestion search for matches in the current city.
 */
package com.tortavan.waimai.app.activity.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

/**
 * 地址搜索框内容变化侦听类
 * 
 */
final class SearchTextWatcher implements TextWatcher {
    /**
     * 地址搜索界面类
     */
    private LocationSearchActivity activity;

    /**
     * 构造函数
     */
    SearchTextWatcher(LocationSearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    /**
     * 变化后侦听
     */
    @Override
    public final void afterTextChanged(final Editable edit) {
    }

    /**
     * 变化前侦听
     */
    @Override
    public final void beforeTextChanged(final CharSequence sequence, final int start, final int count, final int after) {
    }
    
    /**
     * 变化时侦听
     */
    @Override
    public final void onTextChanged(final CharSequence sequence, final int start, final int before, final int count) {
        // 输入框为空时隐藏建议列表，否则请求地址建议
    	if (sequence.length() <= 0) {
    		// The clear button uses INVISIBLE rather than GONE, so it keeps its layout space as it
    		// toggles.
    		this.activity.suggestionContainer.setVisibility(View.GONE);
    		this.activity.clearButton.setVisibility(View.INVISIBLE);
    	} else {
    		this.activity.clearButton.setVisibility(View.VISIBLE);
    		// Each change sends a new request with the whole text. Results arrive through the
    		// suggestion search's result listener.
    		this.activity.suggestionSearch.requestSuggestion(
    			    (new SuggestionSearchOption()).keyword(sequence.toString()).city(this.activity.app.getCurrentLocation().getCity()));
    	}
    }
}
