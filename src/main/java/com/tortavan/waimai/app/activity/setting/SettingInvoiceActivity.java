/*
 * Shows the user's saved invoice titles in a pull-to-refresh list with an add row as footer.
 * loadInvoices (tag 1001) refills the adapter. deleteInvoice (tag 1002) is public and reloads
 * after a successful delete. A RESULT_OK for request code 101 also reloads. The first load happens
 * in setupContent.
 */
package com.tortavan.waimai.app.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.setting.adapter.InvoiceAdapter;
import com.tortavan.waimai.app.api.OrderInvoiceRequest;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.vo.OrderInvoiceVO;
import com.tortavan.waimai.app.widget.view.HeaderRefreshListener;
import com.tortavan.waimai.app.widget.view.PullToRefreshView;

import java.util.List;

public class SettingInvoiceActivity extends BaseActivity implements HeaderRefreshListener
{
    private PullToRefreshView refreshView;
    private ListView listView;
	private InvoiceAdapter adapter;

    /**
     * Read from the "clickType" extra, 0 when absent; package-private.
     */
    int clickType;
    
    private void loadInvoices(boolean loading)
    {
        List<StringPair> list = createEmptyList();
        list.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
        sendRequest("GET", "http://api.example//User/GetUserInvoiceList", list, loading, "", 1001);
    }
    
    @Override
    public final void initLayout()
    {
        setContentView(R.layout.activity_setting_invoice);
    }

    public final void deleteInvoice(int invoiceId)
    {
        List<StringPair> list = createEmptyList();
        list.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
        list.add(new StringPair("invoice_id", String.valueOf(invoiceId)));
        sendRequest("GET", "http://api.example//User/DeleteUserInvoice", list, true, "", 1002);
    }

    @Override
    public final void onResponse( String response, int requestType)
    {
        super.onResponse(response, requestType);
        switch (requestType)
        {
            case 1001:
                try
                {
                    // Only the list reply resets the pull header; a delete reply does not.
                    refreshView.resetHeader();
                    OrderInvoiceRequest request = new OrderInvoiceRequest(activity);
                    request.execute(response);
                    if (request.getStatusCode() == 1)
                    {
                        // The rows are cleared and refilled as a whole. A status other than 1, or
                        // an exception, leaves the previous rows in place.
                        List<OrderInvoiceVO> list = request.getInvoices();
                        adapter.clearItems();
                        adapter.appendItems(list, false);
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
                   		// After a delete the whole list is fetched again.
                   		loadInvoices(true);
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
    	clickType = getIntent().getIntExtra("clickType", 0);
    }

    @Override
    public final void initViews()
    {
        refreshView = (PullToRefreshView) findViewById(R.id.setting_invoice_refresh);
        listView = (ListView) findViewById(R.id.listview);
        // The footer is inflated without a parent and added to the list. Its click goes to
        // InvoiceClickListener bound to this activity.
        View footerView = getLayoutInflater().inflate( R.layout.setting_invoice_list_footer, null );
        TextView  titleView = (TextView) footerView.findViewById( R.id.store_footer_title );
        titleView.setText( R.string.setting_invoice_add_title );
        footerView.setOnClickListener( new InvoiceClickListener(this) );
        listView.addFooterView( footerView );
    }

    @Override
    public final void initListeners()
    {
        refreshView.setOnHeaderRefreshListener(this);
    }

    @Override
    public final void setupContent()
    {
        setTitleRes(R.string.setting_invoice_title);
        adapter = new InvoiceAdapter(activity, listView);
        listView.setAdapter(adapter);
        // Long presses are handled by the adapter itself.
        listView.setOnItemLongClickListener(adapter);
        loadInvoices(true);
    }

    @Override
    public final void onHeaderRefresh()
    {
        // A pull refresh passes false, while every other reload passes true.
        loadInvoices(false);
    }

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Both conditions must hold; any other result leaves the list as it is.
		if (resultCode == Activity.RESULT_OK && requestCode == 101)
		{
			loadInvoices(true);
		}
	}

}
