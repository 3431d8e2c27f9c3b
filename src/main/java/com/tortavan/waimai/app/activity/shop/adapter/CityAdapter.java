/*
 * Builds one CustomLeftTitleLayout per city position and keeps it in a map, returning the cached
 * view instead of recycling convertView; in the empty state it returns a blank View.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.vo.CityVO;
import com.tortavan.waimai.app.widget.view.CustomLeftTitleLayout;

import java.util.HashMap;
import java.util.Map;

public final class CityAdapter extends BaseListAdapter {
	/**
	 * Keyed by position. Entries outlive data changes, so clearCache must run when items are
	 * replaced, or rows built from old data are returned again.
	 */
	private Map<Integer, View> viewCache = new HashMap<Integer, View>();

	public CityAdapter(BaseActivity activity, AbsListView listView) {
		super(activity, listView);
	}

	@Override
	public final void reload() {
	}

	public final void clearCache() {
		this.viewCache.clear();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// item type 3 is the empty-list placeholder
		if (this.state == 3) {
			convertView = new View(this.activity);
		} else {
			// A null item still gets a cached layout, left without a city.
			if (this.viewCache.get(position) == null) {
				CustomLeftTitleLayout layout = new CustomLeftTitleLayout(
						this.activity);
				CityVO cvo = (CityVO) this.items.get(position);
				if (cvo != null) {
					layout.setCity(cvo, position, new CityPickListener(this));
				}
				this.viewCache.put(position, layout);
			}
			convertView = this.viewCache.get(position);
		}
		return convertView;
	}
}
