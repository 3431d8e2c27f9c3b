/*
 * Static helpers that read device state through the given context: display metrics for dp to pixel
 * conversion and screen size, the package manager for version data, and system services for
 * network, location and input method checks. Missing data or services fall back to 0, an empty
 * string, false or a no-op instead of throwing; callPhone is the exception and starts its activity
 * directly. Several methods are aliases that only forward to one implementation.
 */
package com.tortavan.waimai.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * 设备相关工具：尺寸换算、屏幕、版本、网络、定位、输入法、拨号
 */
public final class DensityUtils {

	private DensityUtils() {
	}

	/**
	 * dp转px
	 */
	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
		// 0.5 = 5.
		return (int) (dp * getDensity(context) + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int toPixels(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 屏幕尺寸 {宽, 高}（px）
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static String getDeviceId(Context context) {
		// A null ANDROID_ID is returned as an empty string.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getDeviceInfo(Context context) {
		return "model:" + Build.MODEL + " sdk:" + Build.VERSION.SDK_INT + " release:"
				+ Build.VERSION.RELEASE + " deviceId:" + getDeviceId(context);
	}

	/**
	 * Returns null when the package manager cannot find this app's own package; both version
	 * getters turn that into 0 or an empty string.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/**
	 * 按版本区分的偏好键后缀
	 */
	public static String getKeySuffix(Context context) {
		// Same value as the version name, so it is empty when no package info is found and differs
		// between releases with different version names.
		return getVersionName(context);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Counts only a network that is connected, not one that is still connecting.
		return info != null && info.isConnected();
	}

	public static boolean isLocationEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Either the GPS or the network provider being enabled is enough; a missing location
		// service gives false.
		return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	/**
	 * 输入法是否在显示
	 */
	public static boolean isSoftInputShowing(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Based on isActive(), which reports whether some view is the input method's current
		// target, not on whether the keyboard is drawn.
		return imm != null && imm.isActive();
	}

	public static boolean isSoftInputActive(Context context) {
		return isSoftInputShowing(context);
	}

	public static boolean isKeyboardShown(Context context) {
		return isSoftInputShowing(context);
	}

	public static boolean isKeyboardActive(Context context) {
		return isSoftInputShowing(context);
	}

	public static void hideSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A null view or a missing service makes this a no-op.
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideKeyboard(Context context, View view) {
		hideSoftInput(context, view);
	}

	public static void showKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			// Focus is requested first because showSoftInput acts on the focused view;
			// SHOW_IMPLICIT marks the request as not made directly by the user.
			view.requestFocus();
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 拨打电话
	 */
	public static void callPhone(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		// Needed when the context is not an activity; ACTION_CALL places the call at once instead
		// of opening the dialer, and the number goes into the tel: URI unchanged.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
