// Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map.MapView): a plain view, no map
// tiles. It draws its map's markers around the map centre (Web Mercator at the map's zoom), shows the
// info window's view as a child above its point, and hands a tap on a marker to the map's marker
// click listener and a tap on the info window to its listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private View infoView;
	private final SparseArray<Bitmap> icons = new SparseArray<Bitmap>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setWillNotDraw(false);
		setClickable(true);
		setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE4));
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Does nothing here, unlike the SDK's map view, which resumes its map rendering in onResume
	 * and pauses it in onPause.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Only hides the info window and drops the markers; the SDK's map view also releases its map
	 * engine here.
	 */
	public void onDestroy() {
		map.hideInfoWindow();
		map.markers.clear();
	}

	/** Where a point lies on this view, in pixels. */
	PointF toScreen(LatLng p) {
		double world = 256 * Math.pow(2, map.zoom) * getResources().getDisplayMetrics().density;
		double x = (lngX(p.longitude) - lngX(map.center.longitude)) * world;
		double y = (latY(p.latitude) - latY(map.center.latitude)) * world;
		return new PointF((float) (getWidth() / 2.0 + x), (float) (getHeight() / 2.0 + y));
	}

	private static double lngX(double lng) {
		return (lng + 180) / 360;
	}

	private static double latY(double lat) {
		double s = Math.sin(Math.toRadians(lat));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	private Bitmap icon(Marker m) {
		if (m.icon == null || m.icon.resourceId == 0) {
			return null;
		}
		Bitmap b = icons.get(m.icon.resourceId);
		if (b == null) {
			b = BitmapFactory.decodeResource(getResources(), m.icon.resourceId);
			icons.put(m.icon.resourceId, b);
		}
		return b;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float r = 8 * getResources().getDisplayMetrics().density;
		paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
		for (Marker m : map.markers) {
			PointF p = toScreen(m.position);
			Bitmap b = icon(m);
			if (b != null) {
				canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight(), null);
			} else {
				canvas.drawCircle(p.x, p.y - r, r, paint);
			}
		}
	}

	void showInfoView(final InfoWindow window) {
		if (window.content == null || window.content.view == null) {
			return;
		}
		infoView = window.content.view;
		if (infoView.getParent() instanceof ViewGroup) {
			((ViewGroup) infoView.getParent()).removeView(infoView);
		}
		infoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (window.listener != null) {
					window.listener.onInfoWindowClick();
				}
			}
		});
		addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	void hideInfoView() {
		if (infoView != null) {
			removeView(infoView);
			infoView = null;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		InfoWindow window = map.infoWindow;
		if (infoView != null && window != null && window.position != null) {
			PointF p = toScreen(window.position);
			int w = infoView.getMeasuredWidth();
			int h = infoView.getMeasuredHeight();
			int x = Math.round(p.x - w / 2f);
			int y = Math.round(p.y + window.yOffset - h);
			infoView.layout(x, y, x + w, y + h);
		}
	}

	/**
	 * Only a tap that ends on a marker is handled: unlike the SDK's map, a drag or pinch neither
	 * pans nor zooms, so the centre and zoom change only through setMapStatus.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Marker hit = markerAt(event.getX(), event.getY());
			if (hit != null && map.markerClickListener != null) {
				map.markerClickListener.onMarkerClick(hit);
			}
		}
		return super.onTouchEvent(event);
	}

	/** The top marker whose icon covers the point, or null. */
	private Marker markerAt(float x, float y) {
		float d = getResources().getDisplayMetrics().density;
		Marker hit = null;
		for (Marker m : map.markers) {
			PointF p = toScreen(m.position);
			Bitmap b = icon(m);
			float w = b != null ? b.getWidth() : 16 * d;
			float h = b != null ? b.getHeight() : 16 * d;
			if (x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y
					&& (hit == null || m.zIndex >= hit.zIndex)) {
				hit = m;
			}
		}
		return hit;
	}
}
