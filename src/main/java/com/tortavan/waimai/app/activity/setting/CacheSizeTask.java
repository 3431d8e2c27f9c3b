/*
 * Measures the image loader's disk cache in the background and shows the result in the settings
 * screen's cache size text. doInBackground sums the cache folder size through AppLogger and
 * formats it with two decimals in the largest unit reaching 1. onPostExecute then writes that
 * string on the UI thread.
 */
package com.tortavan.waimai.app.activity.setting;

import android.os.AsyncTask;

import com.tortavan.waimai.app.pay.AppLogger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.math.BigDecimal;

final class CacheSizeTask extends AsyncTask<Object, Object, Object> {

	private SettingSecondActivity activity;

	CacheSizeTask(SettingSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		File cacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
		double bytes = AppLogger.getFolderSize(cacheDir);
		String result = "";
		double value;
		// Shows the size in the largest unit that is at least 1
		if ((value = bytes / 1024) < 1) {
			result = "";
		} else if ((value /= 1024) < 1) {
			result = new BigDecimal(Double.toString(value * 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} else if ((value /= 1024) < 1) {
			result = new BigDecimal(Double.toString(value * 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} else if ((value /= 1024) < 1) {
			result = new BigDecimal(Double.toString(value * 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} else {
			result = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		activity.cacheSizeText.setText((String) result);
	}
}
