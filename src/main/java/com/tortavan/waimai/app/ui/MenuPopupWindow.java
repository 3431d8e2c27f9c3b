/*
 * Drives a menu panel that is a plain view toggled between visible and gone. show fills a shared
 * GridView from one of three lazily built adapters chosen by type, plays the show animation and
 * records the type. Calling show again with the same type while visible hides the panel. hide
 * plays the hide animation, whose PopupHideListener sets the view gone, and calls the latest
 * dismiss listener.
 */
package com.tortavan.waimai.app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.adapter.AdMenuAdapter;
import com.tortavan.waimai.app.activity.shop.adapter.CategoryAdapter;
import com.tortavan.waimai.app.activity.shop.adapter.ShopMenuAdapter;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.AdAndShopMenuVO;

import java.util.List;

public final class MenuPopupWindow {

	/**
	 * Type passed to the previous show. It stays -1 until the first call, so the first show never
	 * counts as a repeat.
	 */
	private int currentType = -1;
	
	private Context context;
	View popupView;
	private ShopMenuAdapter listAdapter;
	private AdMenuAdapter gridAdapter;
	private CategoryAdapter cardAdapter;
	private GridView gridView;
    private Animation showAnimation;
    private Animation hideAnimation;
    private PopupWindow.OnDismissListener dismissListener;
    private Handler handler = new Handler();
	
    public MenuPopupWindow(Context ctx, View parent) {
		context = ctx;
		popupView = parent;

		gridView = (GridView) popupView.findViewById(R.id.ad_grid);
    	
        showAnimation = AnimationUtils.loadAnimation(ctx, R.anim.menu_popup_show_anim);
        hideAnimation = AnimationUtils.loadAnimation(ctx, R.anim.menu_popup_hide_anim);
        hideAnimation.setAnimationListener(new PopupHideListener(this, popupView));        
	}
    
    public final void show(int type, List<AdAndShopMenuVO> listData, ItemClickCallback clickListener, PopupWindow.OnDismissListener dismissListener) {
    	try {
			popupView.measure(View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED));
	    	BaseListAdapter adapter = null;
	    	// A type other than 0, 1 or 2 leaves adapter null, so the grid is given no adapter.
	    	switch(type) {
	    	case 0:
	    		// The grid adapter is reloaded on every show, so type 0 always reflects the latest
	    		// listData, laid out in 3 columns.
	    		if (gridAdapter == null) {
	    			gridAdapter = new AdMenuAdapter((BaseActivity) context, clickListener, this);
	    		} 
	        	adapter = gridAdapter;
	        	gridAdapter.clearItems();
	        	gridAdapter.appendItems(listData, false);
	        	gridView.setNumColumns(3);
	        	break;
	    	case 1:
	    		// The list and card adapters are filled only when first built. Later shows of type
	    		// 1 or 2 keep the first data and ignore listData.
	    		if (listAdapter == null) {
	    			listAdapter = new ShopMenuAdapter((BaseActivity) context, clickListener, this);
	    			listAdapter.appendItems(listData, false);
		    	}
	        	adapter = listAdapter;
	        	gridView.setNumColumns(1);
	    		break;
	    	case 2:
	    		if (cardAdapter == null) {
	    			cardAdapter = new CategoryAdapter((BaseActivity) context, clickListener, this);
	    			cardAdapter.appendItems(listData, false);
				}
	        	adapter = cardAdapter;
	        	gridView.setNumColumns(1);
	    		break;
	    	}
	        
	        gridView.setAdapter(adapter);
	        gridView.setSelector(R.drawable.base_list_activated);
	        popupView.setOnClickListener(new PopupCloseListener(this));
			this.dismissListener = dismissListener;
	        if (!isShowing()) {
	            if (popupView.getVisibility() != View.VISIBLE) {
	            	gridView.startAnimation(showAnimation);
	            }
	            popupView.setVisibility(View.VISIBLE);
	        } else {
	        	// While the panel is visible, the same type closes it and a different type swaps
	        	// the content in place.
	        	if (currentType == type) {
	        		hide();
	        	}
	        }
			// A redraw is requested 10 ms later through the Handler, after the adapter change.
			handler.postDelayed(new PopupInvalidateRunnable(this), 10);
			currentType = type;
    	} catch (Exception e) {
    		// 捕捉不明异常
    		AppLogger.logException(e);
    	}
    }
    
	public final boolean isShowing() {
        return popupView != null && popupView.getVisibility() == View.VISIBLE;
    }
    
    /**
     * Runs even when the panel is already gone, so the dismiss listener fires on every call.
     */
    public final void hide() {
        if (popupView != null) {
        	gridView.startAnimation(hideAnimation);
        }

        if (dismissListener != null) {
        	dismissListener.onDismiss();
        }
    }
}
