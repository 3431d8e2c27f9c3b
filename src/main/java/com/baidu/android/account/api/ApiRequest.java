/*
 * Builds RequestInfo descriptors for two server calls: a token request carrying an encrypted BDUSS
 * string plus a key from SafePay, and an image fetch by URI. Both use GET with compression off and
 * auth level 0, and only the image request uses the cache.
 */
package com.baidu.android.account.api;

import com.baidu.android.account.SafePay;
import com.baidu.android.account.cache.RequestInfo;
import com.baidu.android.account.cache.ResMethod;
import com.baidu.android.account.cache.ResType;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 服务端API的Request接口
 *
 */
public final class ApiRequest {

    private ApiRequest() {
    }

    /**
     * 获取AccessToken的请求
     *
     * @param bduss
     *            BDUSS
     * @return 网络请求实例
     */
    public static RequestInfo getAccessTokenEntroy(final String bduss) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // The "BDUSS=" prefix is added before encryption, so the whole name and value pair is sent
        // in encrypted form rather than the raw bduss.
        String encryptedBduss = SafePay.getInstance().encrypt("BDUSS=" + bduss);
        nvps.add(new BasicNameValuePair(
                "bduss",
                encryptedBduss));
        nvps.add(new BasicNameValuePair(
                "key", SafePay.getInstance()
                        .getpw()));
          final String url = "https://www.payment.example/android/0/bdussdecrypt/0";
        // Caching is turned off here, unlike getImageRequest, so this request is not served from
        // the response cache.
        return new RequestInfo(ResType.api, url).setMethod(ResMethod.get)
                .setParams(nvps).setCompress(false).setUseCache(false)
                .setAuthLevel(0);
    }

    /**
     * 获取图片的网络请求实例
     *
     * @param imageUri
     *            图片的URI
     * @return 网络请求实例
     */
    public static RequestInfo getImageRequest(final String imageUri) {
        StringBuilder sbUrl = new StringBuilder();
        // The URI is used unchanged as the request URL, with no parameters added.
        sbUrl.append(imageUri);

        return new RequestInfo(ResType.image, sbUrl.toString())
                .setMethod(ResMethod.get).setCompress(false).setUseCache(true)
                .setAuthLevel(0);
    }
}
