/*
 * Base for the response classes. parseResponse parses the raw JSON text, and parseHeader fills
 * resultCode, message and timestamp from status_code, status_message and timestamp. Only codes 0
 * and 1 go on to the subclass parseBody. Other codes may show a toast, and code 40026 with an
 * Activity supplied opens a dialog that leads to the login screen. An instance keeps its fields
 * between calls, so reusing it overwrites only the values present in the new response.
 */
package com.tortavan.waimai.app.procotol;

import android.app.Activity;
import android.content.DialogInterface;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.user.UserLoginActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.ToastUtil;

import java.util.HashMap;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * 响应信息基类
 */
public abstract class ResponseMessage implements MessageIF {

	public static HashMap<String, String> RESULT_MESSAGE = new HashMap<String, String>();

	// 请求处理的结果码，0和1时解析数据体
	public int resultCode;
	// 返回的错误消息描述
	public String message;
	// 服务器的当前时间戳
	public long timestamp;
	// Json解析类
	private JSONParser parser;

	/**
	 * Set only by the Activity constructor. When it is null, code 40026 shows no re-login dialog.
	 */
	private Activity context;

	public ResponseMessage() {
		super();
		parser = new JSONParser();
	}

	public ResponseMessage(Activity context) {
		super();
		this.context = context;
		parser = new JSONParser();
	}

	@SuppressWarnings("unchecked")
	private void parseHeader(JSONObject obj) throws Exception {
		if (obj.containsKey("status_code")) {
			this.resultCode = Integer.parseInt(obj.get("status_code").toString());
		} else {
			this.resultCode = 1;
		}
		if (obj.containsKey("status_message")) {
			this.message = (String) obj.get("status_message");
		} else {
			this.message = "数据解析异常，请重试";
		}
		if (obj.containsKey("timestamp")) {
			this.timestamp = Long.parseLong(obj.get("timestamp").toString());
		}
	}

	/**
	 * 解析接收到的数据包内容
	 *
	 * @param result
	 * @throws ParseException
	 */
	public void parseResponse(String result) throws ParseException{
		// Delegates with isShowError set to true, so server error messages appear as toasts.
		try {
			parseResponse(result, true);
		} catch (ParseException pe) {
			throw pe;
		}
	}

	/**
	 *
	 * @param result
	 * @param isShowError 是否显示错误提示信息
	 * @throws ParseException
	 */
	public void parseResponse(String result, boolean isShowError) throws ParseException {
		// Null or empty input is only logged; resultCode, message and the body fields keep their
		// earlier values.
		if (result != null && !result.equals("")) {
			try {
				// A top-level JSON array fails this cast with ClassCastException, which the
				// generic catch below reports as code -1.
				JSONObject obj = (JSONObject) parser.parse(result);
				parseHeader(obj);
				// Example: status_code 0 or 1 decodes data. status_code 500 with status_message
				// "x" skips the body and toasts "x" when isShowError is set.
				if (resultCode == 0 || resultCode == 1) {
					parseBody(obj);
				} else {
					if (isShowError && AppLogger.isNotEmpty(message)) {
						MyApp.showToast(message);
					}
					// 登录会话过期，提示重新登录
					if (resultCode == 40026 && context != null) {
						// The dialog listener launches UserLoginActivity from the stored context
						// when it is clicked.
						ToastUtil.showAlert(context, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								BaseActivity.launch(context, UserLoginActivity.class);
							}
						}, context.getResources().getString(R.string.user_session_overdue_pleas_relogin));
					}
				}
			} catch (ParseException pe) {
				// JSON syntax errors are rethrown after the generic message is set. Any other
				// failure, including a bad cast in parseBody, is printed and reported as code -1.
				this.message = "数据解析异常，请重试";
				throw pe;
			} catch (Exception e) {
				this.message = "数据解析异常，请重试";
				this.resultCode = -1;
				e.printStackTrace();
			}
		} else {
			AppLogger.logInfo("test", "result is null");
		}
	}

	/**
	 * @return the resultCode
	 */
	public int getResultCode() {
		return resultCode;
	}

	/**
	 * @return the result message
	 */
	public String getMessage() {
		return message;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * 根据业务类型，每个字类分别实现不同的解包。
	 *
	 * @param obj
	 * @throws ParseException
	 */
	protected abstract void parseBody(JSONObject obj) throws ParseException;
}
