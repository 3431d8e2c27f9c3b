package com.baidu.android.account.api;

import com.baidu.android.account.model.BaseResponse;

import java.lang.reflect.Type;

/**
 * 服务端API的Result接口
 *
 */
public final class ApiResult {

    /**
     * Holds only static methods, so instances are never created.
     */
    private ApiResult() {
    }

    /**
     * 获取请求结果
     *
     * @param json
     *            结果的JsonString
     * @param type
     *            结果的Java类型
     * @return 始终返回null
     */
    public static BaseResponse getResult(final String json, final Type type) {
        return null;
    }
}
