/*
 * Shows one shop's menu as a sectioned dish list with a category tab list beside it, and keeps a
 * cart whose unit count and price total gate the checkout button against the shop's minimum. The
 * dish-list reply (response code 10001) fills the menu and, on the first load, replays the cart
 * saved for this shop; onPause saves the cart again. Checkout posts an order-confirm request (code
 * 10006): if the server reports changed dishes, its list replaces the cart and the menu is
 * reloaded, otherwise the order-submit screen opens. cartDishes, categoryMap, cartCount and
 * cartTotal are shared cart state, and the add, remove and clear methods update all four together.
 */
package com.tortavan.waimai.app.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.order.SubmitTakeOutOrderActivity;
import com.tortavan.waimai.app.activity.shop.adapter.CategoryTabAdapter;
import com.tortavan.waimai.app.activity.shop.adapter.ShopCategoryDishAdapter;
import com.tortavan.waimai.app.activity.shop.adapter.ShopFoodListAdapter;
import com.tortavan.waimai.app.activity.user.UserLoginActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.db.AppCacheManager;
import com.tortavan.waimai.app.db.CacheEntry;
import com.tortavan.waimai.app.api.ShopCategoryRequest;
import com.tortavan.waimai.app.api.TakeOrderRequest;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.config.AppConstants;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.NumberUtil;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.vo.FoodShopDish;
import com.tortavan.waimai.app.vo.ShopCatetoryVO;
import com.tortavan.waimai.app.vo.ShopDishVO;
import com.tortavan.waimai.app.widget.view.FatListView;
import com.tortavan.waimai.app.widget.view.MultiDirectionSlidingDrawer;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Besides the overridden hooks, the public methods addDishToCart, removeDishFromCart,
 * getCategoryMap, showDishDialog and getCartIcon let other objects work on this screen's cart and
 * dish dialog.
 */
public class ShopFoodActivity extends BaseActivity {

	/**
	 * Replaced in initData by the "orderType" extra and sent as food_type in every dish-list
	 * request.
	 */
	private String orderType = "1";
	ShopCategoryDishAdapter categoryAdapter;
	CategoryTabAdapter tabAdapter;
	private ShopFoodListAdapter cartAdapter;
	private Dialog dishDialog;

	FatListView categoryListView;
	ListView tabListView;
	/**
	 * Stays -1 until initData reads the extra; onPause uses -1 to skip saving the cart. A missing
	 * "shopId" extra gives 0, because Bundle.getInt defaults to 0.
	 */
	private int shopId = -1;
	/**
	 * Picks the analytics label after a successful dish-list reply: 1 to 4 each have their own
	 * label, and any other value uses the catch-all one.
	 */
	private int fromSource = -1;
	private String shopName;

	private ImageView noticeBadge;
	private RelativeLayout noticeLayout;
	private ImageView noticeArrow;
	private ViewFlipper noticeFlipper;
	private LinearLayout noticeContainer;
	MultiDirectionSlidingDrawer cartDrawer;
	private LinearLayout guideLayout;
	ImageView drawerArrow;
	private View drawerHandle;
	View maskView;
	/**
	 * Null until the first successful dish-list reply. setCartDishes treats null as "no menu yet",
	 * and onPause saves nothing while it is null.
	 */
	private List<ShopCatetoryVO> categoryList;
	private ImageView promoBanner;
	private LinearLayout dishTipLayout;
	private Animation cartSlideIn;
	private Animation cartSlideOut;
	private List<FoodShopDish> orderDishes = new ArrayList<FoodShopDish>();// 存储签单数据
	/**
	 * One entry per distinct dish, with the quantity held in the dish's own food_num. When it is
	 * filled through restoreCartCounts, its entries are the menu's own ShopDishVO objects, so a
	 * count change shows on both.
	 */
	private List<ShopDishVO> cartDishes = new ArrayList<ShopDishVO>();

	/**
	 * Keyed by category name, each entry holds only the dishes of that category that are in the
	 * cart. Two categories with the same name would share one entry.
	 */
	private HashMap<String, ShopCatetoryVO> categoryMap = new HashMap<String, ShopCatetoryVO>();

	private ImageView cartIconView;// 购物车

	private TextView cartCountBadge;
	private TextView cartCountLabel;
	private TextView cartTotalText;
	private Button checkoutButton;

	private int cartCount = 0;// 购物车数量
	/**
	 * Sum of food_price for each unit added; each removed unit subtracts one price.
	 */
	private float cartTotal = 0.0f;
	/**
	 * Taken from the reply's getMinimum; refreshCartState and the checkout click compare cartTotal
	 * against it.
	 */
	private float minPrice = 0.0f;
	private RelativeLayout cartOverlay;// 购物车蒙板

	LinearLayout cartPanel;// 购物车面板
	private TextView cartHeaderText;
	private Button clearCartButton;
	private ListView cartListView;
	private TextView emptyTipView;
	private LinearLayout errorLayout;
	private ImageView errorIcon;
	private TextView errorText;
	private Button retryButton;
	/**
	 * 刷新标识,如果确定单返回有差异信息,设置为true,要对购物车中信息进行重新加载
	 * It is also set for a cart handed in before the first dish-list response.
	 */
	private boolean cartChanged = false;
	/**
	 * While true, the next successful dish-list reply replays the cart cached for this shop. It is
	 * cleared after that reply, or earlier when setCartDishes hands in a cart before the menu
	 * exists.
	 */
	private boolean firstLoad = true;
	/**
	 * Rows are keyed by the shop id as a string and hold the cart as JSON.
	 */
	private AppCacheManager shopCache = new AppCacheManager();
	private ImageView cartButtonIcon;
	/**
	 * 不统计本次加入购物车事件
	 */
	private boolean suppressCountUpdate = false;


