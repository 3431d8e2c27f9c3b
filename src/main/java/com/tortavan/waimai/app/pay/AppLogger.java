/*
 * Static helpers in sections: Gson parsing, regex checks on user input, the pinyin index letter of
 * a name, signature checking of a payment result, folder size, view lookup and styling, and
 * logging. Many public methods are aliases that forward to one implementation, so a change in
 * behavior belongs in the target method. The only shared state is the Gson instance and the
 * precompiled patterns, none of which change after loading.
 */
package com.tortavan.waimai.app.pay;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具：JSON（Gson）、输入校验、视图辅助、日志与统计事件
 */
public final class AppLogger {

	private static final String TAG = "ETS_Android";

	/**
	 * One Gson instance, built once with default settings, serves every toJson and fromJson call.
	 */
	private static final Gson gson = new Gson();

	/** 手机号：1开头的11位数字 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	/** 密码：6-16位非空白字符 */
	private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

	private static final Pattern URL = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);

	/** 支付结果 desc 中的 key={value} 项 */
	private static final Pattern RESULT_ITEM = Pattern.compile("([A-Za-z_]+)=\\{([^}]*)\\}");

	/** 拼音首字母与其在GB2312中的起始区位码 */
	private static final char[] INDEX_LETTERS = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K',
			'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z' };
	/**
	 * This array has one more entry than INDEX_LETTERS. The last value only closes the Z range, so
	 * INDEX_CODES[i + 1] stays in bounds for every letter.
	 */
	private static final int[] INDEX_CODES = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
			3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };

	private AppLogger() {
	}

	// ---------------- JSON ----------------

	/**
	 * JSON转对象；空串或格式不符时返回null
	 */
	public static <T> T fromJson(TypeToken<T> token, String json) {
		// Null and empty input return null without calling Gson, so for callers null means both
		// "no data" and "bad data".
		if (isEmpty(json)) {
			return null;
		}
		try {
			return gson.fromJson(json, token.getType());
		} catch (Exception e) {
			// A parse error is logged and swallowed, so malformed JSON produces a null result.
			logException(e);
			return null;
		}
	}

	public static <T> T fromJsonType(TypeToken<T> token, String json) {
		return fromJson(token, json);
	}

	public static <T> T deserialize(TypeToken<T> token, String json) {
		return fromJson(token, json);
	}

	/**
	 * 对象转JSON
	 */
	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}

	public static String toJsonString(Object obj) {
		return toJson(obj);
	}

	public static String serialize(Object obj) {
		return toJson(obj);
	}

	// ---------------- 校验 ----------------

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isNotBlank(String str) {
		// Unlike isNotEmpty, this trims first: "  " counts as empty here but not for isNotEmpty.
		return str != null && str.trim().length() > 0;
	}

	/**
	 * 是否展示该提示信息（非空即展示）
	 */
	public static boolean shouldShow(String message) {
		return isNotBlank(message);
	}

	public static boolean isMobile(String mobile) {
		// Only the whole string counts: 1 followed by ten digits passes, while a +86 prefix,
		// spaces or dashes fail.
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static boolean isValidMobile(String mobile) {
		return isMobile(mobile);
	}

	public static boolean isValidPhone(String mobile) {
		return isMobile(mobile);
	}

	public static boolean isValidPassword(String password) {
		// Any 6 to 16 non-space characters pass: "abc123" passes, while "abc 123" and "abc12"
		// fail.
		return password != null && PASSWORD.matcher(password).matches();
	}

	public static boolean isPassword(String password) {
		return isValidPassword(password);
	}

	public static boolean isPasswordFilled(String password) {
		return isNotEmpty(password);
	}

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	public static boolean isValidEmail(String email) {
		return isEmail(email);
	}

	public static boolean isValidUrl(String url) {
		// The address is trimmed before matching, so leading or trailing spaces are tolerated.
		return url != null && URL.matcher(url.trim()).matches();
	}

	/**
	 * 详细地址栏是否为空：为空时定位，已有内容时（清除图标）清空
	 */
	public static boolean isInfoEmpty(String info) {
		return isEmpty(info);
	}

	/**
	 * 名字首字是否可归入字母索引（字母或汉字）
	 */
	public static boolean isIndexable(String name) {
		if (isEmpty(name)) {
			return false;
		}
		char c = name.charAt(0);
		// Digits, symbols and characters outside the range 0x4E00 to 0x9FA5 return false.
		return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= 0x4E00 && c <= 0x9FA5);
	}

	/**
	 * 取首字的索引字母：字母原样返回，汉字取拼音首字母（GB2312一级汉字），其余返回"#"
	 */
	public static String getIndexLetter(String first) {
		if (isEmpty(first)) {
			return "#";
		}
		char c = first.charAt(0);
		if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
			// Latin letters come back unchanged, so "b" gives lower-case "b", not "B".
			return String.valueOf(c);
		}
		try {
			byte[] bytes = String.valueOf(c).getBytes("GB2312");
			// Only a two-byte GB2312 encoding is looked up; any other result falls through to "#".
			if (bytes.length == 2) {
				// Example: bytes 0xB0 0xA1 give (176 - 160) * 100 + (161 - 160) = 1601, which
				// falls in the first range and yields A.
				int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
				for (int i = 0; i < INDEX_LETTERS.length; i++) {
					// Ranges are half-open, so a code equal to a bound belongs to the next letter.
					// Codes below 1601, or from 5590 up, return "#".
					if (code >= INDEX_CODES[i] && code < INDEX_CODES[i + 1]) {
						return String.valueOf(INDEX_LETTERS[i]);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			logException(e);
		}
		return "#";
	}

	/**
	 * 校验支付结果 desc（key={value};...;sign={...}）的签名：
	 * 除sign外各项按名称升序拼接后加key做md5，与sign一致返回2，不一致返回1，无签名返回0
	 */
	public static int verifyResult(String desc) {
		// The TreeMap sorts items by name and keeps only the last value of a repeated name.
		Map<String, String> items = new TreeMap<String, String>();
		// A null desc is matched as empty, so it yields no items and returns 0.
		Matcher m = RESULT_ITEM.matcher(desc == null ? "" : desc);
		while (m.find()) {
			items.put(m.group(1), m.group(2));
		}
		String sign = items.remove("sign");
		if (sign == null) {
			return 0;
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> item : items.entrySet()) {
			// Example: desc b={2};a={1};sign={X} builds "a=1&b=2", then "&key=" and
			// PayConfig.signKey are appended before hashing.
			sb.append(sb.length() == 0 ? "" : "&").append(item.getKey()).append('=').append(item.getValue());
		}
		String md5 = Md5Util.md5(sb.append("&key=").append(PayConfig.signKey).toString());
		// The comparison ignores case, so the sign matches whatever letter case Md5Util.md5
		// produces.
		return sign.equalsIgnoreCase(md5) ? 2 : 1;
	}

	/**
	 * 文件夹大小（字节）
	 */
	public static long getFolderSize(File file) {
		// A null or missing path counts as 0 bytes, and a plain file counts as its length.
		if (file == null || !file.exists()) {
			return 0L;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0L;
		File[] children = file.listFiles();
		// listFiles returns null for an unreadable directory, which is then counted as empty.
		for (int i = 0; children != null && i < children.length; i++) {
			size += getFolderSize(children[i]);
		}
		return size;
	}

	// ---------------- 视图 ----------------

	/**
	 * ViewHolder方式查找子View（缓存于convertView的tag）
	 */
	@SuppressWarnings("unchecked")
	public static View findView(View convertView, int id) {
		// The view's tag holds the cache. Any other tag object is replaced by a new SparseArray,
		// so the tag must not be used for anything else on that view.
		Object tag = convertView.getTag();
		SparseArray<View> holder;
		if (tag instanceof SparseArray) {
			holder = (SparseArray<View>) tag;
		} else {
			holder = new SparseArray<View>();
			convertView.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = convertView.findViewById(id);
			holder.put(id, child);
		}
		return child;
	}

	public static View findHolderView(View convertView, int id) {
		return findView(convertView, id);
	}

	/**
	 * 设置TextView四周图片（资源id，0为无）
	 */
	public static void setCompoundDrawables(Context context, TextView view, int left, int top,
			int right, int bottom) {
		view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}

	public static void setDrawables(Context context, TextView view, int left, int top, int right,
			int bottom) {
		setCompoundDrawables(context, view, left, top, right, bottom);
	}

	/**
	 * 设置TextView右侧图片与文字颜色
	 */
	public static void setDrawableAndColor(Context context, TextView view, int drawableId,
			int colorId) {
		setCompoundDrawables(context, view, 0, 0, drawableId, 0);
		// colorId is a color resource id, not a color value.
		view.setTextColor(context.getResources().getColor(colorId));
	}

	public static void setTextDrawable(Context context, TextView view, int drawableId, int colorId) {
		setDrawableAndColor(context, view, drawableId, colorId);
	}

	public static void setTextDrawableAndColor(Context context, TextView view, int drawableId,
			int colorId) {
		setDrawableAndColor(context, view, drawableId, colorId);
	}

	/**
	 * 设置文字大小（sp）
	 */
	public static void initTextStyle(Context context, TextView view, int sizeSp) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
	}

	/**
	 * 设置背景（资源id，0为无）与文字颜色
	 */
	public static void applyTextStyle(Context context, TextView view, int backgroundId, int colorId) {
		view.setBackgroundResource(backgroundId);
		view.setTextColor(context.getResources().getColor(colorId));
	}

	/**
	 * 圆角背景：填充色、1px描边色、圆角半径（px）
	 */
	public static GradientDrawable createRoundedDrawable(int fillColor, int strokeColor, int radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(fillColor);
		// The stroke is always 1 px wide, whatever the screen density.
		drawable.setStroke(1, strokeColor);
		drawable.setCornerRadius(radius);
		return drawable;
	}

	// ---------------- 日志与统计 ----------------

	public static void log(String tag, String msg) {
		// String.valueOf logs a null message as the text null.
		Log.i(tag, String.valueOf(msg));
	}

	public static void logInfo(String tag, String msg) {
		log(tag, msg);
	}

	public static void logDebug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		logDebug(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void logException(Throwable e) {
		Log.e(TAG, String.valueOf(e), e);
	}

	public static void log(Throwable e) {
		logException(e);
	}

	public static void logError(Throwable e) {
		logException(e);
	}

	public static void error(Throwable e) {
		logException(e);
	}

	public static void printStackQuietly(Throwable e) {
		logException(e);
	}

	/**
	 * 统计事件（只记日志）
	 */
	public static void logEvent(Context context, String eventId, Map<String, String> values) {
		Log.i(TAG, eventId + " " + values);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> values) {
		logEvent(context, eventId, values);
	}
}
