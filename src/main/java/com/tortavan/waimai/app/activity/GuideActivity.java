/*
 * Shows a first-run guide as a swipeable pager. initViews inflates three page layouts into a list
 * and hands it to ViewGuideAdapter, together with the activity and the base class's preferences.
 * The other lifecycle hooks add nothing.
 */
package com.tortavan.waimai.app.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.adapter.ViewGuideAdapter;
import com.tortavan.waimai.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
	private List<View> pageViews;
	private ViewPager pager;
	private ViewGuideAdapter adapter;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_guide);
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initViews() {
		pager = (ViewPager) findViewById(R.id.guideViewPager);
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();
		// Pages appear in list order, so view_guide_3 is shown second. With a null parent, the
		// inflated roots keep no layout params from their XML.
		pageViews.add(inflater.inflate(R.layout.view_guide_1, null));
		pageViews.add(inflater.inflate(R.layout.view_guide_3, null));
		pageViews.add(inflater.inflate(R.layout.view_guide_2, null));
		adapter = new ViewGuideAdapter(pageViews, this, this.preferences);
		pager.setAdapter(adapter);
	}

	@Override
	public final void initListeners() {
	}

	@Override
	public final void setupContent() {
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
