/*
 * Reads a JSON boolean from the data node of a successful response and exposes it through
 * getSuccess. The value defaults to false.
 */
package com.tortavan.waimai.app.api;

import android.app.Activity;

import org.json.simple.JSONObject;

/**
 * 判断操作是否成功
 */
public final class SuccessRequest extends BaseRequest {

    /**
     * 构造函数
     */
    public SuccessRequest() {
        super();
    }

    /**
     * 构造函数
     *
     * @param act 执行网络请求的Activity
     */
    public SuccessRequest(Activity act) {
        super(act);
    }

    /**
     * 操作结果
     */
    private boolean success;


    @Override
    protected final void parseData(JSONObject result) {
        // A response without data returns early, so success keeps its earlier value, which is
        // false on a fresh request.
        if (result == null || !result.containsKey("data")) {
            return;
        }

        // json-simple parses true and false as Boolean. A string "true" throws ClassCastException,
        // and a JSON null throws NullPointerException on unboxing; BaseRequest catches both.
        success = (Boolean) result.get("data");
    }

    /**
     * 获取操作结果
     * @return 操作结果 true:成功，false:失败
     */
    public final boolean getSuccess() {
        return success;
    }
}