	@Override
	public void initLayout() {
		setContentView(R.layout.activity_shop_food);
	}

	@Override
	public void initData() {
		this.firstLoad = true;
		// getExtras() must not be null here, or every read below throws.
		shopId = getIntent().getExtras().getInt("shopId");
		fromSource = getIntent().getExtras().getInt("from");
		orderType = getIntent().getExtras().getString("orderType");
		shopName = getIntent().getExtras().getString("shopName");
		// The slide-in and slide-out animations are played on cartOverlay when the cart panel is
		// shown or hidden; the slide-out gets its listener in initListeners.
		cartSlideIn = AnimationUtils.loadAnimation(activity,
				R.anim.in_right_to_left);
		cartSlideOut = AnimationUtils.loadAnimation(activity,
				R.anim.out_left_to_right);
	}

	@Override
	public void initViews() {
		findViewById(R.id.relativelayout_bar);
		cartIconView = ((ImageView) findViewById(R.id.imageview_cart_ic));
		noticeBadge = ((ImageView) findViewById(R.id.notice_bag_icon));
		promoBanner = ((ImageView) findViewById(R.id.promo_banner));
		cartButtonIcon = ((ImageView) findViewById(R.id.cart_icon));
		cartCountBadge = ((TextView) findViewById(R.id.cart_count));
		cartTotalText = ((TextView) findViewById(R.id.cart_total_price));
		cartCountLabel = ((TextView) findViewById(R.id.cart_label));
		checkoutButton = ((Button) findViewById(R.id.checkout_btn));
		dishTipLayout = ((LinearLayout) findViewById(R.id.dish_shop_tip));
		tabListView = ((ListView) findViewById(R.id.food_shop_dish_tab));
		categoryListView = ((FatListView) findViewById(R.id.food_shop_category));
		cartPanel = ((LinearLayout) findViewById(R.id.cart_panel));
		cartOverlay = ((RelativeLayout) findViewById(R.id.cart_overlay));
		cartHeaderText = ((TextView) findViewById(R.id.cart_header_text));
		clearCartButton = ((Button) findViewById(R.id.clear_cart));
		cartListView = ((ListView) findViewById(R.id.food_shop_dish_cart));
		emptyTipView = ((TextView) findViewById(R.id.shop_tip));
		errorLayout = ((LinearLayout) findViewById(R.id.error_layout));
		errorIcon = ((ImageView) findViewById(R.id.error_icon));
		errorText = ((TextView) findViewById(R.id.error_text));
		retryButton = ((Button) findViewById(R.id.retry_button));
		noticeLayout = ((RelativeLayout) findViewById(R.id.layout_promo_banner_shop));
		noticeArrow = ((ImageView) findViewById(R.id.notice_detail));
		findViewById(R.id.notice_bag_icon);
		noticeFlipper = ((ViewFlipper) findViewById(R.id.notice_flipper));
		cartDrawer = ((MultiDirectionSlidingDrawer) findViewById(R.id.shop_drawer));
		noticeContainer = ((LinearLayout) findViewById(R.id.notice_text));
		guideLayout = ((LinearLayout) findViewById(R.id.shop_guide_layout));
		drawerArrow = ((ImageView) findViewById(R.id.drawer_handle_arrow));
		drawerHandle = findViewById(R.id.handle);
		maskView = findViewById(R.id.mask_layer);
		// Hidden from the start, but showNotices still measures it and adds its height to the
		// drawer's height.
		drawerArrow.setVisibility(View.GONE);
	}

	@Override
	public void initListeners() {
		// Each of these views is routed to the onClick switch below by its id.
		cartIconView.setOnClickListener(this);
		cartOverlay.setOnClickListener(this);
		cartButtonIcon.setOnClickListener(this);
		checkoutButton.setOnClickListener(this);
		clearCartButton.setOnClickListener(this);
		cartPanel.setOnClickListener(this);
		dishTipLayout.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		guideLayout.setOnClickListener(this);
		noticeArrow.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		maskView.setOnClickListener(this);
		// The drawer, the section list, the tab list and the slide-out animation each get a
		// callback object built with this activity.
		cartDrawer
				.setOnDrawerScrollListener(new FoodShowCallback(this));
		cartDrawer.setOnDrawerOpenListener(new ShowButtonCallback(this));
		cartDrawer.setOnDrawerCloseListener(new HideButtonCallback(this));
		categoryListView
				.setOnSectionChangedListener(new CategorySelectCallback(this));
		tabListView
				.setOnItemClickListener(new CategoryItemClickListener(this));
		cartSlideOut.setAnimationListener(new ShopFoodAnimationListener(this));
	}

