/*
 * Shows one order: it requests the order detail for the id passed in the intent, then fills the
 * status header, dish rows, amounts, address, payment, remark and invoice from the parsed reply.
 * Every network reply comes back through onResponse, routed by request code: 10001 for the detail,
 * and 10002 or 10003 for adding or removing the shop as a favourite. The status id kept from the
 * last load decides what the bottom action button does in onClick: pay, comment or go to the home
 * tab. Coming back from the pay or comment screen with RESULT_OK reloads the detail, so the screen
 * shows the new state.
 */
package com.tortavan.waimai.app.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.MainActivity;
import com.tortavan.waimai.app.activity.shop.ShopCommentActivity;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.api.OrderDetailRequest;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.config.AppConstants;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.NumberUtil;
import com.tortavan.waimai.app.vo.FoodShopDish;
import com.tortavan.waimai.app.vo.OrderDetailVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the BaseActivity hooks initLayout, initData, initViews, initListeners and
 * setupContent, and sends its requests through the BaseActivity sendRequest methods, tagging each
 * with a code that onResponse switches on.
 */
public class OrderDetailActivity extends BaseActivity {
	
	/**
	 * Last order parsed with status code 1; it stays null until the first such reply, and every
	 * click that needs order data checks it first.
	 */
	private OrderDetailVO orderDetail;
	private RelativeLayout orderStateLayout;
	private RelativeLayout shopPhoneLayout;
	private TextView statusTitleView;
	private TextView statusHintView;
	private TextView shopNameView;
	private TextView shopTelView;
	private TextView sendAmountView;
	private TextView foodBoxAmountView;
	private TextView couponAmountView;
	private TextView orderAmountView;
	private TextView addressInfoView;
	private TextView addressMobileView;
	private TextView paymentTypeView;
	private TextView remarkView;
	private TextView remarkLabelView;
	private TextView invoiceTitleView;
	private TextView invoiceLabelView;
	private LinearLayout foodListLayout;
	private LinearLayout loadingLayout;
	private LinearLayout contentLayout;
	private LinearLayout actionBar;
	private View actionDivider;
	private Button actionButton;
	private Button favouriteButton;
	private ScrollView scrollView;
	private ImageView statusIcon;
	
	/**
	 * Order id as text, read from the "info" extra in initData and sent unchanged as order_id on
	 * every detail request.
	 */
	private String orderId;
	/**
	 * Status of the last loaded order as text, e.g. "3"; onClick compares it with "3" and "4" to
	 * choose the action.
	 */
	private String orderStatusId;
	
	/**
	 * Adds one row per dish to foodListLayout, each followed by a thin divider. That includes the
	 * last dish, so the list always ends with a divider. Rows of an earlier load are removed first.
	 */
	@SuppressWarnings("deprecation")
	private void addFoodRows(List<FoodShopDish> list){
		foodListLayout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			FoodShopDish foodDish = list.get(i);
			
			/** food row layout */
			RelativeLayout.LayoutParams parmsFoodRow = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					getDimension(R.dimen.order_detail_food_row_height));
			RelativeLayout foodRow = new RelativeLayout(this, null, R.style.foodRowStyle);
			foodRow.setBackgroundResource(R.drawable.order_detail_body_selector);
			
			/** food price */
			RelativeLayout.LayoutParams parmsFoodPrice = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			parmsFoodPrice.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			parmsFoodPrice.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			TextView foodPrice = new TextView(this);
			// Id 13 is the anchor for the name's LEFT_OF rule below, so a long name stops before
			// the price instead of running under it. Each row is its own RelativeLayout, so
			// reusing ids 12 and 13 in every row does not clash.
			foodPrice.setId(13);
			foodPrice.setTextAppearance(this, R.style.black16_light_gray);
			String price = "\uffe5" + NumberUtil.formatWithPattern(foodDish.getFood_price(), "0.##");
			foodPrice.setText(price);
			foodPrice.setPadding(0, 0, getDimension(R.dimen.order_state_item_padding), 0);
			foodPrice.setTextColor(getColorValue(R.color.deep_green));
			foodRow.addView(foodPrice, parmsFoodPrice);
			
