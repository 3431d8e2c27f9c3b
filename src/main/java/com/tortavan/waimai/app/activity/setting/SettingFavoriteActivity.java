/*
 * Lists the user's favourite shops with pull-to-refresh and swipe-to-delete. loadFavorites fetches
 * the list (tag 1001), and onResponse either refills the adapter or shows the refresh view as an
 * empty state. deleteFavorite (tag 1002) is public so callers outside the class can trigger it,
 * and on success it reloads the whole list. onStart reloads each time the screen becomes visible,
 * passing true for the loading flag only on the first start.
 */
package com.tortavan.waimai.app.activity.setting;

import android.view.View;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.setting.adapter.FavoriteShopAdapter;
import com.tortavan.waimai.app.api.ShopListRequest;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.vo.ShopVO;
import com.tortavan.waimai.app.widget.view.HeaderRefreshListener;
import com.tortavan.waimai.app.widget.view.PullToRefreshView;

import java.util.List;

public class SettingFavoriteActivity extends BaseActivity implements HeaderRefreshListener
{
    private PullToRefreshView refreshView;
    private SwipeMenuListView listView;

    /**
     * Package-private. It is created in setupContent, and onResponse and onHeaderRefresh use it
     * after that.
     */
    FavoriteShopAdapter adapter;
    /**
     * Lets onStart pass true to loadFavorites once; after that it stays false.
     */
    private boolean firstLoad = true;

    private void loadFavorites( boolean loading)
    {
        List<StringPair> list = createEmptyList();
        list.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
        sendRequest("GET", "http://api.example//Favourite/GetList", list, loading, "", 1001);
    }
    
    @Override
    public final void initLayout()
    {
        setContentView(R.layout.activity_setting_favorite);
    }

    public final void deleteFavorite(String shopId)
    {
        List<StringPair> list = createEmptyList();
        list.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
        list.add(new StringPair("shop_id", shopId));
        sendRequest("GET", "http://api.example//Favourite/Delete", list, true, "", 1002);
    }
    
    @Override
    public final void onResponse( String response, int requestType)
    {
        super.onResponse(response, requestType);
        // The header is reset before the switch so the pull indicator stops for every reply,
        // whether it is a list or a delete and whether it succeeds or fails.
        refreshView.resetHeader();
    	switch (requestType)
        {
            case 1001:
                try
                {
                    ShopListRequest request = new ShopListRequest(activity);
                    request.execute(response);
                    if (request.getStatusCode() == 1)
                    {
                    	// The refresh view and the list are shown alternately. With status 1 and
                    	// shops, the list is shown. With status 1 and a null or empty list, or
                    	// with status 201, the refresh view is shown and the list is hidden. Any
                    	// other status leaves both as they were.
                    	refreshView.setVisibility(View.GONE);
                    	listView.setVisibility(View.VISIBLE);
                        final List<ShopVO> list = request.getShops();
                        if (list == null || list.size() == 0)
                        {
                        	refreshView.setVisibility(View.VISIBLE);
                        	listView.setVisibility(View.GONE);
                        }
                        else
                        {
                        	// The adapter is cleared first so a reload replaces the rows instead
                        	// of adding duplicates.
                        	adapter.clearItems();
                        	adapter.appendItems(list, false);
                        }
                    }
                    else
                    {
                    	if (request.getStatusCode() == 201)
                    	{
                    		refreshView.setVisibility(View.VISIBLE);
                        	listView.setVisibility(View.GONE);
                    	}
					}
                }
                catch (Exception e)
                {
                }
                break;
            case 1002:
            	try
                {
                	SuccessRequest request = new SuccessRequest(activity);
                    request.execute( response );
                   	if(request.getStatusCode() == 1)
                   	{
                   		// After a successful delete the list is fetched again rather than the row
                   		// being removed locally.
                   		loadFavorites(true);
                   	}
                }
                catch (Exception e)
                {
                }
        		break;
        }
    }

    @Override
    public final void initData()
    {

    }

    @Override
    public final void initViews()
    {
        refreshView = (PullToRefreshView) findViewById(R.id.setting_favorite_refresh_view);
        listView = (SwipeMenuListView) findViewById(R.id.listview);
    }

    @Override
    public final void initListeners()
    {
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFootStop(true, "");
    }

    @Override
    public final void setupContent()
    {
        setTitleRes(R.string.setting_favorite_title);
        adapter = new FavoriteShopAdapter(activity, listView);
        listView.setOnItemClickListener(adapter);
        listView.setOnItemLongClickListener(adapter);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        // The swipe menu items come from SwipeMenuCreatorListener and their taps go to
        // SwipeMenuItemClickListener; both are bound to this activity.
        listView.setMenuCreator(new SwipeMenuCreatorListener(this));

        listView.setOnMenuItemClickListener( new SwipeMenuItemClickListener(this) );
    }

    @Override
    public final void onHeaderRefresh()
    {
		// The adapter's selection is cleared before the reload.
		adapter.clearSelection();
        loadFavorites(true);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Android calls onStart again when the user returns from another activity, so the list is
        // refreshed then too, without the loading flag.
        loadFavorites(firstLoad);
        firstLoad = false;
    }
    

}
