/*
 * Wraps the StatSDKService statistics library. It holds the event ids as public strings, builds
 * time-stamped group strings, reports a network name, and forwards events, timed events,
 * durations, and page pause and resume. initMTJForOnce sets the app channel at most once per
 * process. Every forwarding method skips a null context (and, for events, an empty id), replaces a
 * null description with "", and swallows any exception, so statistics failures never reach the
 * caller. Every call passes the same mtjAppId.
 */
package com.baidu.android.account.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.baidu.mtjstatsdk.StatSDKService;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StatisticsUtil {

    /**
     * These are the ids passed as eventId to the onEvent family, grouped by flow: first login,
     * second login, SMS login and SMS registration.
     */
    public static String START_LOGIN = "start_login";

	public static String EVENT_ENTER_SECONDLOGIN = "event_enter_secondlogin";

	public static String EVENT_SECONDLOGIN_SUCCESS = "event_secondlogin_success";
	public static String EVENT_SECONDLOGIN_FAIL = "event_secondlogin_fail";
	public static String EVENT_SECONDLOGIN_SWITCH = "event_secondlogin_switch";
	
	public static String EVENT_ENTER_FIRSTLOGIN = "event_enter_firstlogin";
	public static String EVENT_CLICK_LOGIN = "event_click_login";
	public static String EVENT_CLICK_ONEKEY = "event_click_onekey";
	public static String EVENT_CLICK_SMSLOGIN = "event_click_smslogin";

	public static String EVENT_LOGIN_SUCCESS = "event_login_success";
	public static String EVENT_LOGIN_FAIL = "event_login_fail";
	public static String EVENT_ONEKEY_SUCCESS = "event_onekey_success";
	public static String EVENT_ONEKEY_FAIL = "event_onekey_fail";

	public static String EVENT_ENTER_SMSLOGIN = "event_enter_smslogin";
	public static String EVENT_CLICK_SMSCODE = "event_click_smscode";
	public static String EVENT_GETSMSCODE_SUCCESS = "event_getsmscode_success";
	public static String EVENT_GETSMSCODE_FAIL = "event_getsmscode_fail";
	public static String EVENT_CLICK_SMSREG = "event_click_smsreg";

	public static String EVENT_SMSREG_SUCCESS = "event_smsreg_success";
	public static String EVENT_SMSREG_FAIL = "event_smsreg_fail";
	
	/**
	 * The flag is set before calling the library, so a call that throws is not retried on the next
	 * invocation.
	 */
	private static boolean hasInitMtj = false;

	private static final String mtjAppId = "YOUR_MTJ_APP_ID"; // MTJ 统计的 appId

	/**
	 * Every argument adds an underscore, even a null or empty one, and then the timestamp follows.
	 * For example, ("a", null, "b") gives "a__b_" plus 14 digits, and no arguments give the
	 * timestamp alone. A null array gives "".
	 */
	public static final String getGroupStr(String ...args){
		if (args != null) {
			StringBuilder sb = new StringBuilder();
			for(int i = 0; i < args.length; i++) {
				if (!TextUtils.isEmpty(args[i])) {
					sb.append(args[i]);
				}
				sb.append("_");
			}
			sb.append(getTime());
			return sb.toString();
		}
		return "";
	}

	@SuppressLint("DefaultLocale")
	public static final String getNetName(Context context){
		ConnectivityManager connect = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connect == null){
			return "";
		}else{
			NetworkInfo netInfo = connect.getActiveNetworkInfo();
			if(netInfo == null){
				return "";
			}else{
				if(netInfo.getType() == ConnectivityManager.TYPE_WIFI){
					return "wifi";
				}else if(netInfo.getTypeName() != null && netInfo.getExtraInfo() != null){
					return netInfo.getExtraInfo().toLowerCase();
				}
			}
		}
		return "";
	}

	@SuppressLint("SimpleDateFormat")
	public static final String getTime(){
		Date d=new Date();
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sf.format(d);
	}

	/**
	 * 初始化Mtj统计
	 * 
	 * @param context
	 */
	public static void initMTJForOnce(Context context) {
		try {
			if (context != null && !hasInitMtj) {
				hasInitMtj = true;
				StatSDKService.setAppChannel(context, "login", true, mtjAppId);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * The short overloads delegate with an empty description, and a count where one is given, so
	 * the guards live in the full forms only.
	 */
	public static void onEvent(Context context, String eventId) {
		onEvent(context, eventId, "");
	}

	public static void onEvent(Context context, String eventId, int eventCount) {
		onEvent(context, eventId, "", eventCount);
	}

	public static void onEvent(Context context, String eventId, String eventDescription) {
		if (context != null && !(TextUtils.isEmpty(eventId))) {
			try {
				StatSDKService.onEvent(context, eventId, eventDescription == null ? ""
						: eventDescription, mtjAppId);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same guards as the three-argument form; eventCount is passed on to the library unchanged.
	 */
	public static void onEvent(Context context, String eventId, String eventDescription,
			int eventCount) {
		if (context != null && !(TextUtils.isEmpty(eventId))) {
			try {
				StatSDKService.onEvent(context, eventId, eventDescription == null ? ""
						: eventDescription, eventCount, mtjAppId);
			} catch (Exception e) {
			}
		}
	}

	public static void onEventDuration(Context context, String eventId, long durations) {
		onEventDuration(context, eventId, "", durations);
	}

	/**
	 * Reports a finished event with a duration supplied by the caller, in place of an onEventStart
	 * and onEventEnd pair.
	 */
	public static void onEventDuration(Context context, String eventId, String eventDescription,
			long durations) {
		if (context != null && !(TextUtils.isEmpty(eventId))) {
			try {
				StatSDKService.onEventDuration(context, eventId, eventDescription == null ? ""
						: eventDescription, durations, mtjAppId);
			} catch (Exception e) {
			}
		}
	}

	public static void onEventEnd(Context context, String eventId) {
		onEventEnd(context, eventId, "");
	}

	public static void onEventEnd(Context context, String eventId, String eventDescription) {
		if (context != null && !(TextUtils.isEmpty(eventId))) {
			try {
				StatSDKService.onEventEnd(context, eventId, eventDescription == null ? ""
						: eventDescription, mtjAppId);
			} catch (Exception e) {
			}
		}
	}

	public static void onEventStart(Context context, String eventId) {
		onEventStart(context, eventId, "");
	}

	/**
	 * Starts a timed event in the library. End it with onEventEnd using the same eventId and
	 * description.
	 */
	public static void onEventStart(Context context, String eventId, String eventDescription) {
		if (context != null && !(TextUtils.isEmpty(eventId))) {
			try {
				StatSDKService.onEventStart(context, eventId, eventDescription == null ? ""
						: eventDescription, mtjAppId);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Activity 的onPause 回调
	 * 
	 * @param context
	 * 
	 */
	public static void onPause(Context context, String page) {
		// Call from the activity's onPause. Only the context and app id are forwarded, and a null
		// context is ignored.
		if (context != null) {
			try {
				StatSDKService.onPause(context, mtjAppId);
			} catch (Exception e) {
			}
		}
	
	}

	/**
	 * Activity 的onResume 回调
	 * 
	 * @param context
	 * 
	 */
	public static void onResume(Context context, String page) {
		// Call from the activity's onResume, paired with onPause. Only the context and app id are
		// forwarded.
		if (context != null) {
			try {
				StatSDKService.onResume(context, mtjAppId);
			} catch (Exception e) {
			}
		}
	
	}
}
