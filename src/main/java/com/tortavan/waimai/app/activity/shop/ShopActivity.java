/*
 * Shows one shop's details. It requests the shop detail, and for a logged-in user whether the user
 * follows the shop, then fills the views as each response reaches onResponse, which dispatches on
 * request codes 1001 to 1005. The scroll view's children stay invisible until a detail response
 * succeeds. Comments arrive page by page through commentPage, which advances only after a
 * successful page. The follow button sends an add or a delete request depending on isFavourite,
 * and isFavourite changes only when the server confirms; users who are not logged in get a login
 * prompt first, and onActivityResult repeats the toggle afterwards.
 */
package com.tortavan.waimai.app.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.adapter.ShopCommentAdapter;
import com.tortavan.waimai.app.activity.shop.adapter.ShopSaleAdapter;
import com.tortavan.waimai.app.api.ShopCommentRequest;
import com.tortavan.waimai.app.api.ShopQueryRequest;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.vo.ShopVO;
import com.tortavan.waimai.app.widget.view.CustomLinearLayoutForListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 外卖店铺详情页面
 * 
 */
public class ShopActivity extends BaseActivity {

	/**
	 * Read from the "shopId" intent extra with a default of 0, and sent with every request this
	 * screen makes.
	 */
	private int shopId;

	/**
	 * Null until a detail response succeeds; the phone button and the map screen use it.
	 */
	private ShopVO shop;

	private boolean isFavourite;

	private ScrollView scrollView;
	private ImageView shopIconView;
	private ImageView phoneButton;
	private Button favouriteButton;
	private Button backButton;
	private RatingBar ratingBar;
	private TextView shopNameView;
	private TextView avgPriceView;
	private TextView menuNameView;
	private TextView addressView;
	private TextView businessHoursView;
	private TextView deliveryPriceView;
	private TextView sendPriceView;
	private TextView sendPriceTip;
	private CustomLinearLayoutForListView saleListView;
	private TextView commentCountText;
	private CustomLinearLayoutForListView commentListView;
	private View loadingView;
	private TextView moreCommentButton;

