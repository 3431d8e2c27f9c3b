/*
 * Pages a fixed list of guide views in a ViewPager, where each page's view is also its key. Only
 * the last page wires its button. That click stores a per-version "seen" flag in preferences,
 * opens MainActivity and finishes the host activity.
 */
package com.tortavan.waimai.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.MainActivity;
import com.tortavan.waimai.app.ui.prefs.PreferenceStore;
import com.tortavan.waimai.app.util.DensityUtils;

import java.util.List;

public class ViewGuideAdapter extends PagerAdapter implements OnClickListener {

	private List<View> pages;
	private Activity activity;
	private PreferenceStore preferences;

	public ViewGuideAdapter(List<View> pages, Activity activity,
			PreferenceStore preferences) {
		super();
		this.pages = pages;
		this.activity = activity;
		this.preferences = preferences;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem added for this position.
		container.removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(ViewGroup container) {

	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return pages != null ? pages.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		container.addView(pages.get(position));
		// Only the last page is checked for btn_go_to_firstpage; if that layout lacks the button,
		// findViewById returns null and setOnClickListener throws.
		if (position == pages.size() - 1) {
			Button button = (Button) pages.get(position).findViewById(
					R.id.btn_go_to_firstpage);
			button.setOnClickListener(this);
		}
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_go_to_firstpage:
			int versionCode = DensityUtils.getVersionCode(activity);
			// The key includes the version code, for example 12 gives "is_first_login12", so each
			// version code uses its own flag.
			preferences.putBoolean("is_first_login" + versionCode, false);
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}

}
