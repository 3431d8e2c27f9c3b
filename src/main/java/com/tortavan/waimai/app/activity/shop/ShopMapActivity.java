/*
 * Shows a shop's location on a Baidu map. The shop passed as the serialized "data" extra supplies
 * the coordinates, name and address. initViews centres the map at zoom 18 and adds a marker, and
 * setupContent builds an info window with the address placed above the marker. The hooks depend on
 * each other: initViews needs infoWindowView from initLayout and shopLocation from initData, and
 * setupContent needs the listener from initListeners. The lifecycle overrides forward pause,
 * resume and destroy to the MapView.
 */
package com.tortavan.waimai.app.activity.shop;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.vo.ShopVO;

/**
 * ShopMapActivity显示店铺地址信息
 * 
 */
public class ShopMapActivity extends BaseActivity {

	private MapView mapView;
	BaiduMap baiduMap;

	private ShopVO shop;

	private View infoWindowView;
	private TextView infoAddressView;
	private BitmapDescriptor markerIcon;
	boolean markerSelected;
	private LatLng shopLocation;

	Marker shopMarker = null;

	private InfoWindow.OnInfoWindowClickListener infoWindowClickListener;

	InfoWindow infoWindow;
	private int infoWindowOffset;

	public ShopMapActivity() {
		new ShopMapHandler(this);
	}

	@Override
	public void initLayout() {
		// The Baidu SDK must be initialized before the layout containing the MapView is inflated.
		SDKInitializer.initialize(getApplicationContext());

		setContentView(R.layout.activity_map);
		// Inflated with no parent; it never joins the view tree and is later turned into a bitmap
		// with fromView.
		infoWindowView = LayoutInflater.from(activity).inflate(
				R.layout.map_marker_info_window_layout, null);
	}

	@Override
	public void initData() {
		// Requires the "data" extra to hold a ShopVO; its latitude and longitude become the map
		// position.
		shop = (ShopVO) getIntent().getSerializableExtra("data");
		shopLocation = new LatLng(shop.getShop_lat(), shop.getShop_long());
	}

	@Override
	public void initViews() {
		infoAddressView = infoWindowView.findViewById(R.id.shop_map_address_tv);
		mapView = findViewById(R.id.map_view);
		baiduMap = mapView.getMap();
		// Zoom is set first, then the centre moves to the shop.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
		// 将地图移动到到该位置
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLng(shopLocation);
		baiduMap.setMapStatus(mapStatusUpdate);
		markerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.marker_online_default);
		// 构建MarkerOption，用于在地图上添加Marker
		MarkerOptions markerOptions = new MarkerOptions().position(
				shopLocation).icon(markerIcon).zIndex(9).draggable(true);
		// addOverlay returns an Overlay, which is cast to Marker here.
		shopMarker = (Marker) (baiduMap.addOverlay(markerOptions));
	}

	@Override
	public void initListeners() {
		// 设置marker点击事件
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));

		// setupContent passes this listener into the InfoWindow, so it must exist before
		// setupContent runs.
		infoWindowClickListener = new InfoWindowClickListener(this);
	}

	@Override
	public void setupContent() {
		setTitleText(shop.getShop_name());
		setRightButton(View.INVISIBLE, 0, R.string.shop_like);
		infoAddressView.setText(shop.getShop_address());
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds only the dimensions are read and no bitmap is allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(),
				R.drawable.marker_online_default, options);
		infoWindowOffset = options.outHeight;
		// The negative offset equals the marker's height, so the window sits above the marker
		// icon; a 60 px marker puts it 60 px above the point.
		infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoWindowView),
				shopLocation, -infoWindowOffset, infoWindowClickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView gets destroy, pause and resume calls matching the activity's own, so the map
		// follows the activity lifecycle.
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

}
