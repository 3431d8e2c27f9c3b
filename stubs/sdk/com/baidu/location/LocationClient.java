// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient). It hands on to
// Android's LocationManager: start() takes the freshest last known location of its providers and
// delivers it as a BDLocation to every registered listener on the main looper (again every scan span
// while started, when the span is 1000 ms or more). The address comes from the nearest place of the
// stand-in's place list within 3 km. With no fix the listeners get a location with no address.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static final double ADDRESS_RADIUS = 3000;

	private Context context;
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	private Runnable locate = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = locate();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public void start() {
		handler.removeCallbacks(locate);
		started = true;
		handler.post(locate);
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(locate);
	}

	private BDLocation locate() {
		BDLocation result = new BDLocation();
		Location fix = null;
		try {
			LocationManager manager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : manager.getAllProviders()) {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (fix == null || l.getTime() > fix.getTime())) {
					fix = l;
				}
			}
		} catch (SecurityException e) {
			fix = null;
		}
		if (fix != null) {
			result.latitude = fix.getLatitude();
			result.longitude = fix.getLongitude();
			if (option.needAddress) {
				List<PlaceTable.Place> near = PlaceTable.near(result.latitude, result.longitude,
						ADDRESS_RADIUS);
				if (!near.isEmpty()) {
					result.addrStr = near.get(0).address;
					result.city = near.get(0).city;
					result.district = near.get(0).district;
				}
			}
		}
		return result;
	}
}
