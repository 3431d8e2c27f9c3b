/*
 * Drives the take-out order confirmation screen. setupContent reads the order draft, the dish list
 * and the shop id from the launching intent, then fills the address, dish, payment, invoice,
 * coupon and fee views. onClick opens pickers, and their answers come back through
 * onActivityResult into shared fields such as addressId, invoiceId, remark, couponCode and
 * paymentTypeId. submitOrder packs those fields into a POST tagged 10001, and onResponse handles
 * that reply by returning changed dishes to the caller, refreshing delivery times or starting the
 * chosen payment flow. Every view is looked up in initViews, so the rest relies on that having run
 * first.
 */
package com.tortavan.waimai.app.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.setting.SettingAddressActivity;
import com.tortavan.waimai.app.activity.setting.SettingAddressEditActivity;
import com.tortavan.waimai.app.api.SubmitOrderRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.db.AppCacheManager;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.pay.BaiduPayment;
import com.tortavan.waimai.app.config.AppConstants;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.payment.ThirdPartyPayTask;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.util.TakeoutPayTask;
import com.tortavan.waimai.app.ui.NumberUtil;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.vo.CouponResponseVo;
import com.tortavan.waimai.app.vo.FoodShopDish;
import com.tortavan.waimai.app.vo.OrderInvoiceVO;
import com.tortavan.waimai.app.vo.PaymentType;
import com.tortavan.waimai.app.vo.ShippingAddressVO;
import com.tortavan.waimai.app.vo.ShopDishVO;
import com.tortavan.waimai.app.vo.SubmitOrderResult;
import com.tortavan.waimai.app.vo.TakeOrderVO;
import com.tortavan.waimai.app.widget.ArrayWheelAdapter;
import com.tortavan.waimai.app.widget.WheelView;
import com.tortavan.waimai.app.widget.dialog.AlertBuilder;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen state is kept in fields that several handlers share. For example, paymentTypeId is
 * written by renderPaymentTypes, read by submitOrder and then read again by onResponse to pick the
 * payment branch.
 */
public class SubmitTakeOutOrderActivity extends BaseActivity {
	// 订单相关数据
	private TakeOrderVO takeOrder;
	/**
	 * Dishes from the intent extra "shopList". They are drawn once by renderFoodList, copied into
	 * selectedFoods on each submit and forwarded to the coupon screen.
	 */
	private List<ShopDishVO> shopDishes = new ArrayList<ShopDishVO>();
	private int shopId;
	/**
	 * Used only after a successful submit, to record the shop id of the placed order.
	 */
	private AppCacheManager statisticsTracker = new AppCacheManager();

	// 送餐时间
	private TextView sendTimeText;
	/**
	 * Starts true and is sent as is_immediately_send. Both refresh paths reset it to true,
	 * together with an empty sendTimeStr.
	 */
	boolean sendNowFlag = true;
	String sendTimeStr;

	// 配送地址
	private boolean hasAddress = false;
	private RelativeLayout layoutAddressEmpty;
	private RelativeLayout layoutAddressSelected;
	private TextView addressUserNameText;
	private TextView addressDetailText;
	private TextView addressMobileText;
	/**
	 * Sent as address_id. It is 0 when no address is chosen, and set from the draft, the address
	 * list result or the new-address result.
	 */
	private int addressId;
	// 配送地址超出范围判断
	boolean checkDeliveryDistance = true;

	// 发票信息
	private boolean hasInvoice = false;
	private RelativeLayout layoutInvoice;
	private TextView invoiceTitleText;
	private OrderInvoiceVO selectedInvoice;
	/**
	 * Sent as invoice_id, where 0 goes with the "不需要发票" label. It is set from the draft's default
	 * invoice or the invoice picker.
	 */
	private int invoiceId;
	private View invoiceDivider;

	// 备注事项
	private RelativeLayout layoutRemark;
	private TextView remarkText;
	private String remark;

	// 优惠券
	private RelativeLayout layoutCoupon;
	/**
	 * Stays null until the coupon screen returns a code under "coupon_number"; submitOrder sends
	 * it as coupon_code.
	 */
	private String couponCode;

	// 已点商品
	private LinearLayout foodListLayout;
	/**
	 * Rebuilt from shopDishes on every submit so that repeated taps never pile up duplicate
	 * entries.
	 */
	private List<FoodShopDish> selectedFoods = new ArrayList<FoodShopDish>();

	// 支付方式
	private LinearLayout paymentTypeLayout;
	/**
	 * Chosen payment type id. It is seeded from the draft and may move to the first visible row
	 * when the selected type is hidden. onResponse switches on it after a successful save.
	 */
	int paymentTypeId;

