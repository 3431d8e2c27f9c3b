/*
 * Watches the address detail field and requests matches from the map suggestion service as the
 * user types, scoped to the city field or, if that is empty, the city of the app's current
 * location. The locate icon turns into a clear icon whenever the field has text.
 */
package com.tortavan.waimai.app.activity.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.pay.AppLogger;

final class SuggestionTextWatcher implements TextWatcher {

	private SettingAddressEditActivity activity;
	
	SuggestionTextWatcher(SettingAddressEditActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

		activity.progressBar.setVisibility(View.GONE);
		if (s == null || s.length() <= 0) {
			activity.locateIcon.setImageResource(R.drawable.ic_locate_address);
		} else {
			activity.locateIcon.setImageResource(R.drawable.ic_input_clear);
			// Skip the lookup when the text was just set from a picked suggestion
			if (!activity.suggestionPicked) {
				String city = activity.cityText.getText().toString();
				if (AppLogger.isEmpty(city)) {
					city = activity.app.getCurrentLocation().getCity();
				}
				// No request is made when both the city field and the current location's city are
				// empty.
				if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(city)) {
					SuggestionSearchOption option = new SuggestionSearchOption().keyword(s.toString()).city(city);
					if (option != null) {
						activity.suggestionSearch.requestSuggestion(option);
					}
				}
			}
			// Reset on every non-empty change, so only the one change right after a pick is
			// skipped; an empty field leaves the flag as it was.
			activity.suggestionPicked = false;
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {

	}
}
