/*
 * Online-payment screen for an existing order. setupContent reads the amount, shop, preset payment
 * type and order id from the Intent, shows the amount and requests the shop's payment methods.
 * onResponse builds one selectable row per method, and PaymentTypeClickListener updates
 * paymentTypeId and notifyUrl when a row is tapped. The pay button first sends the chosen method
 * to the server; on success it sets payFlag and starts the payment flow for type 9, 10 or 12.
 * Result listeners and the back key end the screen through finishWithResult, which returns payFlag
 * and the order id to the caller.
 */
package com.tortavan.waimai.app.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.PaymentTypeRequest;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.pay.BaiduPayment;
import com.tortavan.waimai.app.payment.ThirdPartyPayTask;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.util.TakeoutPayTask;
import com.tortavan.waimai.app.vo.PaymentType;
import com.tortavan.waimai.app.widget.dialog.AlertBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线支付
 */
public class PayOrderActivity extends BaseActivity {

	private TextView amountView;
	/**
	 * Raw Intent text, shown after the currency sign and parsed to a double only once the server
	 * accepts the payment method.
	 */
	private String orderAmount;
	/**
	 * Selected payment type id. It starts as the Intent's paymentID, PaymentTypeClickListener
	 * changes it, and onResponse uses it to choose the payment flow.
	 */
	int paymentTypeId;
	private int shopId;
	private LinearLayout paymentTypeContainer;
	private int orderId;
	private Button submitButton;
	/**
	 * Filled from the server answer; list index i matches the row's Integer tag and the check
	 * image tagged "imageView"+i.
	 */
	List<PaymentType> paymentTypes;
	/**
	 * Notify URL of the selected type, handed to each payment flow; it stays null until a listed
	 * type matches paymentTypeId or a row is tapped.
	 */
	String notifyUrl;
	/**
	 * Set once the server accepts the payment method; after that, back and failed payments both
	 * finish with RESULT_OK.
	 */
	boolean payFlag = false;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_pay_order);
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initViews() {
		amountView = (TextView) findViewById(R.id.amount_view);
		submitButton = (Button) findViewById(R.id.btn_pay);
		paymentTypeContainer = (LinearLayout) findViewById(R.id.container);

		findViewById(R.id.ll2);
		findViewById(R.id.ll3);
		findViewById(R.id.ll4);

	}

	@Override
	public final void initListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public final void setupContent() {

		setTitleRes(R.string.online_pay);

		Intent intent = getIntent();
		// Missing int extras default to 0. A missing order_amount is null, and parseDouble then
		// throws inside onResponse, where it is only logged.
		orderAmount = intent.getStringExtra("order_amount");
		shopId = intent.getIntExtra("shopId", 0);
		paymentTypeId = intent.getIntExtra("paymentID", 0);
		orderId = intent.getIntExtra("orderID", 0);
		
		List<StringPair> p = new ArrayList<StringPair>();
		p.add(new StringPair("shop_id", String.valueOf(shopId) ));
		// The answer comes back in onResponse under GET_PAYMENT_TYPE and builds one row per
		// payment type.
		sendRequest("GET", "https://api.takeout.example//Payment/GetPaymentMethodList", p, true, "",GET_PAYMENT_TYPE);
		
		amountView.setText("￥"+orderAmount);

	}

	/**
	 * Request codes that onResponse uses to tell the two API answers apart.
	 */
	private static final int  GET_PAYMENT_TYPE=10001;
	private static final int  UPDATE_PAYMENT_TYPE=10002;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay:
			// This only records the chosen method for the order on the server; the payment itself
			// starts in onResponse under UPDATE_PAYMENT_TYPE.
			int orderId = this.orderId;
			int paymentId = this.paymentTypeId;
			List<StringPair> p = new ArrayList<StringPair>();
			p.add(new StringPair("order_id", String.valueOf(orderId) ));
			p.add(new StringPair("payment_type_id", String.valueOf(paymentId) ));
			sendRequest("GET", "https://api.takeout.example//Payment/UpdatePaymentMethod", p, true, "",UPDATE_PAYMENT_TYPE);
			
			break;
		case R.id.btn_back_online:
			// Gives RESULT_OK with extras only if payFlag is set, otherwise RESULT_CANCELED.
			finishWithResult(payFlag);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onResponse(String apiResultWithCache, int requestType) {
		super.onResponse(apiResultWithCache, requestType);
		// Everything below runs inside this try, so a parse or view error is logged by AppLogger
		// and never thrown to the caller.
		try {
			switch (requestType) {
			case GET_PAYMENT_TYPE:
				PaymentTypeRequest ptr = new PaymentTypeRequest();
				ptr.executeNotifying(apiResultWithCache,false);
				// Status code 1 means success; any other code shows the server's message as a
				// toast.
				if (ptr.getStatusCode() == 1) {
					paymentTypes = ptr
							.getPaymentTypes();

					// For each type, in list order, one row and one thin divider line are appended
					// to the container.
					for (int i = 0; i < paymentTypes.size(); i++) {
						PaymentType paymentType = paymentTypes.get(i);
						RelativeLayout linearLayout = new RelativeLayout(
								PayOrderActivity.this, null,
								R.style.PaymentRelativeLayoutStyle);
						linearLayout.setBackgroundResource(R.drawable.listview_selector);
						linearLayout.setTag(R.id.withDefault,
								linearLayout);
						// The untyped tag holds the row index as an Integer, which
						// PaymentTypeClickListener reads back.
						linearLayout.setTag(i);
						// This is replaced below by a PaymentTypeClickListener, which is the
						// listener that ends up handling row taps.
						linearLayout.setOnClickListener(this);

						RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.FILL_PARENT,
								getDimension(R.dimen.pay_order_linelayout_height));

						RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						// Any non-zero value turns a boolean RelativeLayout rule on, so 1 acts
						// like RelativeLayout.TRUE.
						textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,1);
						textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
						
				

						ImageView imageView = new ImageView(
								PayOrderActivity.this);
						
						// Id 1 lets the name text be placed RIGHT_OF this logo.
						imageView.setId(1);
						// Type ids 9 and 10 get their own logos; every other id shows the same
						// default logo.
						if (paymentType.getPayment_type_id() == 9) {
							imageView
									.setImageResource(R.drawable.bind_paytype_baofoo);
						} else if (paymentType.getPayment_type_id() == 10) {
							imageView
									.setImageResource(R.drawable.bind_paytype_alipay);
						} 
						else {
							imageView
									.setImageResource(R.drawable.bind_paytype_baidu);
						}
						imageView.setPadding(getDimension(R.dimen.pay_setting_common_padding), 0, 0, 0);
						linearLayout.addView(imageView, textLayoutParams);
						
						//TextView
						RelativeLayout.LayoutParams textTextParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						textTextParams.addRule(RelativeLayout.RIGHT_OF,imageView.getId());
						textTextParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

						TextView textView = new TextView(PayOrderActivity.this);
						textView.setId(12);
						textView.setTextAppearance(PayOrderActivity.this,
								R.style.NeedOrderView);
					

						textView.setText(paymentType.getPayment_type_name());
						textView.setPadding(getDimension(R.dimen.pay_setting_common_padding), 0, 0, 0);
						linearLayout.addView(textView, textTextParams);
						
						
						//ImageView
						RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,1);
						imageViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

						ImageView tempImage = new ImageView(PayOrderActivity.this);
						tempImage.setImageResource(R.drawable.lightbulb);
						// The click listener finds this check image by the tag "imageView"+i; at
						// first it is visible only for the type that matches the preset
						// paymentTypeId.
						tempImage.setTag("imageView" + i);
						tempImage.setPadding(0, 0, getDimension(R.dimen.pay_setting_common_padding), 0);
						

						// A matching type also supplies the first notifyUrl; with the Intent
						// default of 0, no row is checked unless some type has id 0.
						if (paymentType.getPayment_type_id() == paymentTypeId) {
							tempImage.setVisibility(View.VISIBLE);
							notifyUrl = paymentType.getNotify_url();
						} else {
							tempImage.setVisibility(View.GONE);
						}
						linearLayout.addView(tempImage, imageViewLayoutParams);

						linearLayout
								.setOnClickListener(new PaymentTypeClickListener(
										this));

						paymentTypeContainer.addView(linearLayout, ll);
						View v = new View(this);
						v.setBackgroundColor(getColorValue(R.color.divider_line));
						// Divider height is density × 0.667 truncated to int: at density 3.0 this
						// is (int)2.001 = 2 pixels, at 1.5 it is 1.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(DensityUtils.getDensity(this)*0.667));
						params.setMargins(getDimension(R.dimen.pay_order_one_pixel_margin), 0, getDimension(R.dimen.pay_order_one_pixel_margin), 0);
						paymentTypeContainer.addView(v,params);
			
					}
				} else {
					MyApp.showToast(ptr.getStatusMessage());
				}
				break;
			case UPDATE_PAYMENT_TYPE:
				SuccessRequest sr = new SuccessRequest();
				// Same success rule as above: only status 1 goes on to payment.
				sr.execute(apiResultWithCache);
				if (sr.getStatusCode() == 1) {
					// Set before the payment flow starts, so a later failure still ends with
					// RESULT_OK.
					payFlag = true;
					Context context = this;
					// The amount is parsed before the type switch, so if this throws, no payment
					// type starts and payFlag is already true.
					double orderAmountValue = Double.parseDouble(orderAmount);
					int paymentTypeId = this.paymentTypeId;
					// Only ids 9, 10 and 12 start a payment; any other id leaves the screen open
					// with payFlag set.
					switch (paymentTypeId) {
					case 9:
						new BaiduPayment((Activity) context, String.valueOf(orderId),
								1, notifyUrl, orderId
										+ "", new PayOrderResultListener(
										PayOrderActivity.this)).pay();
						break;
					case 10:
						// Type 10 stores the order id in preferences, and this call passes no
						// result listener to the payment task.
						preferences.putString("orderID", String.valueOf(orderId));
						new TakeoutPayTask(context, notifyUrl, orderId + "",
								"示例点餐", 1).pay();
						break;
					case 12:
						new ThirdPartyPayTask(
								this,
								String.valueOf(orderId),
								orderAmountValue,
								orderId + "",
								notifyUrl,
								new PayOrderResultCallback(PayOrderActivity.this))
								.pay();
						break;
					default:
						break;
					}
				} else {
					MyApp.showToast(sr.getStatusMessage());
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}

	/**
	 * flag true gives RESULT_OK with the payFlag extra and the order id as a string; false gives
	 * RESULT_CANCELED with no data. Either way the activity finishes.
	 */
	void finishWithResult(boolean flag) {
		if (flag) {

			Intent intentTest = new Intent();
			intentTest.putExtra("payFlag", payFlag);
			intentTest.putExtra("orderId", this.orderId + "");
			setResult(RESULT_OK, intentTest);
		}else
		    setResult(RESULT_CANCELED);
		this.finish();
	}

	/**
	 * Builds and shows a dialog that can't be cancelled by back or outside touch; its single OK
	 * button finishes through PayOrderDialogListener with RESULT_OK.
	 */
	public final Dialog createPayDialog(Context context, String msg) {
		AlertBuilder alertBuilder = new AlertBuilder((Activity) context);
		alertBuilder.setTextContent(msg);
		alertBuilder.setBackgroundColor(context.getResources().getColor(
				R.color.button_red));
		
		alertBuilder.setBottomBackgroundColor(context.getResources().getColor(
				R.color.button_red));
		alertBuilder.setPositiveButtonText(R.string.dialog_ok);
		alertBuilder.setPositiveListener(new PayOrderDialogListener(this));

		Dialog dialog = alertBuilder.getDialog();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if(payFlag){
				finishWithResult(payFlag);
			}else{
				result=super.onKeyDown(keyCode, event);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}



}