	// 费用明细
	private TextView sendAmountText;
	private TextView foodBoxAmountText;
	private TextView couponDeductText;
	private TextView couponAmountText;
	private TextView orderAmountText;

	private ScrollView scrollView;
	private Button submitButton;

	// 滚轮选中的日期和时间
	String sendDate, sendTime;

	/**
	 * Builds a two-wheel picker of days and time slots from takeOrder's send_datetime_list. The
	 * time wheel starts on timeLists.get(0), so the list must not be empty; onClick only calls
	 * this after checking that.
	 */
	private void showSendTimeDialog(String title, TextView timeView) {
		AlertBuilder alertBuilder = new AlertBuilder(this);
		View wheelView = View.inflate(this, R.layout.wheel_view, null);// 得到加载view
		final WheelView day = (WheelView) wheelView.findViewById(R.id.W501);// 选择日期
		final WheelView time = (WheelView) wheelView.findViewById(R.id.W503);// 选择时间
		List<String[]> timeLists = new ArrayList<String[]>();
		// The days array and timeLists are filled in the same order, so day index i matches the time
		// list timeLists.get(i). WheelLinkageListener depends on this match to swap the time wheel.
		String[] days = new String[takeOrder.getSend_datetime_list().size()];
		for (int i = 0; i < takeOrder.getSend_datetime_list().size(); i++) {
			String date = takeOrder.getSend_datetime_list().get(i)
					.getSend_date_value();
			timeLists.add(takeOrder.getSend_datetime_list().get(i)
					.getSend_time_list());
			days[i] = date;
		}
		day.setAdapter(new ArrayWheelAdapter<String>(days));
		// 设置时间
		time.setAdapter(new ArrayWheelAdapter<String>(timeLists.get(0)));
		day.addChangingListener(new WheelLinkageListener(this, day, time, timeLists));
		time.addChangingListener(new WheelChangeListener(this, time));
		// 设置初始化选中
		day.setCurrentItem(0);
		time.setCurrentItem(0);
		if (timeView.getText().toString() != null) {
			if (day.getAdapter().getItemsCount()>0) {
				day.setCurrentItem(0);
				sendDate = day.getAdapter().getItem(0);
			}
			if (time.getAdapter().getItemsCount()>0) {
				time.setCurrentItem(0);
				sendTime = time.getAdapter().getItem(0);
			}
		}

		alertBuilder.setContentView(wheelView);
		alertBuilder.setTitle(title);
		// The picker can be dismissed with back. Confirm goes to TimeSelectDialogListener, which
		// receives the target text view, and cancel goes to SubmitEmptyDialogListener.
		alertBuilder.getDialog().setCancelable(true);
		alertBuilder.setTitleTextColor(getResources().getColor(R.color.base_color_text_black));
		alertBuilder.setMessageColor(getResources().getColor(R.color.base_color_text_black));
		alertBuilder.setPositiveButtonText(R.string.base_alert_dialog_ok);
		alertBuilder.setNegativeButtonText(R.string.base_alert_dialog_cancel);
		alertBuilder.setNegativeButtonTextColor(getResources().getColor(R.color.base_color_text_blue));
		alertBuilder.setPositiveListener(new TimeSelectDialogListener(this, timeView));
		alertBuilder.setNegativeListener(new SubmitEmptyDialogListener(this));
		alertBuilder.getDialog().show();
	}

