/*
 * Builds a JSON error body by string concatenation, putting the same code under both status_code
 * and errno.
 */
package com.tortavan.waimai.app.net.utils;

public class ErrorUtil {

    /**
     * 组合错误信息为Json
     * @param resultCode
     * @param message
     * @return
     */
    public static String errorJson(String resultCode, String message) {
        return "{\"status_code\":\"" + resultCode + "\",\"errno\":\"" + resultCode
                + "\",\"status_message\":\"" + message + "\"}";
    }
}
