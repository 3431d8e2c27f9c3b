/*
 * Lets the user type a coupon code for a pending order and checks it with the server. setupContent
 * reads the send time, send-now flag, shop id and dish list from the launching Intent and copies
 * the dishes into FoodShopDish objects. A click on the submit button posts these with the trimmed
 * code under request type 10007. onResponse parses the reply and, on status 1, hands the code and
 * parsed coupon back to the caller with result code 10008 and closes.
 */
package com.tortavan.waimai.app.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.CouponRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.common.Constants;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.CouponResponseVo;
import com.tortavan.waimai.app.vo.FoodShopDish;
import com.tortavan.waimai.app.vo.ShopDishVO;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {

	private EditText couponCodeInput;
	
	private Button submitButton;
		
	private String couponCode;
	
	/**
	 * Filled once in setupContent and sent as JSON in the food_list parameter on every submit.
	 */
	private List<FoodShopDish> dishes = new ArrayList<FoodShopDish>();
	private int shopId;
	
	/**
	 * Sent unchanged as food_type; nothing in this class changes it.
	 */
	private String foodType = "1";
	
	/**
	 * Replaced by the "sendTimeStr" extra in setupContent, which gives null when the extra is
	 * absent.
	 */
	private String sendTime = "";
	private boolean sendNow = false;
	
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.coupon_input_layout);
	}

	@Override
	public final void onResponse(String data, int requestType) {
		super.onResponse(data, requestType);
		switch (requestType){
		case 10007:
			try{
				CouponRequest request = new CouponRequest();
				request.execute(data);
				// Only status 1 closes the screen; any other status leaves it open with no result
				// set, and parse exceptions are only logged.
				if(request.getStatusCode() == 1){
					CouponResponseVo coupon = request.getCoupon();	
					Intent in = new Intent();
					// couponCode holds the value trimmed at the most recent submit click.
					in.putExtra("coupon_number", couponCode);
					in.putExtra("coupon_result", coupon);
					setResult(10008, in);
					finish();
				}
				
			}catch(Exception e){
				AppLogger.log(e);
			}
			break;
		}
	}

	@Override
	public final void initData() {
		
	}

	@Override
	public final void initViews() {
		couponCodeInput = (EditText) findViewById(R.id.coupon_code_input);
		// onClick matches the submit button by this invoice_information_save id.
		submitButton = (Button) findViewById(R.id.invoice_information_save);
	}

	@Override
	public final void initListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public final void setupContent() {
		setTitleRes(R.string.add_coupon);
				
		sendTime = getIntent().getStringExtra("sendTimeStr");
		sendNow = getIntent().getBooleanExtra("sendNowflag", false);
		shopId = getIntent().getIntExtra("shopId", 0);
		
		// Unchecked cast; the loop below dereferences the list, so the "shopList" extra must be
		// present.
		List<ShopDishVO> list = (List<ShopDishVO>) getIntent().getSerializableExtra("shopList");
		
		for(ShopDishVO l : list){
			FoodShopDish dish = new FoodShopDish();
			dish.setFood_id(l.getFood_id());
			dish.setFood_name(l.getFood_name());
			dish.setFood_num(l.getFood_num());
			dish.setFood_price(l.getFood_price());
			dishes.add(dish);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		
		case R.id.invoice_information_save:
			// Trimming turns " AB12 " into "AB12"; an empty input is still sent.
			this.couponCode = this.couponCodeInput.getText().toString().trim();
			
			String coupon_code = this.couponCode;
			List<StringPair> params = new ArrayList<StringPair>();
			params.add(new StringPair("user_id",String.valueOf(userInfo.getUser_id())));
			params.add(new StringPair("shop_id",String.valueOf(shopId)));
			// String.valueOf on a boolean gives "true" or "false".
			params.add(new StringPair("is_immediately_send",String.valueOf(sendNow)));
			params.add(new StringPair("send_time",sendTime));
			params.add(new StringPair("coupon_code",coupon_code));
			params.add(new StringPair("food_type",foodType));
			params.add(new StringPair("food_list",AppLogger.toJson(dishes)));
			// The reply comes back through onResponse under 10007.
			this.sendRequestWithOptions("POST", "https://api.shop.example//OrderWaiMai/UseUserCouponCode", 
					params, true, Constants.REQUEST_PARAMS_TYPE_JSON, true, 10000, 
					10000, 10007);	
			
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		this.postDelayedAction(this.couponCodeInput);
	}

}
