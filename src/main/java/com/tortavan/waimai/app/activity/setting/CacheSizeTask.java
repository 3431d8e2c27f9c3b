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
		File f = ImageLoader.getInstance().getDiskCache().getDirectory();
		double l = AppLogger.getFolderSize(f);
		String result = "";
		double r;
		// Shows the size in the largest unit that is at least 1
		if ((r = l / 1024) < 1) {
			result = "";
		} else if ((r /= 1024) < 1) {
			BigDecimal objD1 = new BigDecimal(Double.toString(r * 1024));
			result = objD1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
		} else if ((r /= 1024) < 1) {
			BigDecimal objD1 = new BigDecimal(Double.toString(r * 1024));
			result = objD1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
		} else if ((r /= 1024) < 1) {
			BigDecimal objD1 = new BigDecimal(Double.toString(r * 1024));
			result = objD1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
		} else {
			BigDecimal objD1 = new BigDecimal(r);
			result = objD1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		activity.cacheSizeText.setText((String) result);
	}
}
