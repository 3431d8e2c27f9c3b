/*
 * Receives a fix from the Baidu location client, copies its latitude, longitude, city, address
 * string and district into a new MyLocationVO on the activity, and passes it to applyLocation. It
 * then unregisters the listener held in activity.locationListener; a null fix or a finishing
 * activity skips all of this.
 */
package com.tortavan.waimai.app.activity.setting;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.MyLocationVO;

public final class LocationListener implements BDLocationListener {

	private SettingAddressEditActivity activity;
	
	public LocationListener(SettingAddressEditActivity activity) {

		this.activity = activity;
	}
	
	@Override
	public final void onReceiveLocation(BDLocation location) {

		AppLogger.log(activity.className, "location onReceiveLocation");
		if (location != null && activity.activity != null && !activity.activity.isFinishing()) {
			activity.myLocation = new MyLocationVO();
			activity.myLocation.setLat(location.getLatitude());
			activity.myLocation.setLng(location.getLongitude());
			activity.myLocation.setCity(location.getCity());
			activity.myLocation.setAddr(location.getAddrStr());
			activity.myLocation.setDistrict(location.getDistrict());
			activity.applyLocation(activity.myLocation);
			// Errors from unregistering are swallowed so they cannot undo or interrupt a fix that
			// was already applied.
			try {
				activity.locationClient.unRegisterLocationListener(activity.locationListener);
			} catch (Exception ignored) {}
		}
	}
}
