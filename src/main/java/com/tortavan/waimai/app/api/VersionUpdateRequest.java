/*
 * Decodes the data node of a successful response into the VersionUpdateVO that getVersionUpdate
 * returns.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.VersionUpdateVO;

import org.json.simple.JSONObject;

/**
 * 版本更新查询
 */
public final class VersionUpdateRequest extends BaseRequest {

    /**
     * 版本更新查询结果
     */
    private VersionUpdateVO versionUpdate;


    /**
     * 获取版本更新查询结果
     *
     * @return 版本更新查询结果
     */
    public final VersionUpdateVO getVersionUpdate() {
        return versionUpdate;
    }


    @Override
    protected final void parseData(JSONObject result) {
        // A response lacking data returns early, so versionUpdate keeps its earlier value, which
        // is null on a fresh request.
        if (result == null || !result.containsKey("data")) {
            return;
        }
        // The node goes back to text because fromJson parses text. A JSON null value throws
        // NullPointerException, which BaseRequest catches.
        String data = result.get("data").toString();
        if (data != null) {
            versionUpdate = AppLogger.fromJson(new VersionUpdateToken(this), data);
        }
    }
}
