/*
 * Handles a tap on an address suggestion: copies the chosen text into the detail field with the
 * cursor at its end, hides the suggestion list, and shows the delete button only when an existing
 * address is being edited.
 */
package com.tortavan.waimai.app.activity.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

	private SettingAddressEditActivity activity;
	
	SuggestionItemClickListener(SettingAddressEditActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Set before setText so SuggestionTextWatcher skips a new lookup for this programmatic
		// change.
		activity.suggestionPicked = true;
		String text = (String)activity.suggestionAdapter.getItem(position);
		activity.infoEdit.setText(text);
		activity.infoEdit.setSelection(activity.infoEdit.getText().toString().length());
		activity.suggestionLayout.setVisibility(LinearLayout.INVISIBLE);
		if (activity.address != null) {
			activity.deleteButton.setVisibility(View.VISIBLE);
		} else {
			activity.deleteButton.setVisibility(View.INVISIBLE);
		}
	}
}