	/**
	 * Removes every comma from the text before wrapping it in a SpannableString; used only for the
	 * business-hours line.
	 */
	private static SpannableString highlightText(String string) {
		// 准备要匹配的组合条件
		string = string.replace(",", "");
		SpannableString spStr = new SpannableString(string);
		Pattern pattern = Pattern.compile("");
		Matcher matcher = pattern.matcher(string);
		while (matcher.find()) {
			int matchStart = matcher.start();
			int matchEnd = matcher.end();
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(0);
			spStr.setSpan(colorSpan, matchStart, matchEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spStr;
	}

	private ShopSaleAdapter saleAdapter;

	private ShopCommentAdapter commentAdapter;

	/**
	 * Zero-based index sent as "page"; only a successful comment response increments it, so a
	 * failed request is retried with the same page number.
	 */
	private int commentPage = 0;

	/**
	 * A response holding exactly this many comments is taken to mean another page may exist.
	 */
	private int commentPageSize = 10;

	/**
	 * Does nothing without a logged-in user; the result comes back under request code 1002.
	 */
	private void cancelFavourite(int loadShopId) {
		if (this.userInfo != null) {
			List<StringPair> params = createEmptyList();
			params.add(new StringPair("user_id", String.valueOf(this.userInfo
					.getUser_id())));
			params.add(new StringPair("shop_id", String.valueOf(loadShopId)));
			sendRequest("GET", "http://server.example//Favourite/Delete", params, true,
					"", 1002);
		}
	}

	/**
	 * Does nothing without a logged-in user; the result comes back under request code 1001.
	 */
	private void addFavourite(int loadShopId) {
		if (this.userInfo != null) {
			List<StringPair> params = createEmptyList();
			params.add(new StringPair("user_id", String.valueOf(this.userInfo
					.getUser_id())));
			params.add(new StringPair("shop_id", String.valueOf(loadShopId)));
			sendRequest("GET", "http://server.example//Favourite/Add", params, true,
					"", 1001);
		}
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_shop_info);
	}

	@Override
	public void onResponse(String json, int requestType) {
		super.onResponse(json, requestType);
		try {
			switch (requestType) {
			case 1001:// 添加关注
				SuccessRequest successRequest = new SuccessRequest(activity);
				successRequest.executeNotifying(json, false);
				// Only status code 1 changes the label and isFavourite, so both keep matching the
				// server; other codes leave them as they were.
				if (successRequest.getStatusCode() == 1) {

					favouriteButton.setText(R.string.shop_liked);
					favouriteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
					isFavourite = true;
				}
				break;
			case 1002:// 取消关注
				SuccessRequest unfollowRequest = new SuccessRequest(activity);
				unfollowRequest.executeNotifying(json, false);
				if (unfollowRequest.getStatusCode() == 1) {
					isFavourite = false;
					favouriteButton.setText(R.string.shop_like);
					favouriteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				}
				break;
			case 1003: {// 店铺是否已关注
				// Unlike the add and delete cases, this reads getSuccess, and it sets the label in
				// both branches so the button always reflects the server's answer.
				SuccessRequest followedRequest = new SuccessRequest();
				followedRequest.executeNotifying(json, false);
				isFavourite = followedRequest.getSuccess();
				if (isFavourite) {
					favouriteButton.setText(R.string.shop_liked);
					favouriteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				} else {

					favouriteButton.setText(R.string.shop_like);
					favouriteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				}
				break;
			}
			case 1004: {// 店铺详情
				ShopQueryRequest shopQueryRequest = new ShopQueryRequest();
				shopQueryRequest.execute(json);
				if (shopQueryRequest.getStatusCode() == 1) {
					ShopVO shopInfo = shopQueryRequest.getShop();
					// Views are filled only when a shop object came back; on a non-1 status the
					// else branch shows an alert whose listener is a FinishDialogClickListener.
					if (shopInfo != null) {
						this.shop = shopInfo;
						if (shopInfo != null) {
							// Reveals the children that initViews made invisible.
							int childCount = scrollView.getChildCount();
							for (int i = 0; i < childCount; i++) {
								scrollView.getChildAt(i).setVisibility(
										View.VISIBLE);
							}

							ratingBar.setNumStars(5);
							ratingBar.setProgress(shopInfo.getShop_star());
							shopNameView.setText(shopInfo.getShop_name());
							// An average price of 0 is treated as "none" and shown with its own
							// string instead of the price.
							if (shopInfo.getShop_avg_price() == 0) {
								avgPriceView.setText(getString(R.string.shop_no_avg_price));
							} else {
								avgPriceView.setText(getString(R.string.shop_avg_price, String.valueOf(shopInfo.getShop_avg_price())));
							}
							menuNameView.setText(shopInfo.getMenu_name());

							// 全角字符转半角
							String ts = shopInfo.getShop_address();
							// Worked example: char 12288 becomes 32, and each char strictly
							// between 65280 and 65375 drops by 65248, so 65313 becomes 65; all
							// other chars are kept.
							char[] p = ts.toCharArray();
							for (int i = 0; i < p.length; i++) {
								if (p[i] == 12288) {
									p[i] = 32;
									continue;
								}
								if (p[i] > 65280 && p[i] < 65375) {
									p[i] = (char) (p[i] - 65248);
								}
							}
							String returnString = new String(p);
							addressView.setText(returnString);
							businessHoursView.setText(highlightText(getString(
									R.string.shop_business_time_format,
									shopInfo.getShop_business_hours())));
							deliveryPriceView.setText(getString(
									R.string.shop_delivery_price,
									shopInfo.getShop_delivery_price()));

							// A send price of 0 hides sendPriceView and switches the tip to the
							// other string.
							if (shopInfo.getShop_send_price() == 0) {
								sendPriceView.setVisibility(View.GONE);
								sendPriceTip.setText(getString(R.string.shop_no_expensive));
							} else {
								sendPriceView.setVisibility(View.VISIBLE);
								sendPriceTip.setText(getString(R.string.shop_expensive));
								sendPriceView.setText(getString(
										R.string.shop_delivery_price,
										shopInfo.getShop_send_price()));
							}
							// The count first comes from the comment list embedded in the detail.
							// A comment page is requested only when that list is non-empty, and
							// the 1005 response may then replace the count with the server total.
							if (shopInfo.getShop_comment_list().size() == 0) {
								commentCountText.setTextColor(getColorValue(R.color.textColorDeep));
								commentCountText.setText(getString(R.string.shop_no_comment));

							} else {
								commentCountText.setTextColor(getColorValue(R.color.redline));
								commentCountText.setText(getString(R.string.shop_comment,
										shopInfo.getShop_comment_list().size()));

								// Passes the shopId field from the intent, not an id taken from
								// the response.
								loadComments(shopId);
							}

							ImageLoader.getInstance().displayImage(shopInfo.getShop_icon(), shopIconView, imageOptions, imageLoadingListener);

							saleAdapter.setSales(shopInfo.getShop_sale_list());
						}

					}
				} else {
					ToastUtil.showAlertDialog(activity, new FinishDialogClickListener(this), shopQueryRequest.getStatusMessage());
				}
				break;
			}
			case 1005: {// 评论
				ShopCommentRequest commentRequest = new ShopCommentRequest(activity);
				commentRequest.executeNotifying(json, false);
				if (commentRequest.getStatusCode() == 1) {
					commentListView.setVisibility(View.VISIBLE);
					// A total of 0 keeps the count already shown from the detail response.
					long expectedComments = commentRequest.getTotal();
					if (expectedComments != 0) {
						commentCountText.setText(getString(R.string.shop_comment, expectedComments));
					}
					
					// With a page size of 10, a page of 10 shows the more button; a page of 7 or a
					// null list hides loading and more because the last page was reached.
					if (commentRequest.getComments() != null
							&& commentRequest.getComments().size() == commentPageSize) {
						showMoreComments();
					} else {
						hideCommentSection();
					}
					commentAdapter.appendComments(
							commentRequest.getComments());
					commentPage++;
				} else {
					// On failure the more button comes back as a retry if some comments are
					// already shown; otherwise the section is hidden.
					if (commentAdapter.getCount() > 0) {
						showMoreComments();
					} else {
						hideCommentSection();
					}
				}
				break;
			}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void initData() {
		shopId = getIntent().getIntExtra("shopId", 0);
	}

	@Override
	public void initViews() {
		scrollView = findViewById(R.id.shopinfo_scrollView);
		shopIconView = findViewById(R.id.shop_icon);
		backButton = findViewById(R.id.back_button);
		favouriteButton = findViewById(R.id.right_button);
		ratingBar = findViewById(R.id.shop_star);
		shopNameView = findViewById(R.id.shop_name);
		avgPriceView = findViewById(R.id.shop_avgprice);
		menuNameView = findViewById(R.id.shop_menu);
		addressView = findViewById(R.id.shop_address);
		businessHoursView = findViewById(R.id.shop_businesshours);
		deliveryPriceView = findViewById(R.id.shop_sendprice);
		sendPriceView = findViewById(R.id.shop_mpsprice);
		sendPriceTip = findViewById(R.id.shop_mpsprice2);
		commentCountText = findViewById(R.id.shop_comment_label);
		loadingView = findViewById(R.id.shop_loading_layout);
		moreCommentButton = findViewById(R.id.shop_loding_more_comment);
		commentListView = findViewById(R.id.shop_comments_listview);
		saleListView = findViewById(R.id.shop_sales_listview);
		phoneButton = findViewById(R.id.shop_call_phone);
		// Content stays hidden until shop detail arrives, and the spaces are kept so the layout
		// does not shift.
		int childCount = scrollView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			scrollView.getChildAt(i).setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		moreCommentButton.setOnClickListener(this);
		addressView.setOnClickListener(this);
		shopNameView.setOnClickListener(this);
	}

	@Override
	public void setupContent() {
		setTitleRes(R.string.handler_shopinfo);
		// The right button set here is the same view as favouriteButton (id right_button), so the
		// colour and size below apply to the follow button.
		setRightButton(0, 0, R.string.shop_like);
		int textColor = getColorValue(R.color.white);
		TextView textView = (TextView) findViewById(R.id.right_button);
		if (textView != null && textColor != 0) {
			textView.setTextColor(textColor);
		}

		favouriteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		isFavourite = false;
		// Sizes the button from the action bar height. For example, 136 px gives a width of
		// 136*90/68 = 180 px, with integer division truncating.
		ViewGroup.LayoutParams lp = favouriteButton.getLayoutParams();
		lp.height = getResources().getDimensionPixelOffset(
				R.dimen.public_actionbar_height);
		lp.width = lp.height * 90 / 68;
		favouriteButton.setLayoutParams(lp);
		favouriteButton.setPadding(0, 0, 0, 0);
		favouriteButton.setGravity(Gravity.CENTER);

		saleAdapter = new ShopSaleAdapter(activity, saleListView);
		commentAdapter = new ShopCommentAdapter(activity, commentListView);
		saleListView.setAdapter(saleAdapter);
		commentListView.setAdapter(commentAdapter);

		// The follow-status request goes out only for a logged-in user; the detail request always
		// goes out.
		isShopFavourite(shopId);
		loadShopInfo(shopId);

		// Starts with both the loading view and the more button hidden; loadComments shows the
		// loading view when a page is requested.
		hideCommentSection();
	}

	private void hideCommentSection() {
		loadingView.setVisibility(View.GONE);
		moreCommentButton.setVisibility(View.GONE);
	}

	private void isShopFavourite(int loadShopId) {
		if (this.userInfo != null) {
			List<StringPair> params = createEmptyList();
			params.add(new StringPair("user_id", String.valueOf(this.userInfo
					.getUser_id())));
			params.add(new StringPair("shop_id", String.valueOf(loadShopId)));
			sendRequest("GET", "http://server.example//User/IsFollowerSupplier", params, false, "",
					1003);
		}
	}

	private void loadShopInfo(int loadShopId) {
		List<StringPair> params = createEmptyList();

		params.add(new StringPair("shop_id", String.valueOf(loadShopId)));
		sendRequest("GET", "http://server.example//Supplier/SupplierDetail", params, true, "",
				1004);
	}

	private void loadComments(int loadShopId) {
		// Hiding the more button while a page is in flight keeps it from being clicked again for
		// the same page.
		loadingView.setVisibility(View.VISIBLE);
		moreCommentButton.setVisibility(View.GONE);
		List<StringPair> params = createEmptyList();
		params.add(new StringPair("shop_id", String.valueOf(loadShopId)));
		params.add(new StringPair("page", String.valueOf(commentPage)));
		params.add(new StringPair("page_size", String.valueOf(commentPageSize)));
		sendRequest("GET", "http://server.example//Supplier/GetSupplierCommentList", params, false, "",
				1005);
	}

	private void showMoreComments() {
		loadingView.setVisibility(View.GONE);
		moreCommentButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on RESULT_OK with request code 10001: it reloads userInfo from the application
		// and then performs the same follow toggle as a click.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 10001) {
				this.userInfo = ((MyApp) getApplication()).getUserInfo();
				if (!isFavourite) {
					addFavourite(this.shopId);
				} else {
					cancelFavourite(this.shopId);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_button:
			MobclickAgent.onEvent(activity, "ShopFood", "4");
			finish();
			break;
		case R.id.shop_call_phone:
			if (this.shop != null) {
				// Ignored until the detail has loaded; the empty-string concatenation turns the
				// phone value into a String.
				DensityUtils.callPhone(this, "" + this.shop.getShop_tel());
			}
			break;
		case R.id.right_button:
			// Resets the text colour to white before sending the toggle.
			if (this.userInfo != null) {
				favouriteButton.setTextColor(getColorValue(R.color.white));
				if (!isFavourite) {
					addFavourite(this.shopId);
				} else {
					cancelFavourite(this.shopId);
				}
			} else {
				ToastUtil.showDialog(activity, new LoginDialogClickListener(this),
						getString(R.string.dialog_title_before_operating_need_login));
			}
			break;
		case R.id.shop_loding_more_comment:
		case R.id.shop_show_all_comment_tv:
			// Both the more button and the show-all view fetch the page at commentPage.
			loadComments(shopId);
			break;
		case R.id.shop_address:
			Bundle bundle = new Bundle();
			// ShopMapActivity reads this "data" extra and uses its coordinates, name and address.
			bundle.putSerializable("data", shop);
			launchWithBundle(activity, ShopMapActivity.class, bundle);
			break;
		}
	}
}
