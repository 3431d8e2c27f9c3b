/*
 * Shop search screen: results for a keyword are fetched a page at a time, using the current
 * coordinates, and appended to a ShopAdapter list with a loading footer. Listeners for text, keys,
 * touches, item clicks and scrolling are attached in initListeners. loadSearchResults and
 * resetFooter are public entry points for running a search. The page counter, loading flag and
 * keyword are package fields shared with those entry points. onResponse chooses between showing
 * results, the empty placeholder on the first page, and the no-more footer on later pages.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.adapter.ShopAdapter;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.config.AppConstants;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.api.ShopQueryRequest;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShopVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺搜索界面类
 */

public class ShopSearchActivity extends BaseActivity {
    /**
     * 搜索输入框
     */
    AutoCompleteTextView searchInput;

    /**
     * 删除按钮
     */
    ImageView clearButton;

    /**
     * 搜索结果列表
     */
    ListView resultList;

    /**
     * 列表页脚
     */
    View footerView;

    /**
     * 加载图标View
     */
    private View loadingView;

    /**
     * 加载图标
     */
    private ImageView loadingIcon;

    /**
     * 加载文字
     */
    private TextView loadingText;

    /**
     * 搜索结果加载中页脚
     */
    private View footerProgress;

    /**
     * 页脚文字
     */
    private TextView footerText;

    /**
     * 适配器
     */
    ShopAdapter adapter;

    /**
     * 分页
     */
    int page = 0;

    /**
     * 每页记录数
     */
    private int pageSize = 10;

    /**
     * 加载标志
     */
    boolean loading = false;

    /**
     * 搜索关键字
     */
    String keyword = "";
    
    /**
     * 布局资源
     */
    @Override
    public final void initLayout() {
        this.setContentView(R.layout.activity_search);
    }

    /**
     * 组件句柄
     */
    @Override
    public final void initViews() {
        searchInput = (AutoCompleteTextView) this.findViewById(R.id.searchInput);
        clearButton = (ImageView) this.findViewById(R.id.clearButton);
        resultList = (ListView) this.findViewById(R.id.resultList);
        // Inflated without a parent and only attached to the list in setupContent, which depends
        // on this field being set here.
        footerView = this.getLayoutInflater().inflate(R.layout.loading_footer, null);
        
        loadingView = this.findViewById(R.id.dataLoading);
        loadingIcon = (ImageView) this.findViewById(R.id.loadingIcon);
        loadingText = (TextView) this.findViewById(R.id.loadingText);
    }

    /**
     * 侦听器
     */
    @Override
    public final void initListeners() {
        this.clearButton.setOnClickListener(this);
        this.searchInput.addTextChangedListener(new ShopSearchTextWatcher(this));

        this.searchInput.setOnKeyListener(new SearchKeyListener(this));
        this.resultList.setOnTouchListener(new SearchTouchListener(this));
        this.resultList.setOnItemClickListener(new ShopResultClickListener(this));
        this.resultList.setOnScrollListener(new ShopListScrollListener(this));
    }

