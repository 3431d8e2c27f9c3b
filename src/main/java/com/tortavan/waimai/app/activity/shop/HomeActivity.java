/*
 * Home screen that lists nearby shops under a banner header, with three dropdown filter tabs,
 * pull-to-refresh and paged loading. setupContent builds the second-level and sort menus from
 * string arrays and calls refreshData, which resets the list, shows the wait dialog, starts Baidu
 * location and requests home data (type 10002). setupContent also requests version info (type
 * 10003). loadShopList requests shop pages as type 10001, and onResponse appends them, with
 * pageIndex, loadingMore, dataLoaded and refreshing carrying the paging state between requests.
 * The popup menu is a static field, so closeDropdownMenu needs no instance but depends on
 * setupContent having created it.
 */
package com.tortavan.waimai.app.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.adapter.HomeBannerAdapter;
import com.tortavan.waimai.app.activity.shop.adapter.ShopListAdapter;
import com.tortavan.waimai.app.api.AdAndShopMenuRequest;
import com.tortavan.waimai.app.api.ShopQueryRequest;
import com.tortavan.waimai.app.api.VersionUpdateRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.config.AppConstants;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.MenuPopupWindow;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.vo.AdAndShopMenuVO;
import com.tortavan.waimai.app.vo.VersionUpdateVO;
import com.tortavan.waimai.app.widget.dialog.VersionUpdateDialog;
import com.tortavan.waimai.app.widget.dialog.WaitDialog;
import com.tortavan.waimai.app.widget.view.ChildViewPager;
import com.tortavan.waimai.app.widget.view.HeaderRefreshListener;
import com.tortavan.waimai.app.widget.view.PointWidget;
import com.tortavan.waimai.app.widget.view.PullToRefreshView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用首页- 商铺列表
 * 
 */
@SuppressLint("ResourceAsColor")
public class HomeActivity extends BaseActivity implements HeaderRefreshListener {
	
	/** 地图布局 */
	LinearLayout mapLayout;
	
	/** 地图按钮 */
	private Button mapButton;
	
	/** 地址文字 */
	private TextView addressTextView;
	
	/** 菜品分类（全部菜品、西餐下拉菜单） */
	TextView menuTextView1, menuTextView2, menuTextView3;
	
	/** 菜品分类布局 */
	private LinearLayout menuLayout1, menuLayout2, menuLayout3;
	
	/** 商铺列表刷新布局 */
	private PullToRefreshView refreshView;
	
	/** 商铺列表 */
	ListView shopListView;
	
	/** banner headerView */
	private View bannerHeaderView;
	
	/** 商铺列表-底部 */
	private View footerView;
	
	/** 商铺列表loading */
	private View footerLoadingView;
	
	/** 商铺列表-空提示 */
	private TextView footerTextView;
	
	/** 顶部布局 */
	private LinearLayout topLayout;

	/** banner高度按屏幕宽度等比换算（480:112） */
	private int bannerHeight = 480;
	/**
	 * Banner height is screen width / bannerHeight * bannerRatio. On a 1080-pixel-wide screen that
	 * is 1080 / 480 * 112 = 252 pixels, applied in renderBanner.
	 */
	private int bannerRatio = 112;
	
	/** banner翻页控件 */
	private ChildViewPager bannerPager;
	
	/** viewPager的轮播点 */
	private PointWidget bannerIndicator;
	
	/** viewPager的适配器 */
	private HomeBannerAdapter bannerAdapter;
	
	/** 首页数据 */
	private AdAndShopMenuVO homeData = new AdAndShopMenuVO();
	
	/** 品类列表 */
	private List<AdAndShopMenuVO> menuItems = new ArrayList<AdAndShopMenuVO>();
	
	/** 排序列表 */
	private List<AdAndShopMenuVO> sortItems = new ArrayList<AdAndShopMenuVO>();
	
	/** 商铺列表Adapter */
	ShopListAdapter shopAdapter;
	
	/** 位置监听器 */
	private LocationReceiveListener locationReceiver = new LocationReceiveListener(this);
	
	/** 品类id */
	int menuId = 0;
	
	/** 排序id */
	int sortId = 0;
	
	/** 优惠id */
	int saleId = 0;
	
	/** 排序类型 */
	String orderType = "1";
	
	/** 页索引 */
	private int pageIndex = 0;
	
	/** 页尺寸 */
	private int pageSize = 10;
	
	/** 是否正在加载更多 */
	boolean loadingMore = false;
	
