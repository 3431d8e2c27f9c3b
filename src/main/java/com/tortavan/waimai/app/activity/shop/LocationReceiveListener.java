/*
 * Receives each Baidu location fix for the home screen and stops further fixes. It fills the app's
 * current location from the fix or, if the fix has no address, from the last location saved as
 * JSON in preferences. That location is then saved as the last location, shown as the address, and
 * used to load shops. If neither source has an address, the screen shows the location-failed state
 * and loads nothing.
 */
package com.tortavan.waimai.app.activity.shop;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.MyLocationVO;

/**
 * 百度地址定位侦听类
 *
 */
public final class LocationReceiveListener implements BDLocationListener {
	/**
     * 主界面类
     */
    private HomeActivity activity;
	
    /**
     * 构造函数
     */
	public LocationReceiveListener(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}
	
    /**
     * 百度地址定位侦听方法
     */
    @Override
    public final void onReceiveLocation(final BDLocation location) {
        // 停止定位
        this.activity.app.getLocationClient().stop();
        // The map area is made clickable first; the failure path below turns it off again.
        this.activity.mapLayout.setClickable(true);
        // A null fix and a fix with an empty address string both use the saved last_location entry
        // instead.
        if (location == null || AppLogger.isEmpty(location.getAddrStr())) {
            // 地址定位失败，取上次定位地址
            MyLocationVO lastLoc = (MyLocationVO) AppLogger.fromJson(new LocationFallbackToken(this), MyApp.prefs.getString("last_location", ""));
            // With no cached entry or an empty cached address, the wait dialog closes and the shop
            // list shows empty in mode 1. The return skips saving, address update and loading.
            if (lastLoc == null || AppLogger.isEmpty(lastLoc.getAddr())) {
                // 提示定位失败界面
                this.activity.waitDialog.dismiss();
                this.activity.setAddress(this.activity.getString(R.string.location_failed));
                // 显示空内容提示
                this.activity.shopAdapter.setMode(1);
                this.activity.shopAdapter.appendItems(null, false);
                this.activity.showFooterEmpty();
                this.activity.mapLayout.setClickable(false);
                return;
            } else {
                // The fields are copied one by one into the existing current-location object:
                // city, coordinates, address and district.
                this.activity.app.getCurrentLocation().setCity(lastLoc.getCity());
                this.activity.app.getCurrentLocation().setLat(lastLoc.getLat());
                this.activity.app.getCurrentLocation().setLng(lastLoc.getLng());
                this.activity.app.getCurrentLocation().setAddr(lastLoc.getAddr());
                this.activity.app.getCurrentLocation().setDistrict(lastLoc.getDistrict());
            }
        } else if (AppLogger.isEmpty(location.getAddrStr())) {
            // 地址定位失败，取上次定位地址
            MyLocationVO lastLoc = (MyLocationVO) AppLogger.fromJson(new LocationCacheToken(this), MyApp.prefs.getString("last_location", ""));
            if (lastLoc != null) {
                this.activity.app.getCurrentLocation().setCity(lastLoc.getCity());
                this.activity.app.getCurrentLocation().setLat(lastLoc.getLat());
                this.activity.app.getCurrentLocation().setLng(lastLoc.getLng());
                this.activity.app.getCurrentLocation().setAddr(lastLoc.getAddr());
                this.activity.app.getCurrentLocation().setDistrict(lastLoc.getDistrict());
            }
        } else {
            // The fix's latitude and longitude go into lat and lng, together with its city,
            // address string and district.
            this.activity.app.getCurrentLocation().setCity(location.getCity());
            this.activity.app.getCurrentLocation().setLat(location.getLatitude());
            this.activity.app.getCurrentLocation().setLng(location.getLongitude());
            this.activity.app.getCurrentLocation().setAddr(location.getAddrStr());
            this.activity.app.getCurrentLocation().setDistrict(location.getDistrict());
        }

        // 保存地址
        this.activity.app.setLastLocation(this.activity.app.getCurrentLocation());

        // 更新界面
        this.activity.setAddress(this.activity.app.getCurrentLocation().getAddr());
        // Shops are only requested when no page load is running, so a fix that arrives mid-load
        // does not start a second request.
        if (!this.activity.loadingMore) {
            this.activity.loadShopList();
        }
    }
}