	@Override
	public void setupContent() {
		// The right button opens the shop detail screen through the R.id.rightbutton case in
		// onClick.
		setTitleText(shopName);
		setRightButton(0, R.drawable.ic_food_search, 0);
		categoryListView.setCacheColorHint(0);
		categoryAdapter = new ShopCategoryDishAdapter(this, categoryListView);
		categoryListView.setAdapter(categoryAdapter);
		tabAdapter = new CategoryTabAdapter(activity, tabListView);
		tabListView.setAdapter(tabAdapter);
		cartAdapter = new ShopFoodListAdapter(activity, cartListView);
		cartListView.setAdapter(cartAdapter);
		// The badge and the total stay hidden until the cart has items; refreshCartState shows
		// them again.
		cartCountBadge.setVisibility(View.INVISIBLE);
		cartTotalText.setVisibility(View.INVISIBLE);
		cartTotalText.setText(getString(R.string.shop_total_label,
				NumberUtil.formatWithPattern(cartTotal, "0.##")));
		// Called last, so the adapters already exist when the reply fills them.
		loadDishList();
	}


	/**
	 * The caller passes only a non-empty list. The detail arrow and the bar are clickable when
	 * there are several notices, or one notice of 25 characters or more; for example, a single
	 * 30-character notice makes the arrow visible.
	 */
	private void showNotices(List<String> notices) {
		if (notices.size() <= 0) {
			noticeArrow.setVisibility(View.INVISIBLE);
			noticeArrow.setClickable(false);
			noticeLayout.setClickable(false);
		} else if (notices.size() == 1) {
			String notice = notices.get(0);
			if (notice.length() < 25) {
				noticeArrow.setVisibility(View.INVISIBLE);
				noticeArrow.setClickable(false);
				noticeLayout.setClickable(false);
			} else {
				noticeArrow.setVisibility(View.VISIBLE);
				noticeArrow.setClickable(true);
				noticeLayout.setClickable(true);
			}
		} else {
			noticeArrow.setVisibility(View.VISIBLE);
			noticeArrow.setClickable(true);
			noticeLayout.setClickable(true);
		}
		// A zero size with UNSPECIFIED lets each measured view report its natural size; both specs
		// are reused for the handle and the arrow further down.
		int width = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int height = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		noticeBadge.measure(width, height);
		int margin = getResources().getDimensionPixelSize(
				R.dimen.drawer_margin_vertical);
		// Text width is the screen width minus the badge and four margins (margin << 2). For
		// example, 1080 px wide, a 60 px badge and a 12 px margin give 1080 - 60 - 48 = 972 px.
		int containerWidth = getResources().getDisplayMetrics().widthPixels
				- noticeBadge.getMeasuredWidth() - (margin << 2);
		// One single-line, ellipsized view per notice goes into the flipper for the collapsed bar.
		for (int i = 0; i < notices.size(); i++) {
			String notice = notices.get(i);
			TextView t = new TextView(activity);
			t.setText(notice);
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			t.setTextColor(getColorValue(R.color.gray_dark));
			t.setSingleLine(true);
			t.setEllipsize(TextUtils.TruncateAt.END);
			noticeFlipper.addView(t);
		}
		// With a single notice the flipper just shows it; only two or more start the rotation.
		if (notices.size() > 1) {
			noticeFlipper.setOutAnimation(activity, R.anim.out_blur);
			noticeFlipper.setInAnimation(activity, R.anim.in_bottom_to_top);
			noticeFlipper.startFlipping();
		}
		int totalHeight = 0;
		int textMargin = getResources().getDimensionPixelSize(
				R.dimen.drawer_margin_bottom);
		int totalMargin = getResources().getDimensionPixelSize(R.dimen.notice_text_total_margin);
		// A second set of full, wrapping views goes into noticeContainer, and the container's
		// height is estimated from the text rather than measured.
		for (int i = 0; i < notices.size(); i++) {
			String notice = notices.get(i);
			TextView t = new TextView(activity);
			t.setText(notice);
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			t.setGravity(Gravity.LEFT);
			t.setTextColor(getColorValue(R.color.gray_dark));
			t.setIncludeFontPadding(false);
			t.setLayoutParams(new LinearLayout.LayoutParams(containerWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) t.getLayoutParams();
			params.bottomMargin = textMargin;
			t.setLayoutParams(params);
			noticeContainer.addView(t);
			String content = notices.get(i);
			Paint paint = t.getPaint();
			Rect r = new Rect();
			r.right = (int) paint.measureText(content);
			r.bottom = (int) (paint.descent() - paint.ascent());
			// The line count comes from the measured text width over the container width, rounded
			// by NumberUtil.roundTo. Each notice then adds that count times its line height, plus
			// totalMargin.
			int lines = (int) NumberUtil.roundTo(
					(float) r.right / containerWidth, 0, 0);
			totalHeight += r.bottom * lines;
			totalHeight += totalMargin;
		}
		// The container gets a fixed height equal to the estimated sum.
		ViewGroup.LayoutParams params = noticeContainer.getLayoutParams();
		params.height = totalHeight;
		noticeContainer.setLayoutParams(params);
		drawerHandle.measure(width, height);
		int handleHeight = drawerHandle.getMeasuredHeight();
		drawerArrow.measure(width, height);
		int arrowHeight = drawerArrow.getMeasuredHeight();
		// The drawer's height is set to the measured handle height plus the arrow height.
		ViewGroup.LayoutParams drawerParams = cartDrawer.getLayoutParams();
		drawerParams.height = handleHeight + arrowHeight;
		cartDrawer.setLayoutParams(drawerParams);
	}

	/**
	 * For each saved dish, it finds the first menu dish with the same food_id across all
	 * categories. It calls addDishToCart once per unit, then copies the count onto the menu dish,
	 * and saved dishes with no match are dropped. For example, a saved dish with id 7 and count 3
	 * gives three adds, so cartCount rises by 3, cartTotal by three prices, and the menu item's
	 * food_num becomes 3.
	 */
	private void restoreCartCounts(List<ShopDishVO> dishList, List<ShopCatetoryVO> cateList) {
		for (int i = 0; i < dishList.size(); i++) {
			ShopDishVO vo = dishList.get(i);
			boolean found = false;
			for (int j = 0; j < cateList.size(); j++) {
				ShopCatetoryVO c = cateList.get(j);
				for (int k = 0; k < c.getFood_list().size(); k++) {
					if (c.getFood_list().get(k).getFood_id() != vo.getFood_id()) {
						continue;
					}
					for (int count = 0; count < vo.getFood_num(); count++) {
						// Set before every add, because onDishAdded clears it after one use;
						// restored units log no analytics event.
						suppressCountUpdate = true;
						addDishToCart(c, c.getFood_list().get(k));
					}
					c.getFood_list().get(k).setFood_num(vo.getFood_num());
					found = true;
					break;
				}
				if (found)
					break;
			}
		}
	}

	/**
	 * 设置购物车菜品
	 * 
	 * @param dishList
	 *            菜品列表
	 * @param isFromOrder
	 *            是否是从确定单返回的差异化数据
	 */
	private void setCartDishes(List<ShopDishVO> dishList, boolean isFromOrder) {
		// Marks the cart as changed so reloadCart shows the reload tip and clearCart leaves the
		// new list's counts alone.
		if (isFromOrder)
			this.cartChanged = true;
		// Before the first dish-list response there is no menu yet; that pending response
		// replays the new cart in place of the saved one.
		if (categoryList == null) {
			// The list is kept as it is and replayed by the pending reply, because cartChanged is
			// set.
			cartDishes = dishList;
			cartChanged = true;
			// Set false so the pending reply does not replay the cached cart over the one handed
			// in.
			firstLoad = false;
			return;
		}
		// The menu and tabs are emptied before the reload. The next reply rebuilds them, and it
		// replays the new cart only when cartChanged is set.
		categoryList.clear();
		categoryAdapter.setCategories(categoryList);
		tabAdapter.clearItems();
		cartDishes = dishList;
		loadDishList();
	}

	/**
	 * The content views stay hidden until the dish-list response arrives. The final code 10001 is
	 * the one onResponse switches on to handle it.
	 */
	private void loadDishList() {
		noticeBadge.setVisibility(View.INVISIBLE);
		tabListView.setVisibility(View.INVISIBLE);
		promoBanner.setVisibility(View.INVISIBLE);
		checkoutButton.setVisibility(View.INVISIBLE);
		dishTipLayout.setVisibility(View.INVISIBLE);
		errorLayout.setVisibility(View.GONE);
		categoryListView.setVisibility(View.INVISIBLE);
		noticeLayout.setVisibility(View.INVISIBLE);
		// The request carries only the shop id and the order type.
		List<StringPair> params = new ArrayList<StringPair>();
		params.add(new StringPair("shop_id", String.valueOf(shopId)));
		params.add(new StringPair("food_type", String.valueOf(orderType)));
		this.sendRequestWithOptions("GET",
				"http://api.takeout.example//Supplier/GetDishList", params, true,
				AppConstants.DEFAULT_REQUEST_OPTION, true,
				10000,
				10000, 10001);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Both the notice bar and its arrow fade in the mask, then post a runnable that runs 200
		// ms later.
		case R.id.layout_promo_banner_shop:
			maskView.setAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.appear));
			maskView.setVisibility(View.VISIBLE);
			handler.postDelayed(new ShopFoodReloadRunnable(this), 200);