	/** 是否数据加载完毕 */
	boolean dataLoaded = false;
	
	/** 是否刷新中 */
	private boolean refreshing = false;
	
	/** 下拉菜单 */
	private static MenuPopupWindow menuPopup;
	
	/**
	 * 切换Tab
	 */
	private void switchTab(TextView titleText, TextView dark1, TextView dark2, 
			int position, List<AdAndShopMenuVO> itemList) {
		// 选中项高亮
		AppLogger.setDrawableAndColor(activity, titleText, R.drawable.buler_pull_up, R.color.colorBlue);
		// 切换为黑
		AppLogger.setDrawableAndColor(activity, dark1, R.drawable.buler_pull_down, R.color.colorBlack);
		// Only the tapped tab is blue with an up arrow. The popup and MenuSelectListener receive
		// the tab position (0 category, 1 second menu, 2 sort, as passed from onClick) and the
		// list being shown.
		AppLogger.setDrawableAndColor(activity, dark2, R.drawable.buler_pull_down, R.color.colorBlack);
		// 下拉
		menuPopup.show(position, itemList, 
				new MenuSelectListener(this, itemList, position), 
				new PopupDismissListener(this, titleText));
	}
	
	/**
	 * 关闭菜品下拉菜单
	 */
	public static boolean closeDropdownMenu() {

		// Uses the static popup, so setupContent must have run first. Returns true only when a
		// visible popup was hidden, which tells a caller whether the call did anything.
		if(menuPopup.isShowing()) {
			// 关闭下拉菜单
			menuPopup.hide();
			return true;
		}
		return false;
	}
	
	/**
	 * 显示Loading
	 */
	private void showLoading() {
		// The footer shows the progress view and the loading label; showFooterEmpty switches it to
		// the empty text.
		footerLoadingView.setVisibility(View.VISIBLE);
		footerTextView.setText(R.string.text_list_more_loading);
	}
	
