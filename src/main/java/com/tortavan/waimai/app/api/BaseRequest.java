/*
 * Base class for the response parsers in this package. execute or executeNotifying takes the raw
 * JSON text of a response and records status_code and status_message. It hands the parsed object
 * to the subclass's parseData only when the code is 0 or 1. Other codes may raise a toast, and
 * code 40026 raises a login dialog when an Activity is attached. One instance holds the state of
 * the last response it parsed, so callers read the status getters and the subclass getters after
 * the call.
 */
package com.tortavan.waimai.app.api;

import android.app.Activity;
import android.util.Log;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * 网络请求基类
 *
 */
public abstract class BaseRequest {
    /**
     * 请求造成的返回状态码
     */
    private int statusCode;

    /**
     * 请求造成的返回状态信息
     */
    private String statusMessage;

    private final static Map<String, Boolean> links = new HashMap<String, Boolean>();

    /**
     * JSON解析器
     */
    private JSONParser httpClient = new JSONParser();

    /**
     * Package-private so that LoginRedirectListener can launch the login screen from it. It stays
     * null with the no-argument constructor, and a null value suppresses the login dialog.
     */
    Activity activity;

    /**
     * 构造函数
     */
    public BaseRequest() {
    }

    /**
     * 构造函数
     *
     * @param act 执行网络请求的Activity
     */
    public BaseRequest(Activity act) {
        activity = act;
    }

    /**
     * 解析返回值并自动展示错误信息等
     *
     * @param link 返回的json字符串
     */
    public final void execute(String link) throws ParseException {
        executeNotifying(link, true);
    }

    /**
     * 解析返回值，通过参数控制是否自动展示错误信息等
     *
     * @param link         返回的json字符串
     * @param showErrToast 是否自动展示错误信息等：true展示，false不展示
     */
    public final void executeNotifying(String link, boolean showErrToast) throws ParseException {
        // A null or empty string parses nothing and leaves statusCode and statusMessage as they
        // were. A fresh instance therefore still reports code 0.
        if(link != null && !link.equals("")){
            try {
                // The cast throws ClassCastException when the top-level JSON is an array or a
                // scalar, and the generic catch below handles it.
                JSONObject result = (JSONObject) httpClient.parse(link, (ContainerFactory) null);
                if (result.containsKey("status_code")) {
                    statusCode = Integer.parseInt(result.get("status_code").toString());
                } else {
                    // A missing status_code counts as 1, which the check below treats as success.
                    statusCode = 1;
                }
                if (result.containsKey("status_message")) {
                    statusMessage = (String) result.get("status_message");
                } else {
                    statusMessage = "数据解析异常，请重试";
                }
                if (result.containsKey("timestamp")) {
                    Long.parseLong(result.get("timestamp").toString());
                }

                // Exceptions thrown inside parseData also reach the catches below. Anything other
                // than ParseException is printed and swallowed, and any fields the subclass had
                // already set stay set.
                if (statusCode == 0 || statusCode == 1) {
                    parseData(result);
                } else {
                    if (showErrToast && AppLogger.shouldShow(statusMessage)) {
                        MyApp.showToast(statusMessage);
                    }
                    // 40026：需要重新登录
                    if(statusCode == 40026 && activity!=null) {
                        ToastUtil.showDialog(activity, new LoginRedirectListener(this), activity.getResources().getString(R.string.please_login));
                    }
                }
            } catch (ParseException e) {
                statusMessage = "数据解析异常，请重试";

                // Only malformed JSON propagates to the caller, and the message is set to the
                // fallback text first.
                throw e;
            } catch (Exception e) {
                statusMessage = "数据解析异常，请重试";
                e.printStackTrace();
            }
        }else {

            try{
                Log.i("ETS_Android", "test" + " : " + "result is null");
            }catch (Throwable ex) {}

        }
    }

    /**
     * 解析返回数据
     *
     * @param result 返回数据
     */
    protected abstract void parseData(JSONObject result);

    /**
     * 获取返回状态码
     *
     * @return 返回状态码
     */
    public final int getStatusCode() {
        return statusCode;
    }

    /**
     * 获取返回状态信息
     *
     * @return 返回状态信息
     */
    public final String getStatusMessage() {
        return statusMessage;
    }
}
