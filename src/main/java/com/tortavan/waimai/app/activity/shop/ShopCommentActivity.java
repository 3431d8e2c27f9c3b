/*
 * Lets a user rate and review a shop for an order. initData reads the shop id, order id and shop
 * name from the intent. onClick checks the input and sends the comment. On success onResponse sets
 * RESULT_OK and finishes, so the launching screen can react.
 */
package com.tortavan.waimai.app.activity.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 外卖评价
 * 
 */
public class ShopCommentActivity extends BaseActivity {

	private EditText commentInput;
	private Button submitButton;

	/**
	 * star is filled only at submit time; shopId and orderId default to 0 when their extras are
	 * missing.
	 */
	private int shopId, star, orderId;

	private String shopName;

	private String content;

	private TextView shopNameView;

	private RatingBar ratingBar;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_shop_comment);
	}

	@Override
	public void onResponse(String json, int requestType) {
		super.onResponse(json, requestType);

		try {
			switch (requestType) {
			case 1001:
				SuccessRequest successRequest = new SuccessRequest();
				successRequest.execute(json);
				// Any other status leaves the page open with the typed text still in place.
				if (successRequest.getStatusCode() == 1) {
					// The analytics event carries the submitted star value as a string.
					MobclickAgent.onEvent(activity, "ReviewSubmit", star+"");
					showToast(getString(R.string.shop_publish_ok));
					setResult(RESULT_OK);
					finish();
				}
				break;
			default:

				break;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void initData() {
		if (getIntent() != null) {
			shopId = getIntent().getIntExtra("shopId", 0);
			orderId = getIntent().getIntExtra("orderId", 0);
			shopName = getIntent().getStringExtra("shopName");
		}
	}

	@Override
	public void initViews() {

		shopNameView = findViewById(R.id.shop_name);
		ratingBar = findViewById(R.id.shop_star);
		commentInput = findViewById(R.id.shop_comment_edit_text);
		submitButton = findViewById(R.id.shop_comment_publish_button);

	}

	@Override
	public void initListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public void setupContent() {
		setTitleRes(R.string.shop_comment_title);
		shopNameView.setText(shopName);
		ratingBar.setNumStars(5);
		// The rating starts at progress 5, the same as the star count.
		ratingBar.setProgress(5);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.shop_comment_publish_button:
			star = ratingBar.getProgress();

			// Trimming makes input that is only whitespace count as empty.
			content = commentInput.getText().toString().trim();

			if (TextUtils.isEmpty(content)) {
				ToastUtil.showTip(activity, getString(R.string.dialog_title_hint_input_something));
			} else {
				// With no logged-in user, or with shopId 0, the click sends nothing and shows no
				// message; an orderId of 0 is still sent.
				if (null != this.userInfo && shopId != 0) {
					List<StringPair> params = createEmptyList();
					params.add(new StringPair("user_id", String
							.valueOf(this.userInfo.getUser_id())));
					params.add(new StringPair("shop_id", String
							.valueOf(shopId)));
					params.add(new StringPair("order_id", String
							.valueOf(orderId)));
					params.add(new StringPair("comment_content", content));
					params.add(new StringPair("comment_star", String
							.valueOf(star)));
					sendRequest("GET", "http://server.example//User/AddComment", params, true, "",
							1001);
				}
			}

			break;
		}
	}
}
