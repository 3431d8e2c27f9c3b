/*
 * Searches a shop's dishes by name and tracks which dishes are in the cart. initData flattens the
 * category list passed as JSON under "foodList" into allFoods and adds dishes with a count above
 * zero to cartFoods. filterFoods rebuilds filteredFoods for each keyword, refills the adapter and
 * switches between the list and one of two empty states. addToCart and removeFromCart maintain
 * cartFoods, and the nav-left button returns the cart as JSON under "shopCarList" with RESULT_OK.
 */
package com.tortavan.waimai.app.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.adapter.ShopFoodSearchAdapter;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShopCatetoryVO;
import com.tortavan.waimai.app.vo.ShopDishVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺菜品搜索页面
 * 
 */
public class ShopFoodSearchActivity extends BaseActivity {

	ListView foodListView;
	ImageView clearButton;
	AutoCompleteTextView searchInput;
	View emptyView;
	ImageView emptyIcon;
	TextView emptyText;

	/**
	 * Holds each dish at most once; contains and remove compare dishes with equals.
	 */
	private List<ShopDishVO> cartFoods = new ArrayList<ShopDishVO>();

	ShopFoodSearchAdapter foodAdapter;

	List<ShopDishVO> allFoods = new ArrayList<ShopDishVO>();

	List<ShopDishVO> filteredFoods = new ArrayList<ShopDishVO>();

	// 按菜名过滤菜品列表
	static void filterFoods(ShopFoodSearchActivity activity, String keyword) {
		// An empty keyword shows the "no search" state instead of listing every dish.
		if (TextUtils.isEmpty(keyword)) {
			activity.showEmptyState();
		} else {
			activity.filteredFoods.clear();
			for (int i = 0; activity.allFoods != null && i < activity.allFoods.size(); i++) {
				// Case-sensitive substring match: the keyword "rice" matches "fried rice" but not
				// "Rice Bowl".
				if (activity.allFoods.get(i).getFood_name().indexOf(keyword) != -1) {
					activity.filteredFoods.add(activity.allFoods.get(i));
				}
			}
			activity.foodAdapter.clearItems();
			activity.foodAdapter.appendItems(activity.filteredFoods, false);
			// The no-match state uses a different icon and text than the empty-keyword state in
			// showEmptyState.
			if (activity.foodAdapter.getItems().size() <= 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.foodListView.setVisibility(View.INVISIBLE);
				activity.emptyIcon.setImageResource(R.drawable.icn_empty_food_search);
				activity.emptyText.setText(activity.getText(R.string.food_search_empty));
			} else {
				activity.emptyView.setVisibility(View.INVISIBLE);
				activity.foodListView.setVisibility(View.VISIBLE);
			}
		}
	}

	final void showEmptyState() {
		emptyView.setVisibility(View.VISIBLE);
		foodListView.setVisibility(View.INVISIBLE);
		emptyIcon.setImageResource(R.drawable.icn_empty_search_result);
		emptyText.setText(getText(R.string.search_result_empty));
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_food_search);
	}

	/**
	 * The contains check keeps a dish in the cart once however often it is added; exceptions are
	 * only logged.
	 */
	public final void addToCart(ShopDishVO shopDishVO) {
		// 存入缓存
		try {
			if (!cartFoods.contains(shopDishVO)) {
				cartFoods.add(shopDishVO);
			}
		} catch (Exception e) {
			AppLogger.printStackQuietly(e);
		}
	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		String categoryListString = bundle.getString("foodList");
		// The JSON is parsed with a type token into a list of categories; a null result skips the
		// loop.
		List<ShopCatetoryVO> categoryList = (List<ShopCatetoryVO>) AppLogger.fromJsonType(new ShopCategoryListTypeToken(this), categoryListString);
		for (int i = 0; categoryList != null && i < categoryList.size(); i++) {
			// Each dish gets a new category object with only the id and name copied, not the
			// parsed category that holds the food list.
			ShopCatetoryVO fatherCategory = new ShopCatetoryVO();
			fatherCategory.setCategory_id(categoryList.get(i).getCategory_id());
			fatherCategory.setCategory_name(categoryList.get(i)
					.getCategory_name());
			for (int j = 0; j < categoryList.get(i).getFood_list().size(); j++) {
				categoryList.get(i).getFood_list().get(j)
						.setCategory(fatherCategory);
				// Dishes that already have a count go into the cart, so returning at once hands
				// back the existing selection.
				if (categoryList.get(i).getFood_list().get(j).getFood_num() > 0) {
					addToCart(categoryList.get(i).getFood_list().get(j));
				}
			}
			allFoods.addAll(categoryList.get(i).getFood_list());
		}
		// filteredFoods starts as a copy of every dish.
		this.filteredFoods.addAll(this.allFoods);
	}

	public final void removeFromCart(ShopDishVO shopDishVO) {
		try {
			// Removes the dish only once its count is 0, so callers must lower the count first; a
			// dish with a non-zero count stays.
			if (shopDishVO.getFood_num() == 0) {
				cartFoods.remove(shopDishVO);
			}
		} catch (Exception e) {
			AppLogger.printStackQuietly(e);
		}
	}

	@Override
	public void initViews() {
		searchInput = findViewById(R.id.search_input);
		foodListView = findViewById(R.id.shop_search_result_listview);
		clearButton = findViewById(R.id.search_clear_button);
		emptyView = findViewById(R.id.empty_view);
		emptyIcon = findViewById(R.id.empty_icon);
		emptyText = findViewById(R.id.empty_text);
	}

	@Override
	public void initListeners() {
		clearButton.setOnClickListener(this);
		searchInput.addTextChangedListener(new ShopFoodSearchTextWatcher(this));
		searchInput.setOnKeyListener(new ShopFoodSearchKeyListener(this));
		foodListView.setOnTouchListener(new ShopFoodSearchTouchListener(this));
	}

	@Override
	public void setupContent() {
		foodAdapter = new ShopFoodSearchAdapter(activity, foodListView);
		foodListView.setAdapter(foodAdapter);
		// The adapter holds every dish, but showEmptyState then hides the list until a keyword is
		// typed.
		foodAdapter.appendItems(this.filteredFoods, false);
		showEmptyState();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.nav_left_button:
			Intent resultIntent = new Intent();
			resultIntent.putExtra("shopCarList",
					AppLogger.toJsonString(cartFoods));
			setResult(RESULT_OK, resultIntent);
			finish();
			break;

		case R.id.search_clear_button:
			// Setting empty text fires the callbacks of the registered text watcher; the case then
			// falls through to default.
			searchInput.setText("");
		default:
			break;
		}
	}
}