    /**
     * 渲染数据
     */
    @Override
    public final void setupContent() {
        this.footerProgress = footerView.findViewById(R.id.loadingProgressBar);
        this.footerText = (TextView) footerView.findViewById(R.id.loadingTextView);
        // Added as non-selectable, so footer taps are not reported as item clicks. It is added
        // before setAdapter, as older ListView versions require.
        this.resultList.addFooterView(footerView, null, false);
        // Stays hidden until a page with shops arrives or showNoMoreFooter runs.
        this.footerView.setVisibility(View.GONE);
        this.adapter = new ShopAdapter(this.activity, this.resultList);
        this.resultList.setAdapter(adapter);
        
        // The screen starts on the loading placeholder with the list invisible. onResponse
        // swaps the two views once results arrive.
        loadingView.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.INVISIBLE);
        loadingIcon.setImageResource(R.drawable.bg_search_empty);
        loadingText.setText(this.getText(R.string.data_loading));
    }

    /**
     * 初始化数据
     */
    @Override
    public final void initData() {
    }

    /**
     * 请求应答处理
     */
    @Override
    public final void onResponse(final String json, final int requestType) {
        super.onResponse(json, requestType);
        switch (requestType) {
        // The request type that loadSearchResults passes as the last argument of
        // sendRequestWithOptions.
        case 10001:
            try {
                ShopQueryRequest request = new ShopQueryRequest();
                request.execute(json);

                // A null list and an empty list are handled alike. Page 1 or lower shows the empty
                // placeholder; a later page shows the no-more footer. Example: page 3 with zero
                // shops keeps the earlier rows and shows the no-more text.
                List<ShopVO> shops = request.getShops();
                if (shops != null) {
                    if (shops.size() > 0) {
                    	this.loadingView.setVisibility(View.INVISIBLE);
                        this.resultList.setVisibility(View.VISIBLE);
                        footerView.setVisibility(View.VISIBLE);
                        // loading is cleared only when a page has shops. After an empty page, a
                        // null list or an exception it stays true.
                        loading = false;
                    } else {
                        if (page <= 1) {
                            this.showEmptyState();
                        } else {
                            this.showNoMoreFooter();
                        }
                    }

                    // Also runs for an empty page, so appendItems is called whenever the list is
                    // not null.
                    adapter.appendItems(shops, false);
                } else {
                    if (page <= 1) {
                        this.showEmptyState();
                    } else {
                        this.showNoMoreFooter();
                    }
                }
            } catch (Exception e) {
                // A parse failure is only logged; the views, page and loading flag stay as they
                // were.
                AppLogger.logException(e);
            }
            break;
        }
    }

    /**
     * 关闭搜索界面
     */
    @Override
    public void finish() {
    	// The adapter is reset before the activity finishes, whether the back button or other code
    	// closes it.
    	this.adapter.reset();
        super.finish();
    }

    /**
     * 加载搜索结果
     * 
     * @param showWait 是否显示进度对话框
     */
    public final void loadSearchResults(boolean showWait) {
        // 置加载标志
        loading = true;
        // 页数自增
        page += 1;
        // 调用网络接口
        final List<StringPair> params = new ArrayList<StringPair>();
        // Coordinates are read from the app's current location at each call, so a location change
        // between pages changes the query.
        params.add(new StringPair("longitude", String.valueOf(app.getCurrentLocation().getLng())));
        params.add(new StringPair("latitude", String.valueOf(app.getCurrentLocation().getLat())));
        // The keyword field is sent as it stands; nothing here blocks an empty keyword.
        params.add(new StringPair("search_content", keyword));
        // page is incremented before this line, so the first call sends page=1, which
        // onResponse treats as the first page.
        params.add(new StringPair("page", String.valueOf(page)));
        // Always 10, since nothing in this class changes pageSize.
        params.add(new StringPair("page_size", String.valueOf(pageSize)));

        // The final 10001 is the index that onResponse switches on.
        this.sendRequestWithOptions("GET", "http://api.takeout.example//Supplier/SupplierSearchLists", params, showWait,
                AppConstants.DEFAULT_REQUEST_TYPE, true, 10000, 10000, 10001);
    }

    /**
     *  显示无搜索结果状态
     */
    private void showEmptyState() {
    	// Reuses the loading placeholder with the empty-result text and hides the list.
    	loadingView.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.INVISIBLE);
        loadingIcon.setImageResource(R.drawable.bg_search_empty);
        loadingText.setText(this.getText(R.string.shop_search_empty));
    }

    /**
     * 显示无更多搜索结果页脚
     */
    private void showNoMoreFooter() {
        // Shows the footer with its spinner hidden and the no-more text.
        this.footerView.setVisibility(View.VISIBLE);
        this.footerProgress.setVisibility(View.GONE);
        this.footerText.setText(R.string.search_no_more);
    }

    /**
     * Puts the footer back to its loading form (spinner and loading text) before a new search;
     * it stays hidden until a page with results arrives.
     */
    public final void resetFooter() {
        this.footerView.setVisibility(View.GONE);
        this.footerProgress.setVisibility(View.VISIBLE);
        this.footerText.setText(R.string.data_loading);
    }

    /**
     * 响应点击事件
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.backButton:
            this.finish();
            break;
        case R.id.clearButton:
            // Clearing the text fires the text watcher like any other edit.
            searchInput.setText("");
            break;
        }
    }
}