	/**
	 * 定位当前地市
	 */
	private void startLocation() {
		
		try {
			// The listener is registered on the app-wide client each time location starts, then
			// the options are set and the client is started. Any exception is only logged.
			app.getLocationClient().registerLocationListener(locationReceiver);
			
			LocationClientOption clientOption = new LocationClientOption();
		    //打开高精度定位模式
		    clientOption.setLocationMode(LocationMode.Hight_Accuracy); 
		    // Coordinates are requested in the bd09ll system together with the address; onClick
		    // and onHeaderRefresh later check the current location's address.
		    clientOption.setCoorType("bd09ll");
		    clientOption.setIsNeedAddress(true);
		    app.getLocationClient().setLocOption(clientOption);
		    // 开始定位
		    app.getLocationClient().start();
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}
	
	/**
	 * 加载首页数据
	 */
	private void loadHomeData() {

		List<StringPair> params = new ArrayList<StringPair>();
		// The reply comes back to onResponse as type 10002.
		sendRequestWithOptions("GET", "http://api.delivery.example//Home/CuisineAndAD", params, 
				false, AppConstants.CACHE_KEY, true, 10000, 10000,
				10002);
	}
	
	/**
	 * 渲染Banner
	 */
	private void renderBanner() {
		// Without categories the header stays in the list but collapses to height 0, since it is
		// added once in initViews and never removed.
		if (homeData == null || homeData.getMenu_list().size() <= 0) {
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER);
			param.height = 0;
			bannerHeaderView.setLayoutParams(param);
			return;
		}
		// 标题栏
		if(bannerPager == null) {
			// The pager and indicator are looked up only on the first real render. Afterwards a
			// non-null bannerPager tells the shop-list branch of onResponse that the banner is
			// already drawn.
			bannerPager = (ChildViewPager) bannerHeaderView.findViewById(R.id.home_banner_pager);
			bannerIndicator = (PointWidget) bannerHeaderView.findViewById(R.id.home_banner_indicator);
			bannerPager.setBackgroundResource(R.color.colorBlue);
			bannerHeaderView.setVisibility(View.VISIBLE);
		}
		// 赋值
		if(homeData.getAd_list().size() > 0) {
			float realHeight = (float)DensityUtils.getScreenSize(this)[0]/bannerHeight*bannerRatio;
			// 设置高度
			AbsListView.LayoutParams param = 
					new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER);
			param.height = (int) realHeight;
			bannerHeaderView.setLayoutParams(param);
			// 销毁原适配器
			if(bannerAdapter != null) {
				// The old adapter is destroyed before the new one takes over the pager, so only
				// one adapter drives it.
				bannerAdapter.destroy();
			}
			bannerAdapter = new HomeBannerAdapter(activity, 
					homeData.getAd_list(), bannerPager, bannerIndicator);
		    bannerPager.setAdapter(bannerAdapter);
		} else {
			// With no ads the header collapses, but the icon preloading and default menu below
			// still run.
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER);
			param.height = 0;
			bannerHeaderView.setLayoutParams(param);
		}
		
		ImageView temp = null;
		
		for(int i=0; i<homeData.getMenu_list().size(); i++) {
			// Each ImageView is discarded right away. It exists only so the image loader fetches
			// the normal and selected icon of every category ahead of use.
			temp = new ImageView(activity);
			// 预先加载图片
			ImageLoader.getInstance().displayImage(
					homeData.getMenu_list().get(i).getMenu_icon(), temp);
			temp = new ImageView(activity);
			ImageLoader.getInstance().displayImage(
					homeData.getMenu_list().get(i).getMenu_icon_select(), temp);
		}
		
		// menuId 0 means no category is set yet, so the first category's id becomes the filter and
		// tab 1 shows the all-dishes label. A nonzero menuId is left as it is.
		if(menuId == 0) {
			menuId = homeData.getMenu_list().get(0).getMenu_id();
			menuTextView1.setText(R.string.title_tab_food_all);
		}
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_home);
	}

	@Override
	public void initViews() {
		mapLayout = (LinearLayout)findViewById(R.id.home_map_layout);
		mapButton = (Button) findViewById(R.id.home_map_button);
		addressTextView = (TextView)findViewById(R.id.home_address);
		menuTextView1 = (TextView)findViewById(R.id.shop_menu_textview1);
		menuLayout1 = (LinearLayout)findViewById(R.id.shop_menu_layout1);
		menuTextView2 = (TextView)findViewById(R.id.shop_menu_textview2);
		menuLayout2 = (LinearLayout)findViewById(R.id.shop_menu_layout2);
		menuTextView3 = (TextView)findViewById(R.id.shop_menu_textview3);
		menuLayout3 = (LinearLayout)findViewById(R.id.shop_menu_layout3);
		refreshView = (PullToRefreshView)findViewById(R.id.linear_listview);
		shopListView = (ListView)findViewById(R.id.list_view);
		// banner布局
		bannerHeaderView = getLayoutInflater().inflate(R.layout.home_banner, null);
		// 底部容器
		footerView = getLayoutInflater().inflate(R.layout.home_shop_list_footer, null);
		// 顶部容器
		topLayout = (LinearLayout)findViewById(R.id.home_top_layout);
		// The header and footer are added before setupContent sets the adapter, which older
		// ListView versions require. Passing false keeps them from being selectable.
		shopListView.addHeaderView(bannerHeaderView, null, false);
		footerLoadingView = footerView.findViewById(R.id.list_more_progress);
		footerTextView = (TextView)footerView.findViewById(R.id.list_more_label);
		shopListView.addFooterView(footerView, null, false);
		// The footer stays hidden until a non-empty shop page arrives.
		footerView.setVisibility(View.GONE);
		// Created here because initListeners attaches its dismiss listener and refreshData shows
		// it.
		waitDialog = new WaitDialog(activity, 0, true);
	}

	@Override
	public void initData() {
		
	}
	
	/**
	 * 重置定位地址
	 * 
	 * @param address
	 */
	public final void setAddress(String address) {
		// Blank text and the retry text itself both show the retry label without the dropdown
		// arrow; any other text is shown with the arrow.
		if (!AppLogger.isEmpty(address) && !getString(R.string.title_location_repeat).equals(address)) {
			AppLogger.setCompoundDrawables(activity, addressTextView, R.drawable.my_address, 0, 
					R.drawable.arrow_down, 0);
			addressTextView.setText(address);
		} else {
			AppLogger.setCompoundDrawables(activity, addressTextView, R.drawable.my_address, 0, 0, 0);
			addressTextView.setText(R.string.title_location_repeat);
		}
	}
	
	@Override
	public void initListeners() {
		mapLayout.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		menuLayout1.setOnClickListener(this);
		menuLayout2.setOnClickListener(this);
		menuLayout3.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setFootStop(true, "");
		shopListView.setOnItemClickListener(new ShopItemClickListener(this));
		shopListView.setOnScrollListener(new LoadMoreScrollListener(this));
		// 等待框隐藏监听器
		waitDialog.setOnDismissListener(new LocationDismissListener(this));
	}

	@Override
	public void setupContent() {
		setBackButton(View.GONE, 0, 0);
		setTitleRes(R.string.title_page_home);
		// 初始化文字样式
		AppLogger.initTextStyle(activity, menuTextView1, 16);
		AppLogger.initTextStyle(activity, menuTextView2, 16);
		AppLogger.initTextStyle(activity, menuTextView3, 16);
		
		shopAdapter = new ShopListAdapter(activity, shopListView);
		shopListView.setAdapter(shopAdapter);
		menuPopup = new MenuPopupWindow(this, topLayout);
		
		String items[] = null;
		// 二级菜品初始化
		menuItems = new ArrayList<AdAndShopMenuVO>();
		items = this.getResources().getStringArray(R.array.second_menu);
		// Positions 0, 1 and 2 map to ids 0, 6 and 8, and later positions keep their index, so a
		// four-entry array gives ids 0, 6, 8, 3.
		for(int i=0; i<items.length; i++) {
			// 非冗余ID
			int id = 0;
			switch(i) {
			case 0:
				id = 0;
				break;
			case 1:
				id = 6;
				break;
			case 2:
				id = 8;
				break;
			default:
				id = i;
				break;
			}
			menuItems.add(new AdAndShopMenuVO(id, items[i]));
		}
		// 默认选中
		menuItems.get(0).setSelected(true);
		menuTextView2.setText(menuItems.get(0).getMenu_name());
		// 排序初始化
		sortItems = new ArrayList<AdAndShopMenuVO>();
		items = this.getResources().getStringArray(R.array.sort_menu);
		// Sort ids are simply the array positions.
		for(int i=0; i<items.length; i++) {
			sortItems.add(new AdAndShopMenuVO(i, items[i]));
		}
		// 默认选中
		sortItems.get(0).setSelected(true);
		menuTextView3.setText(sortItems.get(0).getMenu_name());
		// Resets the list, shows the wait dialog and starts location and the home data request.
		refreshData(true);
		
		// 请求最新的版本
		List<StringPair> params = createEmptyList();
		params.add(new StringPair("system_name", "android"));
		// The version check is sent as type 10003 with system_name set to android.
		sendRequest("GET", "http://api.delivery.example//Upgrade/GetNewVersions", params, 
				false, "", 10003);
	}

	@Override
	public void onHeaderRefresh() {
		// 激活网络状态的情况下，才允许刷新
		if(DensityUtils.isNetworkAvailable(activity)) {
			// While refreshing is set, the next non-empty shop page clears the adapter before
			// appending, so old shops stay on screen until new ones arrive. Empty or failed
			// replies skip the mode change and empty footer while it is set.
			this.refreshing = true;
			// 停止之前的加载任务
			this.loadingMore = false;
			this.dataLoaded = false;
			this.cancelRequests();
			// 显示加载中
			this.showLoading();
			// loadShopList increments before sending, so resetting to 0 makes the next request ask
			// for page 1.
			this.pageIndex = 0;
			// 清空之前选择的缓存
			this.shopAdapter.resetSelection();
			// 隐藏底部提示
			this.footerView.setVisibility(View.GONE);
			// 重新主页数据
			if (homeData == null || homeData.getMenu_list() == null || 
					homeData.getMenu_list().size() == 0) {
				// Home data is fetched again only when no categories are loaded.
				loadHomeData();
			}
			// An empty address means location never resolved, so location is started again instead
			// of requesting shops directly.
			if (AppLogger.isEmpty(app.getCurrentLocation().getAddr())) {
				startLocation();
			} else {
				// 重载数据
				loadShopList();
			}
		} else {
			// Offline, only the pull header is reset; the list and the paging state stay as they
			// were.
			refreshView.resetHeader();
		}
	}
	
	/**
	 * 刷新数据
	 */
	public final void refreshData(boolean clean) {
		
		// 停止之前的加载任务
		this.loadingMore = false;
		this.dataLoaded = false;
		// 还原缓存数据
		this.shopAdapter.reset();
		// 显示等待框
		this.waitDialog.show();
		// 默认隐藏地址
		this.setAddress(getString(R.string.title_location_addressing));
		// 显示加载中
		this.showLoading();
		// 位置复原
		this.resetList();
		// 重新定位
		this.startLocation();
		// 重新主页数据
		this.loadHomeData();
	}

	@Override
	public void finish() {
		this.shopAdapter.reset();
		// Releases the adapter, stops the location client shared through the app
		// and hides the static popup, then finishes.
		app.getLocationClient().stop();
		// 标记菜品关闭
		menuPopup.hide();
		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppLogger.logDebug(className, "requestCode=" + requestCode + " resultCode=" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1001: on RESULT_OK paging is reset and page 1 is fetched for the current
		// location. Other result codes change nothing.
		case 1001:
			// 切换城市，刷新数据
			if (resultCode == RESULT_OK) {
				// 停止之前的加载任务
				this.loadingMore = false;
				this.dataLoaded = false;
				this.pageIndex = 0;
				// 总数据清空
				this.shopAdapter.reset();
				this.loadShopList();
			}
			break;
		// This 10001 is the request code used to start LocationSearchActivity in onClick,
		// unrelated to response type 10001 in onResponse.
		case 10001:
			if (resultCode == RESULT_OK) {
				// 如果不是之前的地点，就重置为新的位置并刷新
				this.setAddress(app.getCurrentLocation().getAddr());
				// 停止之前的加载任务
				this.loadingMore = false;
				this.dataLoaded = false;
				this.pageIndex = 0;
				// 总数据清空
				this.shopAdapter.reset();
				this.loadShopList();
			}
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.home_map_layout:
			// 启动搜索地点
			if(AppLogger.isNotEmpty(app.getCurrentLocation().getAddr())) {
				startActivityForResult(activity, LocationSearchActivity.class, 
						10001, null);
			} else {
				showToast("没有获取到当前位置，请刷新后重试");
			}
			break;
		case R.id.home_map_button:
			// 地图查看
			if(AppLogger.isNotEmpty(app.getCurrentLocation().getAddr())) {
				launch(activity, ShopSearchActivity.class);
			} else {
				showToast("没有获取到当前位置，请刷新后重试");
			}
			break;
		case R.id.shop_menu_layout1:
			// The category tab needs home data because its items are the home data's menu list.
			if (homeData != null) {
				switchTab(menuTextView1, menuTextView3, menuTextView2, 
						0, homeData.getMenu_list());
			}
			break;
		case R.id.shop_menu_layout2:
			switchTab(menuTextView2, menuTextView3, menuTextView1, 1, menuItems);
			break;
		case R.id.shop_menu_layout3:
			switchTab(menuTextView3, menuTextView1, menuTextView2, 2, sortItems);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResponse(final String response, int requestType) {
		super.onResponse(response, requestType);
		switch (requestType) {
		// 获取首页数据
		case 10002: 
			
			try {
				AdAndShopMenuRequest call = new AdAndShopMenuRequest();
				call.execute(response);
				// The banner is drawn now only if shops are already listed; otherwise the
				// shop-list branch draws it when the first non-empty page arrives.
				homeData = call.getAdAndShopMenu();
				if(this.shopAdapter.getItems().size() > 0) {
					renderBanner();
				}
			} catch(Exception e) {
				AppLogger.logException(e);
			}
			
			break;
		// 读取商铺列表
		case 10001: 
			try {
				// 解析数据
				ShopQueryRequest call = new ShopQueryRequest();
				call.execute(response);
				// 成功读取数据
				if(call.getStatusCode() == 1) {
					if(call.getShops() != null && call.getShops().size() > 0) {
						// 确保Banner显示
						if(bannerPager == null && homeData != null && 
								homeData.getMenu_list().size() > 0) {
							renderBanner();
						}
						// 重置刷新标记
						if(this.refreshing) {
							// The first page after a pull refresh replaces the old list instead of
							// adding to it.
							this.refreshing = false;
							this.shopAdapter.reset();
						}
						// 添加品类分页数据
						this.shopAdapter.appendItems(call.getShops(), false);
						// 显示底部容器
						this.footerView.setVisibility(View.VISIBLE);
						// 复位加载更多锁
						this.loadingMore = false;	
					} else {
						// Outside a refresh, an empty page puts the adapter in mode 2 with no
						// items and shows the empty footer. A status other than 1 does the same
						// with mode 0.
						if(!this.refreshing) {
							this.shopAdapter.setMode(2);
			            	this.shopAdapter.appendItems(null, false);
			            	this.showFooterEmpty();
						}
					}
				} else {
					if(!this.refreshing) {
						this.shopAdapter.setMode(0);
		            	this.shopAdapter.appendItems(null, false);
		            	this.showFooterEmpty();
					}
				}
				// 结束加载提示
				waitDialog.dismiss();
				// 结束刷新
				refreshView.resetHeader();
				// 标记数据结束加载
				dataLoaded = true;
			} catch(Exception e) {
				AppLogger.logException(e);
			}
			
			break;
		case 10003:
			
			try {
				// 获取最新版本信息
				VersionUpdateRequest call = new VersionUpdateRequest();
				call.executeNotifying(response, false);
				if(call.getStatusCode() == 1) {
					VersionUpdateVO newVersion = call.getVersionUpdate();
					// 判定城市列表是否有更新，如果有更新，部分数据需要刷新
					if(newVersion != null) {
						String lastTime = newVersion.getLast_city_time();
						long lastTimeMills = 0L;
						// The text "null" is treated like an empty value, and a parse failure
						// leaves 0; either way the stored time does not advance.
						if(!TextUtils.isEmpty(lastTime) && !"null".equals(lastTime)) {
							try{
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
								lastTimeMills = sdf.parse(lastTime).getTime();
							}catch(Exception e) {}
						}
						long oldTimeMills = preferences.getLong("last_city_update_time", Long.valueOf(0L));
						// The flag and the stored time change only when the server date is newer.
						// With nothing stored (0), any parsed date marks the city list as changed,
						// which makes CitySearchActivity fetch it again.
						if(oldTimeMills < lastTimeMills) {
							preferences.putBoolean("is_city_list_change", true);
							preferences.putLong("last_city_update_time", lastTimeMills);
						}
					}
					// A server version code above the installed one records the new version and
					// shows the update dialog; otherwise the stored flag is cleared.
					if(newVersion.getLast_version_code() > DensityUtils.getVersionCode(activity)) {
						// 有新的版本
						preferences.putBoolean("has_new_version", true);
						preferences.putString("new_version_name", newVersion.getLast_version_name());
						// 显示更新对话框
						new VersionUpdateDialog(this, newVersion).show();
					} else {
						preferences.putBoolean("has_new_version", false);
					}
				}
			} catch(Exception e) {
				AppLogger.logException(e);
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示空List消息
	 */
	public final void showFooterEmpty() {

		footerLoadingView.setVisibility(View.GONE);
		footerTextView.setText(R.string.list_empty);
	}
	
	/**
	 * 获取底部容器
	 */
	public final View getFooterView() {
		return footerView;
	}
	
	/**
	 * 重置列表
	 */
	public final void resetList() {
		// 停止之前的加载任务，显示加载中
        this.cancelRequests();
        this.showLoading();
        // resetList clears the adapter at once, unlike onHeaderRefresh, which keeps it until new
        // data arrives. The page index goes back to 0, so the next load asks for page 1.
        this.pageIndex = 0;
        this.loadingMore = false;
        // 总数据清空
        this.shopAdapter.reset();
        this.shopAdapter.resetSelection();
		// 隐藏底部提示
		this.footerView.setVisibility(View.GONE);
	}
	
	/**
	 * 加载列表
	 */
	public final void loadShopList() {
		
    	// 设置加载标记
    	this.loadingMore = true;
    	// 页自增
    	this.pageIndex++;
    	
    	// 拉取数据筛选的品类数据
        List<StringPair> params = new ArrayList<StringPair>();
		// Each call requests the next page for the current filter ids, order type and position.
		// loadingMore stays true until a non-empty page is appended.
		params.add(new StringPair("menu_id", String.valueOf(menuId)));
		params.add(new StringPair("sort_id", String.valueOf(sortId)));
		params.add(new StringPair("sale_id", String.valueOf(saleId)));
		params.add(new StringPair("longitude", String.valueOf(app.getCurrentLocation().getLng())));
		params.add(new StringPair("latitude", String.valueOf(app.getCurrentLocation().getLat())));
		params.add(new StringPair("order_type", orderType));
		params.add(new StringPair("page", String.valueOf(pageIndex)));
		params.add(new StringPair("page_size", String.valueOf(pageSize)));
		
		// The reply arrives in onResponse as type 10001.
		sendRequestWithOptions("GET", "http://api.delivery.example//Supplier/SupplierLists",  params,
				false, AppConstants.CACHE_KEY, true, 10000, 10000, 10001);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only delegates; key handling is left to the base class.
		return super.onKeyDown(keyCode, event);
	}

}
