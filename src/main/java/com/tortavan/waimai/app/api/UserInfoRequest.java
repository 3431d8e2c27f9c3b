/*
 * Decodes the data node of a successful response into the UserInfoVO that getUserInfo returns.
 */
package com.tortavan.waimai.app.api;

import android.app.Activity;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.UserInfoVO;

import org.json.simple.JSONObject;

/**
 * 用户资料获取
 */
public final class UserInfoRequest extends BaseRequest {

    /**
     * 获取的用户资料
     */
    private UserInfoVO userInfo;

    /**
     * 构造函数
     */
    public UserInfoRequest() {
        super();
    }

    /**
     * 构造函数
     *
     * @param act 执行网络请求的Activity
     */
    public UserInfoRequest(Activity act) {
        // The Activity lets BaseRequest show the login dialog when it sees code 40026. The
        // no-argument constructor leaves it null, which disables the dialog.
        super(act);
    }

    /**
     * 获取用户资料
     *
     * @return 用户资料
     */
    public final UserInfoVO getUserInfo() {
        return userInfo;
    }


    @Override
    protected final void parseData(JSONObject result) {
        // A missing data node returns early, so userInfo keeps its previous value, which is null
        // on a fresh request.
        if (result == null || !result.containsKey("data")) {
            return;
        }
        // The node is re-serialized to text for fromJson. A JSON null data value throws
        // NullPointerException, and BaseRequest catches it.
        String data = result.get("data").toString();
        if (data != null) {
            userInfo = AppLogger.fromJson(new UserInfoToken(this), data);
        }
    }
}