			break;
		case R.id.notice_detail:
			maskView.setAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.appear));
			maskView.setVisibility(View.VISIBLE);
			handler.postDelayed(new ShopFoodRefreshRunnable(this), 200);
			break;
		// Search needs a loaded menu and gets the whole category list as JSON. Its result comes
		// back under request code 10001 in onActivityResult.
		case R.id.dish_shop_tip:
			if (categoryList == null || categoryList.size() == 0) {
				showToast(getString(R.string.shop_no_dish));
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("foodList",
						AppLogger.toJson(categoryList));
				this.startActivityForResult(activity,
						ShopFoodSearchActivity.class, 10001, bundle);
			}
			break;
		case R.id.retry_button:
			loadDishList();
			break;
		case R.id.cart_icon:
			// An empty cart ignores the tap.
			if (cartCount == 0) return;
			// Sizes the list for the rows it holds now; the second call below sizes it again after
			// the adapter is refilled.
			adjustCartListHeight();
			// Shows the panel with the slide-in when it is hidden, and otherwise plays the
			// slide-out.
			if (cartPanel.getVisibility() == View.GONE) {
				cartAdapter.clearItems();
				cartAdapter.appendItems(cartDishes, false);
				adjustCartListHeight();
				cartPanel.setVisibility(View.VISIBLE);
				cartOverlay.startAnimation(cartSlideIn);
				cartHeaderText.setText(getString(R.string.shop_label_cart,
						cartCount));
			} else {
				cartOverlay.startAnimation(cartSlideOut);
			}
			HashMap<String, String> appraiseMap = new HashMap<String, String>();
			// dishNum counts distinct dishes, not units.
			appraiseMap.put("dishNum", cartDishes.size() + "");
			AppLogger.onEvent(activity, "CartCheck", appraiseMap);
			break;
		case R.id.cart_panel:
			cartOverlay.startAnimation(cartSlideOut);
			break;
		case R.id.cart_overlay:
			cartOverlay.startAnimation(cartSlideOut);
			break;
		case R.id.clear_cart:
			clearCart();
			break;
		case R.id.checkout_btn:
			// The checks run in order: minimum order, then a non-empty cart, then login. For
			// example, with a minimum of 20 and a total of 15, the minimum toast shows. Without a
			// user, the cart goes to the login screen under request code 10002.
			if (minPrice > cartTotal) {
				showToast(getString(R.string.shop_buy_condition));
				return;
			}
			if (cartDishes == null || cartDishes.size() == 0) {
				showToast(getString(R.string.shop_hint_choose_food));
				return;
			}
			if (userInfo == null) {
				Bundle bundle = new Bundle();
				bundle.putString("from", "ShopFoodActivity");
				bundle.putInt("shop_id", shopId);
				bundle.putSerializable("food_list", (Serializable) cartDishes);
				startActivityForResult(activity, UserLoginActivity.class,
						10002, bundle);
			} else {
				submitOrderConfirm();
			}
			break;
		case R.id.shop_guide_layout:
			guideLayout.setVisibility(View.GONE);
			// Writes false under the same key onResponse reads, so the guide stays hidden on later
			// visits.
			preferences.putBoolean("is_first_enter_shop" +
					DensityUtils.getKeySuffix(this), false);
			break;
		case R.id.mask_layer:
			cartDrawer.close();
			break;
		case R.id.rightbutton:
			Bundle bundle = new Bundle();
			bundle.putInt("shopId", shopId);
			this.launchWithBundle(activity, ShopActivity.class, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponse(String resultJson, int requestType) {
		// Any exception while parsing or updating views is logged and swallowed, which leaves the
		// screen in whatever state it had reached.
		super.onResponse(resultJson, requestType);
		try {
			switch (requestType) {
			case 10001:
				ShopCategoryRequest vo = new ShopCategoryRequest();
				vo.execute(resultJson);
				// Status 1 fills the menu. 201 shows the upgrade message with no icon and no
				// retry. 40041 shows a message dialog. Any other status shows the network error
				// with a retry button.
				if (vo.getStatusCode() == 1) {
					// The guide shows while the preference is still true or absent. Its background
					// alpha of 0x99 is 153 of 255, about 60% opacity.
					if (preferences.getBoolean("is_first_enter_shop" + DensityUtils.getKeySuffix(this),
							true)) {
						guideLayout.setVisibility(View.VISIBLE);
						guideLayout.getBackground().setAlpha(0x99);
					} else {
						guideLayout.setVisibility(View.GONE);
					}
					String label = "";
					switch (fromSource) {
						case 1:
							label = "从外卖列表进入";
							break;
						case 2:
							label = "从收藏餐厅进入";
							break;
						case 3:
							label = "从订单详情进入";
							break;
						case 4:
							label = "从餐厅详情进入";
							break;
						default:
							label = "从其他页面进入";
							break;
					}
					MobclickAgent.onEvent(activity, "ShopFood", label);
					promoBanner.setVisibility(View.VISIBLE);
					noticeBadge.setVisibility(View.VISIBLE);
					noticeLayout.setVisibility(View.VISIBLE);
					tabListView.setVisibility(View.VISIBLE);
					checkoutButton.setVisibility(View.VISIBLE);
					dishTipLayout.setVisibility(View.VISIBLE);
					errorLayout.setVisibility(View.GONE);
					categoryListView.setVisibility(View.VISIBLE);
					// The list object given to categoryAdapter is the same one kept in
					// categoryList, which setCartDishes clears later.
					this.minPrice = vo.getMinimum();
					this.categoryList = vo.getCategories();
					categoryAdapter.setCategories(this.categoryList);
					tabAdapter.appendItems(this.categoryList, false);
					// With no coupons, the notice bar is hidden and the banner is moved directly
					// below the navigation bar.
					if (vo.getCouponList() != null
							&& vo.getCouponList().size() > 0) {
						showNotices(vo.getCouponList());
					} else {
						noticeLayout.setVisibility(View.INVISIBLE);
						noticeBadge.setVisibility(View.INVISIBLE);
						RelativeLayout.LayoutParams tLP = (RelativeLayout.LayoutParams) promoBanner
								.getLayoutParams();
						tLP
								.addRule(RelativeLayout.BELOW,
										R.id.navigation_bar);
						promoBanner.setLayoutParams(tLP);
					}
					// Only the first successful load replays the cached cart, using the first row
					// the query returns; onPause writes that row.
					if (firstLoad) {
						firstLoad = false;
						List<CacheEntry> cacheList = shopCache
								.query(activity, String.valueOf(shopId));
						if (cacheList != null && cacheList.size() > 0) {
							List<ShopDishVO> dlist = (List<ShopDishVO>) AppLogger.fromJson(
									new ShopDishListTypeToken(this),
									cacheList.get(0).getContent());
							restoreCartCounts(dlist, categoryList);
						}
					}
					// Replays a cart that setCartDishes handed in, now that the new menu is in
					// categoryList.
					if (cartChanged) {
						reloadCart();
					}
					// Runs even for an empty cart, so the checkout text shows the new minimum.
					refreshCartState();
				} else if (vo.getStatusCode() == 201) {
					this.errorText.setText(R.string.shop_system_upgrade);
					this.errorIcon.setVisibility(View.GONE);
					this.retryButton.setVisibility(View.GONE);
					this.errorLayout.setVisibility(View.VISIBLE);
				} else if (vo.getStatusCode() == 40041) {
					ToastUtil.showMessageDialog(activity,
							new FoodResultClickListener(this), "该餐厅已下架");
				} else {
					this.errorText.setText(R.string.http_connect_error);
					this.errorIcon.setVisibility(View.VISIBLE);
					this.retryButton.setVisibility(View.VISIBLE);
					this.errorLayout.setVisibility(View.VISIBLE);
				}
				break;

			// If the server reports changed dishes, its food_list becomes the cart and the menu
			// reloads. Otherwise the order-submit screen opens under request code 10007. Status
			// 40026 clears the app's user and opens login, as checkout does without a user; any
			// other status does nothing.
			case 10006:
				TakeOrderRequest t = new TakeOrderRequest();
				t.execute(resultJson);
				if (t.getStatusCode() == 1) {
					if (t.getTakeOrder().isFood_has_change()) {
						setCartDishes(t.getTakeOrder().getFood_list(), true);
					} else {
						HashMap<String, String> appraiseMap = new HashMap<String, String>();
						appraiseMap.put("orderTotalMoney", String.valueOf(cartTotal));
						AppLogger.onEvent(activity, "SubmitTakeOutOrder",
								appraiseMap);
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", t.getTakeOrder());
						bundle.putSerializable("shopList",
								(Serializable) cartDishes);
						bundle.putInt("shopId", shopId);
						startActivityForResult(activity,
								SubmitTakeOutOrderActivity.class,
								10007, bundle);
					}
				} else if (t.getStatusCode() == 40026) {
					((MyApp) this.getApplication()).setUserInfo(null);
					Bundle bundle = new Bundle();
					bundle.putString("from", "ShopFoodActivity");
					bundle.putInt("shop_id", shopId);
					bundle.putSerializable("food_list",
							(Serializable) cartDishes);
					startActivityForResult(activity, UserLoginActivity.class,
							10002, bundle);
				}
				break;
			}
		} catch (Exception ex) {
			AppLogger.logException(ex);
		}
	}

	/**
	 * 提交确定单
	 */
	private void submitOrderConfirm() {
		// Needs a logged-in user, which the checkout click checks before calling this.
		List<StringPair> params = new ArrayList<StringPair>();
		params.add(new StringPair("user_id", userInfo.getUser_id() + ""));
		params.add(new StringPair("shop_id", String.valueOf(shopId)));
		// Rebuilt on every call, so it holds only the current cart's id, name, count and price for
		// each dish.
		this.orderDishes.clear();
		for (ShopDishVO dish : this.cartDishes) {
			FoodShopDish tDish = new FoodShopDish();
			tDish.setFood_id(dish.getFood_id());
			tDish.setFood_name(dish.getFood_name());
			tDish.setFood_num(dish.getFood_num());
			tDish.setFood_price(dish.getFood_price());
			this.orderDishes.add(tDish);
		}
		params.add(new StringPair("food_list", AppLogger
				.toJson(this.orderDishes)));
		// The final code 10006 routes the reply to the order-confirm branch of onResponse.
		this.sendRequestWithOptions("POST",
				"http://api.takeout.example//OrderWaiMai/GetOrderConfirmData", params, true,
				AppConstants.DEFAULT_REQUEST_OPTION, true,
				10000,
				10000, 10006);
	}

	/**
	 * Resets the cart and its views. Counts are zeroed and cartDishes is emptied only when
	 * cartChanged is false; when it is set, cartDishes holds a list handed in through
	 * setCartDishes whose counts are still to be replayed, and reloadCart empties it itself.
	 */
	private void clearCart() {
		this.categoryMap.clear();
		if (!cartChanged) {
			for (int i = 0; i < cartDishes.size(); i++) {
				cartDishes.get(i).setFood_num(0);
			}
			cartDishes.clear();
		}
		// Resets the totals; refreshCartState then disables checkout and slides the panel out if
		// it is visible.
		cartCount = 0;
		cartTotal = 0;
		cartCountBadge.setVisibility(View.INVISIBLE);
		cartTotalText.setText(getString(R.string.shop_total_label,
				NumberUtil.formatWithPattern(cartTotal, "0.##")));
		cartHeaderText.setText(getString(R.string.shop_label_cart, cartCount));
		refreshCartState();
		categoryAdapter.notifyDataSetChanged();
		tabAdapter.notifyDataSetChanged();
		cartAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns the live map itself, so callers see and change the same entries this class uses.
	 */
	public HashMap<String, ShopCatetoryVO> getCategoryMap() {
		return categoryMap;
	}

	/**
	 * Adds a category entry by name if needed, copying only its id and name, and adds the dish to
	 * that entry and to cartDishes at most once each. It then counts one unit through onDishAdded.
	 * It never changes dish.food_num. An exception before onDishAdded is logged, and the totals
	 * stay as they were.
	 */
	public void addDishToCart(ShopCatetoryVO category, ShopDishVO dish) {
		try {
			if (categoryMap.get(category.getCategory_name()) == null) {
				ShopCatetoryVO c = new ShopCatetoryVO();
				c.setCategory_id(category.getCategory_id());
				c.setCategory_name(category.getCategory_name());
				categoryMap.put(category.getCategory_name(), c);
			}
			if (!categoryMap.get(category.getCategory_name()).getFood_list()
					.contains(dish)) {
				categoryMap.get(category.getCategory_name()).getFood_list()
						.add(dish);
			}
			if (!cartDishes.contains(dish)) {
				cartDishes.add(dish);
			}
			onDishAdded(dish);
		} catch (Exception ex) {
			AppLogger.logException(ex);
		}
	}

	/**
	 * Logs an analytics event with "1" for the first unit in an empty cart and "2" for later ones,
	 * and none when the event is suppressed. For example, a cart of 2 units totalling 30 plus a
	 * dish at 12.5 becomes 3 units and 42.5, shown through the "0.##" pattern.
	 */
	public void onDishAdded(ShopDishVO dish) {
		if (suppressCountUpdate) {
			suppressCountUpdate = false;
		} else if (cartCount == 0) {
			// 第一次加单
			MobclickAgent.onEvent(activity, "AddToCart", "1");
		} else {
			MobclickAgent.onEvent(activity, "AddToCart", "2");
		}
		cartCount++;
		cartTotal += dish.getFood_price();
		cartCountBadge.setVisibility(View.VISIBLE);
		cartCountBadge.setText(String.valueOf(cartCount));
		cartTotalText.setText(getString(R.string.shop_total_label,
				NumberUtil.formatWithPattern(cartTotal, "0.##")));
		refreshCartState();
		categoryAdapter.refreshDishCount(dish);
		tabAdapter.notifyDataSetChanged();
		cartAdapter.notifyDataSetChanged();
		cartHeaderText.setText(getString(R.string.shop_label_cart, cartCount));
	}

	/**
	 * A missing category entry is created from a clone with an empty food list. The dish leaves
	 * its category entry only when its food_num is already 0, so callers lower the count before
	 * calling this.
	 */
	public void removeDishFromCart(ShopCatetoryVO category, ShopDishVO dish) {
		try {
			if (categoryMap.get(category.getCategory_name()) == null) {
				categoryMap.put(category.getCategory_name(),
						category.clone());
				categoryMap.get(category.getCategory_name()).getFood_list()
						.clear();
			}
			if (dish.getFood_num() == 0) {
				categoryMap.get(category.getCategory_name()).getFood_list()
						.remove(dish);
			}
			onDishRemoved(dish);
		} catch (Exception ex) {
			AppLogger.logException(ex);
		}
	}

	/**
	 * The dish leaves cartDishes only at a count of 0. For example, 1 unit totalling 12.5, minus a
	 * 12.5 dish, gives 0 units and 0, which hides the badge and lets refreshCartState close the
	 * panel.
	 */
	public void onDishRemoved(ShopDishVO dish) {
		if (dish.getFood_num() == 0) {
			cartDishes.remove(dish);
		}
		tabAdapter.notifyDataSetChanged();
		cartCount--;
		cartTotal -= dish.getFood_price();
		if (cartCount > 0) {
			cartCountBadge.setVisibility(View.VISIBLE);
			cartCountBadge.setText(String.valueOf(cartCount));
		} else {
			cartCountBadge.setVisibility(View.INVISIBLE);
		}
		cartTotalText.setText(getString(R.string.shop_total_label,
				NumberUtil.formatWithPattern(cartTotal, "0.##")));
		cartHeaderText.setText(getString(R.string.shop_label_cart, cartCount));
		refreshCartState();
		categoryAdapter.refreshDishCount(dish);
		tabAdapter.notifyDataSetChanged();
		cartAdapter.notifyDataSetChanged();
	}

	private void refreshCartState() {
		// Below the minimum, or at zero, the button turns gray and shows either the shortfall or
		// the minimum itself. For example, a minimum of 20 and a total of 15 show a shortfall of
		// 5.
		if (cartTotal < minPrice || cartTotal <= 0) {
			if (cartTotal > 0) {
				checkoutButton.setText(getString(
						R.string.shop_lack_total_price,
						NumberUtil.formatWithPattern((minPrice - cartTotal),
								"0.##")));
			} else {
				checkoutButton.setText(getString(
						R.string.shop_cheack_total_price_zero,
						NumberUtil.formatWithPattern(minPrice, "0.##")));
			}
			checkoutButton.setBackgroundResource(R.color.bg_check_btn_gray);
			checkoutButton.setClickable(false);
		} else {
			checkoutButton.setText(R.string.shop_checkout);
			checkoutButton.setBackgroundResource(R.color.bg_check_btn);
			checkoutButton.setClickable(true);
		}
		// This block runs after the one above and sets the button clickable whenever the cart has
		// units, so the minimum is then enforced by the check in onClick.
		if (cartCount > 0) {
			cartButtonIcon.setClickable(true);
			cartIconView.setClickable(true);
			checkoutButton.setClickable(true);
			cartButtonIcon.setVisibility(View.VISIBLE);
			cartCountBadge.setVisibility(View.VISIBLE);
			cartCountLabel.setVisibility(View.VISIBLE);
			cartTotalText.setVisibility(View.VISIBLE);
			emptyTipView.setVisibility(View.INVISIBLE);
		} else {
			cartButtonIcon.setClickable(false);
			cartIconView.setClickable(false);
			checkoutButton.setClickable(false);
			cartButtonIcon.setVisibility(View.INVISIBLE);
			cartCountBadge.setVisibility(View.INVISIBLE);
			cartCountLabel.setVisibility(View.INVISIBLE);
			cartTotalText.setVisibility(View.INVISIBLE);
			emptyTipView.setVisibility(View.VISIBLE);
		}
		// Closes an open panel once the last unit is removed.
		if (cartPanel.getVisibility() == View.VISIBLE && cartCount == 0) {
			cartOverlay.startAnimation(cartSlideOut);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves only after the menu has loaded, replacing this shop's earlier row with the cart
		// JSON and the current time.
		if (shopId != -1 && categoryList != null) {
			shopCache.deleteByKey(activity, String.valueOf(shopId));
			shopCache.insert(activity, String.valueOf(shopId),
					AppLogger.toJson(cartDishes), System.currentTimeMillis());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The extra is applied on the first resume only and then removed, so coming back to the
		// screen keeps the cart as the user left it.
		List<ShopDishVO> dishList = (List<ShopDishVO>) getIntent()
				.getSerializableExtra("shopList");
		// Removing the extra right after reading it is what limits it to the first resume.
		if (dishList != null) {
			getIntent().removeExtra("shopList");
			setCartDishes(dishList, false);
		}
	}

	/**
	 * More than three rows get a fixed height of 250 dp; otherwise the list wraps its content.
	 */
	private void adjustCartListHeight() {
		RelativeLayout.LayoutParams cartListParams = ((RelativeLayout.LayoutParams) cartListView
				.getLayoutParams());

		// Counts the adapter's rows. For example, 5 rows give 250 dp converted to pixels, and 3
		// rows wrap the content.
		int count = cartListView.getAdapter().getCount();
		if (count > 3) {
			cartListParams.height = DensityUtils
					.dip2px(activity, 250f);
		} else {
			cartListParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		}
		cartListView.setLayoutParams(cartListParams);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		// The search screen returns RESULT_OK with the cart as JSON, which is then replayed
		// onto the menu.
		case 10001:
			if (resultCode == RESULT_OK) {
				// Runs before the returned list is parsed, so the old cart's counts are zeroed
				// first.
				clearCart();
				cartDishes = (List<ShopDishVO>) AppLogger.fromJson(
						new ShopDishListToken(this),
						intent.getStringExtra("shopCarList"));
				if (cartDishes != null) {
					reloadCart();
				}
			}
			break;
		case 10007:
			// Result 10028 clears the cart. Result 10027 returns a food list that replaces the
			// cart, marked as changed, and reloads the menu.
			if (resultCode == 10028) {
				clearCart();
			} else if (resultCode == 10027) {
				cartDishes = (List<ShopDishVO>) intent
						.getSerializableExtra("food_list");

				setCartDishes(cartDishes, true);
			}
			break;

		case 10002:
			// Result 100001 goes on to the order-submit screen with the data and list from login.
			// Any other result takes the returned list as the cart and replays it, showing the
			// optional message.
			if (intent != null) {
				if (resultCode == 100001) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("data",
							intent.getSerializableExtra("data"));
					bundle.putSerializable("shopList",
							intent.getSerializableExtra("shopList"));
					bundle.putInt("shopId", shopId);
					startActivityForResult(activity,
							SubmitTakeOutOrderActivity.class,
							10007, bundle);
				} else {
					cartDishes = (List<ShopDishVO>) intent
							.getSerializableExtra("shopList");
					String msg = intent.getStringExtra("msg");
					reloadCart();
					if (msg != null)
						ToastUtil.makeText(activity, msg).show();
				}
			}
			break;
		}
	}

	/**
	 * The cart is copied first, counts included, because clearCart zeroes and empties
	 * cartDishes. The copy is then replayed against the current categoryList, so that list must
	 * already hold the newly loaded categories. The reload tip shows only when cartChanged is set, and the flag is cleared in
	 * every case.
	 */
	private void reloadCart() {
		if (cartDishes != null && cartDishes.size() > 0) {
			List<ShopDishVO> list = new ArrayList<ShopDishVO>();
			// Copied through a JSON round trip, so the copy keeps the counts that clearCart then
			// zeroes.
			list.addAll((List<ShopDishVO>) AppLogger.fromJson(new ShopDishListToken(this),
					AppLogger.toJson(cartDishes)));
			clearCart();
			this.cartDishes.clear();
			restoreCartCounts(list, categoryList);
			list.clear();
		}
		if (cartChanged) {
			ToastUtil.makeText(activity, getString(R.string.cart_reload_tip)).show();
		}
		cartChanged = false;
	}

	@Override
	public void finish() {
		// Cancels a dish dialog that is still showing before the activity closes.
		if (dishDialog != null && dishDialog.isShowing()) {
			dishDialog.cancel();
		}
		dishDialog = null;
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open drawer first and leaves the activity only when the drawer is closed.
		if (keyCode == KeyEvent.KEYCODE_BACK && cartDrawer.isOpened()) {
			this.cartDrawer.close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds a new dialog for the section at position category and the dish at dishIndex within
	 * it, using the objects categoryAdapter holds; finish cancels it if it is still showing.
	 */
	public void showDishDialog(int category, int dishIndex) {
		if (dishDialog != null)
			dishDialog = null;
		dishDialog = ToastUtil.createDishDialog(
				this,
				(ShopCatetoryVO) categoryAdapter
						.getSectionObject(category),
				(ShopDishVO) categoryAdapter
						.getItemObject(category, dishIndex));
		dishDialog.show();
	}

	/**
	 * Returns the bottom-bar cart image; a tap on it toggles the cart panel in onClick.
	 */
	public ImageView getCartIcon() {
		return cartButtonIcon;
	}

}
