/*
 * Starts a fresh shop search when Enter goes down in the search box. A non-empty keyword resets
 * paging to 0, clears the loading flag and pending requests, hides the keyboard, empties the
 * results and footer, then calls loadSearchResults(true). An empty keyword only shows an error
 * toast.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.KeyEvent;
import android.view.View;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.util.DensityUtils;

final class SearchKeyListener implements View.OnKeyListener {
	private ShopSearchActivity activity;

	SearchKeyListener(ShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				activity.keyword = activity.searchInput.getText().toString();
				if (AppLogger.isNotEmpty(activity.keyword)) {
					activity.page = 0;
					activity.loading = false;
					activity.cancelRequests();
					DensityUtils.hideKeyboard(activity.activity, activity.searchInput);
					activity.adapter.clearItems();
					activity.footerView.setVisibility(View.GONE);
					activity.resetFooter();
					activity.loadSearchResults(true);
				} else {
					activity.showToast(activity.getString(R.string.error_no_keyword));
				}
				break;
			default:
				break;
			}
		}
		// Returning false leaves the key event unconsumed, so the view's own handling still runs.
		return false;
	}
}
