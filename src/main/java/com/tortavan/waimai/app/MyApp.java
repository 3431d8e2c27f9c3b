/*
 * Holds app-wide session state: the signed-in user, delivery contacts, and the current and last
 * location. It also exposes shared image display options and a toast helper through static fields.
 * onCreate configures the image loader, creates the location client, opens the preference store,
 * restores the user from the "user_info" entry, and starts the push and feedback services. The
 * static options, appContext and prefs are null until onCreate runs, so showToast,
 * getDisplayImageOptions, setUserInfo and setLastLocation depend on it. setUserInfo and
 * setLastLocation persist serialized values, while setContacts and setCurrentLocation keep data in
 * memory only.
 */
package com.tortavan.waimai.app;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.tortavan.waimai.app.base.DefaultImageLoadingListener;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.prefs.PreferenceStore;
import com.tortavan.waimai.app.vo.ContactVO;
import com.tortavan.waimai.app.vo.MyLocationVO;
import com.tortavan.waimai.app.vo.UserInfoVO;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.fb.push.FeedbackPush;
import com.umeng.message.PushAgent;

import java.util.List;

public class MyApp extends Application {
	private LocationClient locationClient;

	private UserInfoVO userInfo;

	// 收货地址
	private List<ContactVO> contacts;

	private MyLocationVO currentLocation;
	private MyLocationVO lastLocation;

	/**
	 * Shared by all image views through getDisplayImageOptions; it is null until onCreate builds
	 * it.
	 */
	private static DisplayImageOptions options;

	private static Context appContext;

	public static PreferenceStore prefs;

	private ImageLoadingListener imageLoadingListener;

	public static DisplayImageOptions getDisplayImageOptions() {
		return options;
	}

	/**
	 * Shows an empty string when AppLogger.isEmpty reports the content empty; it needs appContext,
	 * which onCreate sets.
	 */
	public static void showToast(String content) {
		Toast.makeText(appContext, AppLogger.isEmpty(content) ? "" : content,
				Toast.LENGTH_SHORT).show();
	}

	public MyApp() {
		imageLoadingListener = new DefaultImageLoadingListener();
	}

	/**
	 * Keeps a field-by-field copy of addr, city, district, lat and lng, so later setter calls on
	 * the caller's object don't reach lastLocation. The passed object itself is what gets
	 * serialized under "last_location".
	 */
	public final void setLastLocation(MyLocationVO location) {
		lastLocation = new MyLocationVO();
		lastLocation.setAddr(location.getAddr());
		lastLocation.setCity(location.getCity());
		lastLocation.setDistrict(location.getDistrict());
		lastLocation.setLat(location.getLat());
		lastLocation.setLng(location.getLng());

		prefs.putString("last_location",
				AppLogger.serialize(location));
	}

	public final void setUserInfo(UserInfoVO userInfo) {
		this.userInfo = userInfo;
		prefs.putString("user_info",
				AppLogger.serialize(userInfo));
	}

	public final void setContacts(List<ContactVO> contacts) {
		this.contacts = contacts;
	}

	public final LocationClient getLocationClient() {
		return locationClient;
	}

	/**
	 * Same copy as setLastLocation, but nothing is written to prefs; a null location throws a
	 * NullPointerException on the first getter.
	 */
	public final void setCurrentLocation(MyLocationVO location) {
		currentLocation = new MyLocationVO();
		currentLocation.setAddr(location.getAddr());
		currentLocation.setCity(location.getCity());
		currentLocation.setDistrict(location.getDistrict());
		currentLocation.setLat(location.getLat());
		currentLocation.setLng(location.getLng());
	}

	public final MyLocationVO getLastLocation() {
		return lastLocation;
	}

	public final List<ContactVO> getContacts() {
		return contacts;
	}

	/**
	 * Lazily creates an empty location, so callers never receive null.
	 */
	public final MyLocationVO getCurrentLocation() {
		if (currentLocation == null) {
			currentLocation = new MyLocationVO();
		}
		return currentLocation;

	}

	public final UserInfoVO getUserInfo() {
		return userInfo;
	}

	public final ImageLoadingListener getImageLoadingListener() {
		return imageLoadingListener;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		appContext = this.getApplicationContext();

		Context context = this.getApplicationContext();

		// LIFO loads the most recently requested images first, and MD5 hashes of the URIs serve as
		// cache file names. The disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes, and
		// only one size of each image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_dish)
				.showImageForEmptyUri(R.drawable.default_dish)
				.showImageOnFail(R.drawable.default_dish).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();

		/**
		 * 初始化百度地图
		 */
		SDKInitializer.initialize(getApplicationContext());
		locationClient = new LocationClient(this.getApplicationContext());

		// Starts each launch with an empty last location; the stored "last_location" string is not
		// read back here.
		lastLocation = new MyLocationVO();

		// Must be created before the user is restored below and before either persisting setter is
		// called.
		prefs = new PreferenceStore(getApplicationContext(),
				"login_user_info");
		
		// When nothing is stored yet, the default "" is what gets passed to deserialize.
		userInfo = AppLogger.deserialize(
				new StoredUserInfoToken(this),
				prefs.getString("user_info",
						""));
		
		// umeng的消息
		PushAgent.getInstance(
				MyApp.this).setDebugMode(true);

		// umeng的Feedback
		com.tortavan.waimai.app.umeng.fb.FeedbackHelper.getInstance(this).start();

		FeedbackPush.getInstance(this).init(
				true);
	}
}