	/**
	 * Rebuilds the payment rows from takeOrder's payment type list. When canSelectSpecialPayment
	 * is false, ids 9, 12, 7 and 10 get no row. A selection that falls among them moves to the
	 * first row actually added.
	 */
	private void renderPaymentTypes(boolean canSelectSpecialPayment) {
		paymentTypeId = takeOrder.getPayment_type_select_id();
		// A selected type among the ids left out below gives way to the first row that is shown.
		boolean selectionHidden = !canSelectSpecialPayment && (paymentTypeId == 9
				|| paymentTypeId == 12 || paymentTypeId == 7 || paymentTypeId == 10);
		List<PaymentType> paymentTypeList = takeOrder.getPayment_type_list();
		// Clears rows from an earlier call, because onActivityResult calls this again after each
		// coupon result.
		if (paymentTypeLayout.getChildCount() > 0) {
			paymentTypeLayout.removeAllViews();
		}
		for (int i = 0; i < paymentTypeList.size(); i++) {
			PaymentType paymentType = paymentTypeList.get(i);
			RelativeLayout layout = new RelativeLayout(this, null,
					R.style.base_relative_layout);
			layout.setBackgroundResource(R.drawable.base_list_item_btn_bg);
			layout.setTag(R.id.key_object, layout);
			// The tag is the index in the full list, not in the visible rows. If entry 0 is
			// hidden, the first visible row carries tag 1, and the check-mark tag below uses the
			// same index.
			layout.setTag(i);
			layout.setOnClickListener(this);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, getDimension(R.dimen.list_item_height));
			LayoutParams inner = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			inner.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
			inner.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			ImageView icon = new ImageView(this);
			// Ids 1 and 12 are reused in every row. RIGHT_OF is resolved among the children of one
			// RelativeLayout, so each row's text still aligns to its own icon.
			icon.setId(1);
			// Each hidden special type leaves the loop iteration through continue before anything
			// is added to paymentTypeLayout. As a result, neither a row nor a divider appears for
			// it.
			if (paymentType.getPayment_type_id() == 9) {
				if (!canSelectSpecialPayment) {
					continue;
				}
				icon.setImageResource(R.drawable.alipay_icon);
			} else if (paymentType.getPayment_type_id() == 12) {
				if (!canSelectSpecialPayment) {
					continue;
				}
				icon.setImageResource(R.drawable.waimai_bao_fupay_icon);
			} else if (paymentType.getPayment_type_id() == 7) {
				if (!canSelectSpecialPayment) {
					continue;
				}
				icon.setImageResource(R.drawable.flash_pay_icon);
			} else if (paymentType.getPayment_type_id() == 10) {
				if (!canSelectSpecialPayment) {
					continue;
				}
				icon.setImageResource(R.drawable.pay_type_yitao_icon);
			} else {
				icon.setImageResource(R.drawable.meal_pay_icon);
			}
			icon.setPadding(getDimension(R.dimen.list_padding), 0, 0, 0);

			layout.addView(icon, inner);
			RelativeLayout.LayoutParams textInner = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textInner.addRule(RelativeLayout.RIGHT_OF, 1);
			textInner.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			TextView pay_type = new TextView(this);
			pay_type.setId(12);
			pay_type.setTextAppearance(this, R.style.base_text_primary);
			pay_type.setText(paymentType.getPayment_type_name());
			pay_type.setPadding(getDimension(R.dimen.list_padding), 0, 0, 0);
			layout.addView(pay_type, textInner);
			RelativeLayout.LayoutParams innerRight = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			innerRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			innerRight.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);

			ImageView imageViewRight = new ImageView(this);
			imageViewRight.setImageResource(R.drawable.base_list_item_right_selected_icon);
			imageViewRight.setTag("imageView" + i);
			imageViewRight.setPadding(0, 0, getDimension(R.dimen.list_padding), 0);
			// The child count also counts dividers, so it is 0 only for the first row that gets
			// added. Example: flag false, selected id 9, list [9, 1, 7]. Id 9 is skipped, id 1
			// becomes paymentTypeId and gets the check mark, and id 7 is skipped.
			if (selectionHidden && paymentTypeLayout.getChildCount() == 0) {
				paymentTypeId = paymentType.getPayment_type_id();
			}
			// Only the row whose id equals paymentTypeId shows the right-hand check mark; the
			// others are GONE.
			if (paymentType.getPayment_type_id() == paymentTypeId) {
				imageViewRight.setVisibility(View.VISIBLE);
			} else {
				imageViewRight.setVisibility(View.GONE);
			}
			layout.addView(imageViewRight, innerRight);
			// This call replaces the activity listener set earlier on the row. Row clicks
			// therefore reach SubmitPaymentTypeClickListener with the full list and the same flag.
			layout.setOnClickListener(new SubmitPaymentTypeClickListener(this, paymentTypeList,
					canSelectSpecialPayment));
			paymentTypeLayout.addView(layout, layoutParams);