			/** food name */
			RelativeLayout.LayoutParams parmsFoodName = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			parmsFoodName.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);  
			parmsFoodName.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE); 
			parmsFoodName.addRule(RelativeLayout.LEFT_OF, 13); 
			TextView foodName = new TextView(this);
			foodName.setId(12);
			foodName.setTextAppearance(this, R.style.black15);
			
			String foodNameString = foodDish.getFood_name();
			// Names longer than 15 characters are cut to 15 plus "...". A 20-character name
			// becomes 18 characters. A null name throws here, and the catch in onResponse
			// logs it.
			if( foodNameString.length() > 15 ){
				foodNameString = foodNameString.substring(0, 15) + "...";
			}
			// Row text is the name, " X ", then the quantity, e.g. "Rice X 2".
			foodName.setText(foodNameString + " X " + foodDish.getFood_num() );
			foodName.setPadding(getDimension(R.dimen.order_state_item_padding), 0, 0, 0);
			foodRow.addView(foodName, parmsFoodName);
			
			foodListLayout.addView(foodRow, parmsFoodRow);
			
			/** add food line */
			View line = new View(this);
			line.setBackgroundColor(getColorValue(R.color.dark_green));
			// The divider is about two thirds of a dp tall, truncated to whole pixels: density 2.0
			// gives 1.334, so 1 px, and density 3.0 gives 2 px.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 
					(int) (DensityUtils.getDensity(this) * 0.667));
			params.setMargins(getDimension(R.dimen.order_state_line_margin), 0,
					getDimension(R.dimen.order_state_line_margin), 0);
			foodListLayout.addView(line, params);
		}
	}
	
	/**
	 * One handler for all registered views, told apart by view id; each case that reads order data
	 * does nothing while orderDetail is null.
	 */
	@Override
	public void onClick(View view) {
		Bundle bundle;
		
		switch (view.getId()) {
		case R.id.back_btn:
			// Back switches MainActivity to its order tab; onKeyDown does the same for the
			// hardware back key.
			MainActivity.showOrderTab();
			break;
		case R.id.order_detail_order_state_layout:
			if( orderDetail != null ){
				bundle = new Bundle();
				// OrderStateActivity reads exactly these two keys, "orderID" and "orderState", in
				// its initData.
				bundle.putInt("orderID", orderDetail.getOrder_id());
				bundle.putInt("orderState", orderDetail.getOrder_status_id());
				launchWithBundle(activity, OrderStateActivity.class, bundle);
			}
			break;
		case R.id.order_detail_phone_layout:
			if( orderDetail != null ){
				Intent intent = new Intent(Intent.ACTION_DIAL);
				// ACTION_DIAL only opens the dialer with the shop number filled in and does not
				// place the call, so no call permission is needed.
				Uri data = Uri.parse("tel:" + orderDetail.getShop_tel());
				intent.setData(data);
				startActivity(intent);
			}
			break;
		case R.id.order_detail_shop_name:
			if( orderDetail != null ){
				bundle = new Bundle();
				bundle.putInt("shopId", orderDetail.getShop_id());
				bundle.putInt("from", 3);
				bundle.putString("shopName", orderDetail.getShop_name());
				BaseActivity.launchWithBundle(activity, ShopFoodActivity.class, bundle);
			}
			break;
		case R.id.order_detail_favorite_button:
			if( orderDetail != null ){
				Button button = (Button) view;
				// The favourite state is read from the button's own text: the unfavorite label
				// means not favourited yet, so this adds; any other text deletes. onResponse
				// changes the label only when the server returns status 1, so the label keeps
				// following the server state.
				if( button.getText().toString().equals(getString(R.string.shop_info_unfavorite)) ){
					//没有收藏，执行收藏动作
					int shop_id = orderDetail.getShop_id();
					List<StringPair> parameterPairs = createEmptyList();
					// userInfo comes from BaseActivity; both favourite requests send the same
					// user_id and shop_id pair.
					parameterPairs.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
					parameterPairs.add(new StringPair("shop_id", String.valueOf(shop_id)));
					// The result comes back in onResponse under code 10002. Delete below uses
					// 10003.
					sendRequest("GET", "http://api.example//Favourite/Add",
							parameterPairs, true, "", 10002);
				}else{
					//已经收藏，执行取消收藏动作
					int shop_id = orderDetail.getShop_id();
					List<StringPair> parameterPairs = createEmptyList();
					parameterPairs.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
					parameterPairs.add(new StringPair("shop_id", String.valueOf(shop_id)));
					sendRequest("GET", "http://api.example//Favourite/Delete",
							parameterPairs, true, "", 10003);
				}
			}
			break;
		case R.id.order_detail_action_button:
			if( orderDetail != null ){
				// Status "3" opens payment, "4" opens the comment screen, and any other status
				// goes to the home tab. After a load the bar is visible only for 3, for 4 when
				// isIs_comment is true, and for 5.
				if( orderStatusId.equals("3")){
					 // 去付款
					bundle = new Bundle();
					bundle.putInt("shopId", orderDetail.getShop_id());
					bundle.putString("order_amount", orderDetail.getOrder_amount());
					bundle.putInt("paymentID", orderDetail.getOrder_payment_type_id());
					bundle.putInt("orderID", orderDetail.getOrder_id());
					// Request code 10004 brings the payment result back to onActivityResult.
					startActivityForResult(activity, PayOrderActivity.class, 10004, bundle);
				}else if( orderStatusId.equals("4")){
					 // 去评论
					bundle = new Bundle();
					bundle.putInt("shopId", orderDetail.getShop_id());
					bundle.putString("shopName", orderDetail.getShop_name());
					bundle.putInt("orderId", orderDetail.getOrder_id());
					// Request code 10005 brings the comment result back to onActivityResult.
					startActivityForResult(activity, ShopCommentActivity.class, 10005, bundle);
				}else{
					 // 继续购物
					MainActivity.showHomeTab();
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of the back key is caught (repeat count 0, so holding the key
		// does not fire it again). It switches to the order tab and returns false; any other key
		// goes to the base class.
		boolean flag = false;      
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			MainActivity.showOrderTab();
		}else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Both codes reload only on RESULT_OK, so a cancelled payment or comment leaves the screen
		// as it was.
		switch (requestCode) {
		case 10004:
			if( resultCode == RESULT_OK ){
				//支付成功
				loadOrderDetail();
			}
			break;
		case 10005:
			if( resultCode == RESULT_OK ){
				//评论成功
				loadOrderDetail();
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Requests the detail of orderId for the current user. It is called from setupContent and
	 * again after a successful payment or comment, and each reply rebuilds the screen in
	 * onResponse, dish rows included.
	 */
	private void loadOrderDetail(){
		List<StringPair> parameterPairs = new ArrayList<StringPair>();
		parameterPairs.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
		parameterPairs.add(new StringPair("order_id", orderId));
		// onResponse parses the order detail under code 10001.
		sendRequestWithOptions("GET", "http://api.example//OrderWaiMai/GetDetail", 
				parameterPairs, true, AppConstants.REQUEST_TAG, true, 10000, 10000, 10001);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public final void onResponse(String data, int requestType) {
		super.onResponse(data, requestType);
		
		switch (requestType) {
		case 10001:
			try {
				// Loading is swapped for content before parsing, so the content layout is shown
				// even when the status code is not 1 or parsing throws.
				loadingLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				
				OrderDetailRequest request = new OrderDetailRequest();
				request.execute(data);
				
				// Only status code 1 fills the screen; for any other code every view keeps its
				// earlier text.
				if( request.getStatusCode() == 1 ){
					orderDetail = request.getOrderDetail();
					/** Global order status id */
					orderStatusId = orderDetail.getOrder_status_id() + "";
					// The switch below uses this int, while the field set just above keeps the
					// same value as text for onClick.
					int orderStatusId = orderDetail.getOrder_status_id();
					
					if( orderDetail != null ){
						// The action bar is hidden first and shown again only by the cases below
						// that need it, so a reload whose new status needs no action leaves it
						// hidden. A status outside 1 to 5 leaves the icon and both texts
						// unchanged.
						actionBar.setVisibility(View.GONE);
						switch (orderStatusId) {
						case 1:
							//待确认
							statusIcon.setBackgroundResource(R.drawable.ico_unconfirmed);
							statusTitleView.setText(getString(R.string.order_detail_title1));
							statusHintView.setText(getString(R.string.order_detail_hint1));
							break;
						case 2:
							//配送中
							statusIcon.setBackgroundResource(R.drawable.ico_delivering);
							statusTitleView.setText(getString(R.string.order_detail_title2));
							statusHintView.setText(getString(R.string.order_detail_hint2));
							break;
						case 3:
							//待付款
							statusIcon.setBackgroundResource(R.drawable.ico_unconfirmed);
							statusTitleView.setText(getString(R.string.order_detail_title3));
							statusHintView.setText(getString(R.string.order_detail_hint3));
							actionBar.setVisibility(View.VISIBLE);
							actionDivider.setVisibility(View.VISIBLE);
							actionButton.setText(activity.getString(R.string.order_detail_order_state_pay));
							break;
						case 4:
							//已完成
							statusIcon.setBackgroundResource(R.drawable.ico_completed);
							statusTitleView.setText(getString(R.string.order_detail_title4));
							statusHintView.setText(getString(R.string.order_detail_hint4));
							if( orderDetail.isIs_comment() ){
								//未评论
								actionBar.setVisibility(View.VISIBLE);
								actionDivider.setVisibility(View.VISIBLE);
								actionButton.setText(activity.getString(R.string.order_detail_order_state_comment));
							}
							break;
						case 5:
							//已关闭
							statusIcon.setBackgroundResource(R.drawable.ico_closed);
							statusTitleView.setText(getString(R.string.order_detail_title5));
							statusHintView.setText(getString(R.string.order_detail_hint5));
							actionBar.setVisibility(View.VISIBLE);
							actionDivider.setVisibility(View.VISIBLE);
							actionButton.setText(activity.getString(R.string.order_detail_order_state_continue));
							break;
						default:
							break;
						}
					}
					
					// A null dish list throws here; the catch logs it, and the favourite button,
					// amounts and address after this line are not filled.
					addFoodRows(orderDetail.getFood_list());
					
					if( orderDetail.isIs_favourites_shop() ){
						favouriteButton.setText(R.string.shop_info_favorited);
					}else{
						favouriteButton.setText(R.string.shop_info_unfavorite);
					}
					
					shopNameView.setText(orderDetail.getShop_name());
					shopTelView.setText(orderDetail.getShop_tel());
					// Amounts are shown as received, after a currency sign; the coupon line reads
					// as a deduction, e.g. a coupon value of 5 shows as -￥5.
					sendAmountView.setText("\uffe5" + orderDetail.getOrder_send_amount());
					foodBoxAmountView.setText("\uffe5" + orderDetail.getOrder_food_box_amount());
					couponAmountView.setText("-\uffe5" + orderDetail.getOrder_coupon_amount());
					orderAmountView.setText("\uffe5" + orderDetail.getOrder_amount());
					addressInfoView.setText(orderDetail.getAddress_info());
					addressMobileView.setText(orderDetail.getAddress_mobile());
					paymentTypeView.setText(orderDetail.getOrder_payment_type_name());
					
					// Remark label and text are hidden together when the remark is null or empty,
					// and shown again by a later load that has one.
					if( TextUtils.isEmpty(orderDetail.getRemark()) ){
						remarkLabelView.setVisibility(View.GONE);
						remarkView.setVisibility(View.GONE);
					}else{
						remarkLabelView.setVisibility(View.VISIBLE);
						remarkView.setVisibility(View.VISIBLE);
						remarkView.setText(orderDetail.getRemark());
					}
					
					// Only a non-empty invoice title changes visibility here; with none, the
					// invoice views keep the visibility they already have.
					if( !TextUtils.isEmpty(orderDetail.getInvoice_title()) ){
						invoiceLabelView.setVisibility(View.VISIBLE);
						invoiceTitleView.setVisibility(View.VISIBLE);
						invoiceTitleView.setText(orderDetail.getInvoice_title());
					}
				}
				
			} catch (Exception e) {
				AppLogger.logError(e);
			}
			break;
		case 10002:
			try {
				SuccessRequest request = new SuccessRequest(activity);
				// Status 1 means the add worked and flips the label to favourited; 40041 shows the
				// server's message; any other code changes nothing here.
				request.executeNotifying(data, false);
				if( request.getStatusCode() == 1 ){
					favouriteButton.setText(R.string.shop_info_favorited);
					Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
				}else{
					if( request.getStatusCode() == 40041 ){
						showToast(request.getStatusMessage());
					}
				}
			} catch (Exception e) {
				AppLogger.logError(e);
			}
			break;
		case 10003:
			try {
				SuccessRequest request = new SuccessRequest(activity);
				// Same handling as 10002, but success restores the unfavorite label.
				request.executeNotifying(data, false);
				if( request.getStatusCode() == 1 ){
					favouriteButton.setText(R.string.shop_info_unfavorite);
					Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
				}else{
					if( request.getStatusCode() == 40041 ){
						showToast(request.getStatusMessage());
					}
				}
			} catch (Exception e) {
				AppLogger.logError(e);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_order_detail);
	}

	@Override
	public final void initData() {
		Intent intent = getIntent();
		// The order id arrives as the string extra "info" and is never parsed as a number here.
		orderId = intent.getStringExtra("info");
	}
	
	@SuppressLint("NewApi")
	@Override
	public final void initViews() {
		orderStateLayout = (RelativeLayout) findViewById(R.id.order_detail_order_state_layout);
		findViewById(R.id.order_detail_order_state_arrow);
		shopPhoneLayout = (RelativeLayout) findViewById(R.id.order_detail_phone_layout);
		foodListLayout = (LinearLayout) findViewById(R.id.order_detail_food_list_layout);
		loadingLayout = (LinearLayout) findViewById(R.id.order_detail_loading_layout);
		contentLayout = (LinearLayout) findViewById(R.id.order_detail_content_layout);
		statusTitleView = (TextView) findViewById(R.id.order_detail_status_title);
		statusHintView = (TextView) findViewById(R.id.order_detail_status_hint);
		statusIcon = (ImageView) findViewById(R.id.order_detail_order_icon);
		shopNameView = (TextView) findViewById(R.id.order_detail_shop_name);
		shopTelView = (TextView) findViewById(R.id.order_detail_shop_tel);
		invoiceTitleView = (TextView) findViewById(R.id.order_detail_invoice_title);
		invoiceLabelView = (TextView) findViewById(R.id.order_detail_invoice_label);
		favouriteButton = (Button) findViewById(R.id.order_detail_favorite_button);
		sendAmountView = (TextView) findViewById(R.id.order_detail_send_amount);
		foodBoxAmountView = (TextView) findViewById(R.id.order_detail_food_box_amount);
		couponAmountView = (TextView) findViewById(R.id.order_detail_coupon_amount);
		orderAmountView = (TextView) findViewById(R.id.order_detail_order_amount);
		addressInfoView = (TextView) findViewById(R.id.order_detail_address_info);
		addressMobileView = (TextView) findViewById(R.id.order_detail_address_mobile);
		paymentTypeView = (TextView) findViewById(R.id.order_detail_payment_type);
		remarkView = (TextView) findViewById(R.id.order_detail_remark);
		remarkLabelView = (TextView) findViewById(R.id.order_detail_remark_label);
		actionBar = (LinearLayout) findViewById(R.id.order_detail_action_bar);
		actionButton = (Button) findViewById(R.id.order_detail_action_button);
		actionDivider = findViewById(R.id.order_detail_action_divider);
		scrollView = (ScrollView) findViewById(R.id.order_detail_scroll_view);
		// Over-scroll is turned off only when the parsed SDK level is above 9; setOverScrollMode
		// does not exist before API level 9, and the NewApi suppression covers that call.
		if( NumberUtil.parseIntOrZero(android.os.Build.VERSION.SDK) > 9 ){
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}

	@Override
	public final void initListeners() {
		// All five views share onClick, which dispatches on their ids.
		shopNameView.setOnClickListener(this);
		favouriteButton.setOnClickListener(this);
		orderStateLayout.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		shopPhoneLayout.setOnClickListener(this);
	}

	@Override
	public final void setupContent() {
		setBackButton(0,0,0);
		setTitleRes(R.string.order_detail_title);
		// The first detail load starts here. Its reply arrives later under code 10001, and until
		// then orderDetail is null, so taps on the order views do nothing.
		loadOrderDetail();
	}
}
