/*
 * Base adapter for lists of T that derives a display state from its items and shows an empty view
 * with a retry button once a load has finished with no items. Items arrive through addItem,
 * addItems (prepended) or appendItems, and each marks the adapter as no longer initial.
 * notifyDataSetChanged then sets state and footerCount, which getCount and getView read. A static
 * wait dialog is dismissed when items arrive or when AdapterHandler receives message 1, and the
 * retry button calls the subclass's reload through RetryClickListener.
 */
package com.tortavan.waimai.app.base;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.config.AppConstants;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.ui.prefs.PreferenceStore;
import com.tortavan.waimai.app.widget.dialog.WaitDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter
{
	public DisplayImageOptions displayOptions;
	public BaseActivity activity;
	
	/**
	 * Extra row count that getCount adds; it is 1 only while the list is empty after a load and
	 * attached to a list, so that single row is the empty view.
	 */
	protected int footerCount = 0;

	/**
	 * Static, so every adapter shares it; each constructor replaces it with a new dialog, and
	 * dismissLoading acts on the latest one.
	 */
	private static WaitDialog loadingDialog;
	
	protected ImageLoadingListener imageLoadingListener = new ImageFadeInListener();
	
	/**
	 * True until the first add; while true, an empty list counts as not yet loaded (state 1)
	 * rather than empty (state 3).
	 */
	private boolean initial = true;
	
	/**
	 * Sending message 1 here refreshes the list and dismisses the wait dialog.
	 */
	protected Handler handler = new AdapterHandler(this);
		
	public List<T> items = new ArrayList();
	
	/**
	 * 1 means not yet loaded, 2 means there are items, 3 means loaded but empty; after
	 * construction only notifyDataSetChanged changes it.
	 */
	protected int state = 1;
	
	private AbsListView absListView;
	
	protected LayoutInflater inflater;
	
	public BaseListAdapter(BaseActivity context, AbsListView absListView)
	{
		this.activity = context;
		this.absListView = absListView;
		new PreferenceStore(this.activity, "file_config");
		this.inflater = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.loadingDialog = new WaitDialog(this.activity, AppConstants.loadingMessage, true);
		this.initial = true;
		// Images show bg1 while loading, for an empty URI and on failure, and are cached in memory
		// and on disk.
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg1).showImageForEmptyUri(R.drawable.bg1).showImageOnFail(R.drawable.bg1).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}
	
	public static void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	public abstract void reload();
	
	/**
	 * A null item is ignored, but the adapter still stops being initial; that change shows at the
	 * next notifyDataSetChanged.
	 */
	public final void addItem(T item)
	{
		this.initial = false;
		if (item != null) {
			getItems().add(item);
			notifyDataSetChanged();
		}
	}
	
	public final void addItems(List<T> items)
	{
		this.initial = false;
		dismissLoading();
		if (items != null) {
			// Prepends the batch and empties the caller's list, e.g. current [c] plus batch [a, b]
			// gives [a, b, c].
			getItems().addAll(0, items);
			items.clear();
		}
		notifyDataSetChanged();
	}
	
	public void appendItems(List<T> items, boolean clearSource)
	{
		this.initial = false;
		dismissLoading();
		if (items != null) {
			getItems().addAll(items);
			if (clearSource) {
				items.clear();
			}
		}
		notifyDataSetChanged();
	}
	
	public final void addItemsAndClear(List<T> items)
	{
		appendItems(items, true);
	}
	
	/**
	 * Returns to the initial state, so an empty list shows as loading again, and forgets which
	 * URLs have faded in so that they fade in again.
	 */
	public final void reset()
	{
		this.initial = true;
		getItems().clear();
		ImageFadeInListener.loadedUrls.clear();
		notifyDataSetChanged();
	}
	
	public final List<T> getItems()
	{
		if (this.items == null) {
			this.items = new ArrayList();
		}
		return this.items;
	}
	
	/**
	 * Unlike reset, this neither restores initial nor notifies; the view updates at the next
	 * notifyDataSetChanged.
	 */
	public final void clearItems()
	{
		getItems().clear();
		ImageFadeInListener.loadedUrls.clear();
	}
	
	@Override
	public int getCount()
	{
		// Example: 0 items after a load with a list attached gives 0 + 1 = 1 row, the empty view;
		// with 5 items footerCount is forced to 0 and the count is 5.
		if (getItems().size() > 0) {
			this.footerCount = 0;
		}
		return getItems().size() + this.footerCount;
	}
	
	@Override
	public Object getItem(int position)
	{
		return (getItems() != null) && (position >= 0) && (position < this.items.size()) ? this.items.get(position) : null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View loadingView = null;
		if (this.state == 3)
		{
			loadingView = this.inflater.inflate(R.layout.list_empty_view, null);
			loadingView.setTag(Integer.valueOf(3));
			
			int headerCount = 0;
			if ((this.absListView instanceof ListView)) {
				headerCount = ((ListView)this.absListView).getHeaderViewsCount();
			}
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			// With header views the empty view is fixed at 300 dp tall; otherwise it takes the
			// list height less 40 dp.
			lp.height = (headerCount > 0 ? DensityUtils.dpToPx(this.activity, 300.0F) : this.absListView.getHeight() - DensityUtils.dpToPx(this.activity, 40.0F));
			lp.width = this.absListView.getWidth();
			loadingView.setLayoutParams(lp);
			
			((Button)loadingView.findViewById(R.id.button)).setOnClickListener(new RetryClickListener(this));
		}
		return loadingView;
	}
	
	@Override
	public void notifyDataSetChanged()
	{
		// Sets state and footerCount before the base class tells observers, so getCount and
		// getView already see the new values.
		if (this.initial)
		{
			this.state = 1;
			this.footerCount = 0;
		}
		else if (getItems().size() == 0)
		{
			this.state = 3;
			if (this.absListView == null) {
				this.footerCount = 0;
			} else {
				this.footerCount = 1;
			}
		}
		else
		{
			this.state = 2;
			this.footerCount = 0;
		}
		int state = this.state;
		super.notifyDataSetChanged();
	}
}