			// 添加分割线
			View view = new View(this);
			view.setBackgroundColor(getColorValue(R.color.divider_color_base));
			LinearLayout.LayoutParams viewLayoutparams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int) (DensityUtils.getDensity(this) * 0.667));
			viewLayoutparams.setMargins(getDimension(R.dimen.container_margin_small),
					0, getDimension(R.dimen.container_margin_small),
					0);
			paymentTypeLayout.addView(view, viewLayoutparams);
		}
	}

	/**
	 * Adds one row per ordered dish, with the price pinned right in red and the name and quantity
	 * on the left. It only appends to foodListLayout and does not clear it.
	 */
	private void renderFoodList() {
		for (int i = 0; i < shopDishes.size(); i++) {
			ShopDishVO shopDish = shopDishes.get(i);
			RelativeLayout layout = new RelativeLayout(this, null,
					R.style.base_relative_layout);
			layout.setBackgroundResource(R.drawable.base_list_item_btn_bg);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, getDimension(R.dimen.list_item_height));
			RelativeLayout.LayoutParams textInner = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textInner.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			textInner.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			TextView price = new TextView(this);
			price.setId(13);
			price.setTextAppearance(this, R.style.base_text_thin_large);
			// The price is shown with pattern "0.##", so 12.5 reads ￥12.5 and 8.0 reads ￥8.
			price.setText("￥"
					+ NumberUtil.formatWithPattern(shopDish.getFood_price(),
							"0.##"));
			price.setPadding(0, 0, getDimension(R.dimen.list_padding), 0);
			price.setTextColor(getColorValue(R.color.base_color_text_red));
			layout.addView(price, textInner);
			RelativeLayout.LayoutParams pay_type_inner = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			pay_type_inner.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
			// LEFT_OF 13 refers to the price view in the same row, so a long name stops before the
			// price.
			pay_type_inner.addRule(RelativeLayout.LEFT_OF, 13);
			pay_type_inner.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);

			TextView pay_type = new TextView(this);
			pay_type.setId(12);
			pay_type.setTextAppearance(this, R.style.base_text_primary);
			String shopDishName = shopDish.getFood_name();
			// Names longer than 15 characters are cut to 15 and followed by "...". A 20-character
			// name therefore shows its first 15 characters plus the dots.
			if (shopDishName.length() > 15) {
				shopDishName = shopDishName.substring(0, 15) + "...";
			}
			pay_type.setText(shopDishName + " X " + shopDish.getFood_num());
			pay_type.setPadding(getDimension(R.dimen.list_padding), 0, 0, 0);
			layout.addView(pay_type, pay_type_inner);
			foodListLayout.addView(layout, layoutParams);

			// 添加分割线
			View view = new View(this);
			view.setBackgroundColor(getColorValue(R.color.divider_color_base));
			LinearLayout.LayoutParams viewLayoutparams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int) (DensityUtils.getDensity(this) * 0.667));
			viewLayoutparams.setMargins(getDimension(R.dimen.container_margin_small),
					0, getDimension(R.dimen.container_margin_small),
					0);
			foodListLayout.addView(view, viewLayoutparams);
		}
	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_submit_order);
	}

	/**
	 * Only request type 10001, the order save started by submitOrder, is handled. Status 1 leads
	 * to one of three outcomes, 40049 shows a blocking dialog, and any other status shows the
	 * server message. Exceptions are logged and not rethrown.
	 */
	@Override
	public final void onResponse(String response, int requestType) {
		super.onResponse(response, requestType);

		switch (requestType) {

		// 普通单的提交
		case 10001:
			try {
				SubmitOrderRequest reqApi = new SubmitOrderRequest();
				reqApi.executeNotifying(response, false);
				if (reqApi.getStatusCode() == 1) {
					SubmitOrderResult result = reqApi.getResult();
				
					// 菜品有调整
					if (result.isFood_has_change()) {
						Intent intent = new Intent();
						// 0份,清空购物车提示下单失败
						if (result.getFood_list() == null) {
							setResult(10028,
									intent);
						} else {
							// 份数变化
							intent.putExtra("food_list",
									(Serializable) result.getFood_list());
							setResult(10027,
									intent);
						}

						finish();
						// 送餐时间列表需要更新
					} else if (result.isIs_need_update_send_datetime()) {
						sendTimeText.setText("立即送餐");
						sendNowFlag = true;
						sendTimeStr = "";
						Toast.makeText(this, "时间列表已更新,请重新选择时间",
								Toast.LENGTH_SHORT).show();
						takeOrder
								.setSend_datetime_list(result
										.getSend_datetime_list());

					} else {
						// 数据分类统计-----订单提交
						statisticsTracker.recordOrderShop(activity, String.valueOf(shopId));
						// The payment branch uses paymentTypeId as it stood at submit time. Types
						// 1 and 7 log analytics and open OrderDetailActivity with the order id.
						// Types 9, 10 and 12 hand off to a payment task, and any other id only
						// logs an event.
						switch (paymentTypeId) {
						//现金
						case 1:
							MobclickAgent
									.onEvent(activity, "OrderSubmit", "现金支付");
							HashMap<String, String> mapZDCash = new HashMap<String, String>();
							mapZDCash.put("paySuccessMethod", "现金");
							AppLogger.logEvent(activity,
									"OrderPay", mapZDCash);
							launchWithInfo(activity, OrderDetailActivity.class,
									result.getOrder_id() + "");
							break;
						//支付宝
						case 9:
							// The amount is passed in hundredths as an int, so 12.5 becomes 1250.
							// The order id is passed both as the first argument and as the fourth.
							new BaiduPayment(this, result.getOrder_id() + "",
									(int) (result.getOrder_amount() * 100),
									result.getNotify_url(), result.getOrder_id() + "",
									new AlipayPayCallback(this, result)).pay();
							break;
						case 10:
							// The order id is stored in preferences under "orderID" before the
							// type-10 pay task starts.
							preferences.putString("orderID",
									result.getOrder_id() + "");
							new TakeoutPayTask(this, result.getNotify_url(),
									result.getOrder_id() + "", "演示订餐", 1)
									.pay();
							break;
						//餐到刷卡
						case 7:
							// 数据分类统计--------餐到付款
							MobclickAgent.onEvent(activity, "OrderSubmit",
									"餐到刷卡");
							HashMap<String, String> mapZD = new HashMap<String, String>();
							mapZD.put("paySuccessMethod", "餐到刷卡");
							AppLogger.logEvent(activity,
									"OrderPay", mapZD);

							launchWithInfo(activity, OrderDetailActivity.class,
									result.getOrder_id() + "");
							break;
						//宝付
						case 12:
							// Unlike type 9, this task receives the order amount unscaled, as the
							// float from the result.
							new ThirdPartyPayTask(this, result.getOrder_id() + "",
									result.getOrder_amount(), result.getOrder_id() + "",
									result.getNotify_url(),
									new BaofubaoPayCallback(this, result)).pay();
                            break;
						default:
							MobclickAgent
									.onEvent(activity, "OrderSubmit", "5");
							break;
						}

					}
				} else if (reqApi.getStatusCode() == 40049) {

					String msg = reqApi.getStatusMessage();
					AlertBuilder alertBuilder = new AlertBuilder(this);
					alertBuilder.setTextContent(msg);
					alertBuilder.setTitleTextColor(getResources().getColor(
							R.color.base_color_text_black));
					alertBuilder.setMessageColor(getResources().getColor(
							R.color.base_color_text_black));
					alertBuilder.setPositiveButtonText(R.string.base_alert_dialog_ok);
					alertBuilder.setNegativeButtonText(R.string.base_alert_dialog_cancel);
					alertBuilder.setNegativeButtonTextColor(getResources().getColor(
							R.color.base_color_text_blue));
					alertBuilder.setPositiveListener(new SubmitCancelDialogListener(this)); // 确定

					alertBuilder.setNegativeListener(new SubmitNoopDialogListener(this)); // 取消
					// Neither an outside touch nor back can close this dialog, so the user must
					// choose between SubmitCancelDialogListener and SubmitNoopDialogListener.
					Dialog diag = alertBuilder.getDialog();
					diag.setCanceledOnTouchOutside(false);
					diag.setCancelable(false);
					diag.show();

				} else {
					MyApp.showToast(reqApi.getStatusMessage());
				}
			} catch (Exception e) {
				AppLogger.logException(e);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public final void initData() {
	}

	@Override
	@SuppressLint("NewApi")
	public final void initViews() {
		layoutAddressEmpty = (RelativeLayout) findViewById(R.id.layout_submit_order_address_empty);
		layoutAddressSelected = (RelativeLayout) findViewById(R.id.layout_submit_order_address_selected);
		layoutSendTime = (RelativeLayout) findViewById(R.id.layout_order_summary_send_time);
		layoutInvoice = (RelativeLayout) findViewById(R.id.layout_order_summary_invoice);
		layoutRemark = (RelativeLayout) findViewById(R.id.layout_order_summary_remark);
		layoutCoupon = (RelativeLayout) findViewById(R.id.layout_submit_order_coupon);
		foodListLayout = (LinearLayout) findViewById(R.id.layout_order_summary_food_list);
		paymentTypeLayout = (LinearLayout) findViewById(R.id.layout_order_summary_payment_type);
		sendTimeText = (TextView) findViewById(R.id.text_order_summary_send_time);
		findViewById(R.id.layout_food_box_amount);
		addressUserNameText = (TextView) findViewById(R.id.text_submit_order_address_user_name);
		addressDetailText = (TextView) findViewById(R.id.text_submit_order_address_detail);
		addressMobileText = (TextView) findViewById(R.id.text_submit_order_address_mobile);
		sendAmountText = (TextView) findViewById(R.id.text_submit_order_send_amount);
		foodBoxAmountText = (TextView) findViewById(R.id.text_submit_order_food_box_amount);
		couponDeductText = (TextView) findViewById(R.id.text_submit_order_coupon_deduct);
		invoiceTitleText = (TextView) findViewById(R.id.text_submit_order_invoice);
		invoiceDivider = findViewById(R.id.view_submit_order_invoice_divider);
		remarkText = (TextView) findViewById(R.id.text_submit_order_remark);
		couponAmountText = (TextView) findViewById(R.id.text_submit_order_coupon_amount);
		orderAmountText = (TextView) findViewById(R.id.text_submit_order_order_amount);
		submitButton = (Button) findViewById(R.id.button_submit_order);
		scrollView = (ScrollView) findViewById(R.id.scroll_submit_order);

		if (NumberUtil.parseIntOrZero(Build.VERSION.SDK) > 9) {
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}
	
	/**
	 * Declared here but used like the other layout fields: it is found in initViews and gets its
	 * click listener in initListeners.
	 */
	private RelativeLayout layoutSendTime;

	@Override
	public final void initListeners() {
		layoutAddressEmpty.setOnClickListener(this);
		layoutAddressSelected.setOnClickListener(this);
		layoutSendTime.setOnClickListener(this);
		layoutInvoice.setOnClickListener(this);
		layoutRemark.setOnClickListener(this);
		layoutCoupon.setOnClickListener(this);

		submitButton.setOnClickListener(this);
	}

	@Override
	public final void setupContent() {
		setBackButton(0, 0, 0);
		setTitleRes(R.string.submit_order_title);

		takeOrder = (TakeOrderVO) getIntent().getSerializableExtra("data");
		shopDishes = (List<ShopDishVO>) getIntent().getSerializableExtra(
				"shopList");
		shopId = getIntent().getIntExtra("shopId", 0);

		if (takeOrder == null || shopDishes == null) {
			// off line data exception
		} else {
			int addressId = takeOrder.getAddress_id();

			// A nonzero address id counts as having an address. With 0, the empty-address row is
			// shown, and tapping it opens SettingAddressEditActivity.
			if (!TextUtils.isEmpty(addressId + "") && addressId != 0) {
				hasAddress = true;
			}
			// 送餐地址
			if (hasAddress) {
				layoutAddressEmpty.setVisibility(View.GONE);
				layoutAddressSelected.setVisibility(View.VISIBLE);
				this.addressId = takeOrder.getAddress_id();
				addressUserNameText.setText(takeOrder.getAddress_user_name());
				addressDetailText.setText(takeOrder.getAddress_name());
				addressMobileText.setText(takeOrder.getAddress_user_mobile());
			} else {
				layoutAddressEmpty.setVisibility(View.VISIBLE);
				layoutAddressSelected.setVisibility(View.GONE);
			}

			// 已点食谱
			renderFoodList();

			// 支付方式
			renderPaymentTypes(true);

			// 显示发票
			if (takeOrder.isCan_take_invoice()) {
				layoutInvoice.setVisibility(View.VISIBLE);
				invoiceDivider.setVisibility(View.VISIBLE);
				List<OrderInvoiceVO> invoiceList = takeOrder.getInvoice_list();

				// The loop does not break, so if several invoices are marked default, the last one
				// wins. Titles longer than 12 characters are cut to 12 plus "...".
				for (OrderInvoiceVO invoice : invoiceList) {
					if (invoice.isInvoice_default() == true) {
						String invoiceTitle = invoice.getInvoice_title();
						if (invoiceTitle.length() > 12) {
							invoiceTitle = invoiceTitle.substring(0, 12)
									+ "...";
						}
						invoiceTitleText.setText(invoiceTitle);
						invoiceId = invoice.getInvoice_id();
						hasInvoice = true;
					}
				}
				if (!hasInvoice) {
					invoiceTitleText.setText("不需要发票");
					invoiceId = 0;
				}
			} else {
				layoutInvoice.setVisibility(View.GONE);
			}

			// 使用优惠券
			if (takeOrder.isCan_use_coupon()) {
				layoutCoupon.setVisibility(View.VISIBLE);
			} else {
				layoutCoupon.setVisibility(View.GONE);
			}

			// 送餐时间
			if (takeOrder.getSend_datetime_list() != null
					&& takeOrder.getSend_datetime_list().size() != 0) {
				sendTimeText.setText("立即送餐");
			} else {
				sendTimeText.setText("");
			}
			// 费用明细
			sendAmountText.setText("￥" + takeOrder.getSend_amount());
				foodBoxAmountText.setText("￥" + takeOrder.getFood_box_amount());
			couponDeductText
					.setText("-￥" + takeOrder.getCoupon_amount());
			orderAmountText.setText("￥" + takeOrder.getOrder_amount());
		}
	}

	/**
	 * Posts the current selections as form pairs. The final 10001 matches the case handled in
	 * onResponse. The food list is sent as JSON of FoodShopDish copies with id, name, count and
	 * price.
	 */
	public final void submitOrder() {
		List<StringPair> params = new ArrayList<StringPair>();
		params.add(new StringPair("user_id", String.valueOf(userInfo
				.getUser_id())));
		params.add(new StringPair("shop_id", String.valueOf(shopId)));
		params.add(new StringPair("address_id", String.valueOf(addressId)));
		params.add(new StringPair("is_immediately_send", String
				.valueOf(sendNowFlag)));
		params.add(new StringPair("is_check_delivery_distance", String
				.valueOf(checkDeliveryDistance)));
		// This value and remark, like couponCode, stay null until a picker has set them.
		params.add(new StringPair("send_time", sendTimeStr));
		params.add(new StringPair("invoice_id", String.valueOf(invoiceId)));
		params.add(new StringPair("remark", remark));
		params.add(new StringPair("payment_type_id", String
				.valueOf(paymentTypeId)));
		params.add(new StringPair("coupon_code", couponCode));
		// 已点食谱
		selectedFoods.clear();
		for (ShopDishVO shopDish : shopDishes) {
			FoodShopDish food = new FoodShopDish();
			food.setFood_id(shopDish.getFood_id());
			food.setFood_name(shopDish.getFood_name());
			food.setFood_num(shopDish.getFood_num());
			food.setFood_price(shopDish.getFood_price());

			selectedFoods.add(food);
		}
		params.add(new StringPair("food_list",
				AppLogger.toJson(selectedFoods)));

		sendRequestWithOptions("POST",
				"https://wm.newapi.example//OrderWaiMai/SaveOrderConfirm", // URL
				params, // 参数
				true,
				AppConstants.API_KEY,
				true,
				10000,
				10000,
				10001);// requestID
	}

	/**
	 * Applies results from the pickers started in onClick, keyed by request code. Each case acts
	 * only on its expected result code and otherwise leaves state unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// 选择备注信息回传结果
		case 10023:
			if (resultCode == AddRemarkActivity.REMARK_RESULT_CODE) {
				remark = data.getStringExtra("remark");
				remarkText.setText(remark);
			}
			break;

		// 选择发票信息
		case 10024:
			// Result 1003 with a null invoice means no invoice, shown as "不需要发票" with id 0.
			if (resultCode == 1003) {
				selectedInvoice = (OrderInvoiceVO) data
						.getSerializableExtra("invoice");
				if (selectedInvoice != null) {
					invoiceId = selectedInvoice.getInvoice_id();
					String invoiceTitle = selectedInvoice.getInvoice_title();
					if (invoiceTitle.length() > 12) {
						invoiceTitle = invoiceTitle.substring(0, 12) + "...";
					}
					invoiceTitleText.setText(invoiceTitle);
				} else {
					invoiceTitleText.setText("不需要发票");
					invoiceId = 0;
				}
			}
			break;

		// 使用优惠券
		case 10025:
			// Result 10008 carries recalculated amounts. A total of 0 re-renders the payment rows
			// without the four special types, and any other total re-renders them all.
			if (resultCode == 10008) {
				CouponResponseVo result = (CouponResponseVo) data
						.getSerializableExtra("coupon_result");
				float couponAmount = result.getCoupon_amount();
				float orderAmount = result.getOrder_amount();
				couponCode = data.getStringExtra("coupon_number");
				couponAmountText.setText("￥"
						+ NumberUtil.formatWithPattern(couponAmount, "0.##"));
				couponDeductText.setText("-￥"
						+ NumberUtil.formatWithPattern(couponAmount, "0.##"));
				orderAmountText.setText("￥"
						+ NumberUtil.formatWithPattern(orderAmount, "0.##"));
				if (orderAmount == 0) {
					renderPaymentTypes(false);
				} else {
					renderPaymentTypes(true);
				}

				// This mirrors the change handling in onResponse, but returns the incoming data
				// intent rather than a new one.
				if (result.isFood_has_change()) {
					// 0份,清空购物车提示下单失败
					if (result.getFood_list() == null) {
						setResult(10028, data);
					} else {
						// 份数变化
						data.putExtra("food_list",
								(Serializable) result.getFood_list());
						setResult(10027, data);
					}

					finish();
					// 送餐时间列表需要更新
				} else if (result.isIs_need_update_send_datetime()) {
					sendTimeText.setText("立即送餐");
					sendNowFlag = true;
					sendTimeStr = "";
					Toast.makeText(this, "时间列表已更新,请重新选择时间",
							Toast.LENGTH_SHORT).show();
					takeOrder.setSend_datetime_list(result
							.getSend_datetime_list());

				}
			}

			break;

		// 选择配送地址
		case 10026:
			if (resultCode == 10001) {
				// The address list returns its pick under the key "date". A null pick shows the
				// empty-address row again and resets addressId to 0.
				ShippingAddressVO shippingAddress = (ShippingAddressVO) data
						.getSerializableExtra("date");
				if (shippingAddress != null) {
					addressUserNameText.setText(shippingAddress.getName());
					addressDetailText.setText(shippingAddress.getAddress()
							+ shippingAddress.getInfo());
					addressMobileText.setText(shippingAddress.getMobile());
					addressId = shippingAddress.getAddress_id();
				} else {
					layoutAddressEmpty.setVisibility(View.VISIBLE);
					layoutAddressSelected.setVisibility(View.GONE);
					addressId = 0;
				}

			}
			break;
		// 新增收货地址
		case 10028:
			if (resultCode == Activity.RESULT_OK) {

				layoutAddressEmpty.setVisibility(View.GONE);
				layoutAddressSelected.setVisibility(View.VISIBLE);
				// The new-address screen returns its address under "data" and flips the screen to
				// the selected-address layout.
				ShippingAddressVO vo = (ShippingAddressVO) data
						.getSerializableExtra("data");
				addressUserNameText.setText(vo.getName());
				addressDetailText.setText(vo.getAddress() + vo.getInfo());
				addressMobileText.setText(vo.getMobile());
				addressId = vo.getAddress_id();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click first, and then this switch routes by view id.
		super.onClick(v);

		switch (v.getId()) {
		// 送餐时间
		case R.id.layout_order_summary_send_time:
			// 送餐时间列表为空显示
			if (takeOrder.getSend_datetime_list() == null
					|| takeOrder.getSend_datetime_list().size() == 0) {
				// With no slots, a dialog reports that the shop has just closed, and
				// SubmitMainDialogListener handles its button.
				ToastUtil
						.showDialog(
								this,
								new SubmitMainDialogListener(
										this),
								"十分抱歉亲，商户刚刚打烊，咱们去其他家看看吧！");
			} else {
				showSendTimeDialog("请选择下单时间", sendTimeText);
			}
			break;

		// 选择配送地址
		case R.id.layout_submit_order_address_selected:
			Bundle addressExtras = new Bundle();
			addressExtras.putString("from", "SubmitTakeOutOrderActivity");
			// The current addressId is passed as "default_addressId" so the list can mark it.
			addressExtras.putInt("default_addressId", addressId);
			startActivityForResult(activity, SettingAddressActivity.class,
					10026, addressExtras);
			break;
		// 添加新收货地址
		case R.id.layout_submit_order_address_empty:
			startActivityForResult(activity, SettingAddressEditActivity.class,
					10028, null);
			break;
		case R.id.button_submit_order:
			submitOrder();
			break;
		// 选择备注信息
		case R.id.layout_order_summary_remark:
			Bundle bundle = new Bundle();
			bundle.putSerializable("remark",
					(Serializable) takeOrder.getRemark_list());
			bundle.putString("remarkUser", remark);
			startActivityForResult(activity, AddRemarkActivity.class,
					10023, bundle);
			break;

		// 选择发票
		case R.id.layout_order_summary_invoice:
			// Without a logged-in user, a toast is shown and the invoice screen is not opened.
			if (userInfo == null) {
				ToastUtil.show(activity,
						getString(R.string.please_login_first));
				return;
			}
			Bundle bundleInvoice = new Bundle();
			bundleInvoice.putSerializable("invoice",
					(Serializable) takeOrder.getInvoice_list());
			startActivityForResult(activity, FaPiaoInformationActivity.class,
					10024, bundleInvoice);
			break;

		// 使用优惠券
		case R.id.layout_submit_order_coupon:
			Bundle bundleCoupon = new Bundle();
			// The coupon screen gets the whole draft, the dishes, the shop id and the current time
			// choice, and replies under request code 10025.
			bundleCoupon.putSerializable("data", takeOrder);
			bundleCoupon.putSerializable("shopList", (Serializable) shopDishes);
			bundleCoupon.putString("sendTimeStr", sendTimeStr);
			bundleCoupon.putBoolean("sendNowflag", sendNowFlag);
			bundleCoupon.putInt("shopId", shopId);
			startActivityForResult(activity, CouponActivity.class,
					10025, bundleCoupon);
			break;
		default:
			break;
		}
	}

}
