/*
 * Adds, renames or deletes one invoice title. setupContent reads an OrderInvoiceVO from the "data"
 * extra: when one is present the screen is in edit mode, with the title filled in and the delete
 * button visible; otherwise it is in add mode. The save button in the title bar sends an update
 * (tag 1002) or an add (tag 1001). Delete asks for confirmation and then calls deleteInvoice (tag
 * 1003). All three replies end alike: status 1 sets RESULT_OK and finishes, while other statuses
 * keep the screen open.
 */
package com.tortavan.waimai.app.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.vo.OrderInvoiceVO;

import java.util.List;

public class SettingInvoiceEditActivity extends BaseActivity
{
	private EditText titleInput;
	private Button deleteButton;
	ImageView clearButton;
	
	/**
	 * Null in add mode. deleteInvoice and the update branch read it only after a null check made
	 * elsewhere, so deleteInvoice itself must only run when edit mode loaded an invoice.
	 */
	OrderInvoiceVO invoice;

	// 删除当前发票
	void deleteInvoice()
	{
		List<StringPair> list = createEmptyList();
		list.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
		list.add(new StringPair("invoice_id", String.valueOf(invoice.getInvoice_id())));
		sendRequest("GET", "http://api.example//User/DeleteUserInvoice", list, true, "", 1003);
	}

	@Override
    public final void initLayout()
    {
	    setContentView(R.layout.activity_setting_invoice_edit);
    }

	@Override
	public final void onResponse( String response, int requestType)
	{
		super.onResponse(response, requestType);
		switch (requestType)
		{
			// Exceptions in any of the three cases are logged through AppLogger.logError and the
			// screen stays open.
			case 1001:
				try
				{
					SuccessRequest request = new SuccessRequest(activity);
					request.execute(response);
					if (request.getStatusCode() == 1)
					{
						setResult(Activity.RESULT_OK);
						finish();
					}
				}
				catch (Exception e)
				{
				    AppLogger.logError(e);
				}
				break;
			case 1002:
				try
				{
					SuccessRequest request = new SuccessRequest(activity);
					request.execute(response);
					if (request.getStatusCode() == 1)
					{
						setResult(Activity.RESULT_OK);
						finish();
					}
				}
				catch (Exception e)
				{
				    AppLogger.logError(e);
				}
				break;
			case 1003:
				try
				{
					SuccessRequest request = new SuccessRequest(activity);
					request.execute(response);
					if (request.getStatusCode() == 1)
					{
						setResult(Activity.RESULT_OK);
						finish();
					}
				}
				catch (Exception e)
				{
				    AppLogger.logError(e);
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
	    titleInput = (EditText) findViewById(R.id.invoice_edit_title);
	    deleteButton = (Button) findViewById(R.id.invoice_edit_delete);
	    clearButton = (ImageView) findViewById(R.id.invoice_edit_clear);
    }

	@Override
    public final void initListeners()
    {
	    deleteButton.setOnClickListener(this);
	    clearButton.setOnClickListener(this);
	    findViewById(R.id.title_right).setOnClickListener(this);
	    titleInput.addTextChangedListener(new InvoiceTitleWatcher(this));
    }

	@Override
    public final void setupContent()
    {
		// The save button is shown before the mode is chosen, so it appears in both modes.
		setRightButton(View.VISIBLE, 0,  R.string.setting_invoice_save);
		Bundle extras = getIntent().getExtras();
	    // With no extras at all neither branch runs, and the delete button and title keep whatever
	    // state they had before.
	    if (extras != null)
	    {
	    	invoice = (OrderInvoiceVO) extras.getSerializable("data");
	    	if (invoice != null)
	    	{
	    		titleInput.setText(invoice.getInvoice_title());
	    		// Places the cursor after the prefilled title.
	    		titleInput.setSelection(titleInput.getText().toString().length());
	    		deleteButton.setVisibility(View.VISIBLE);
	    		setTitleRes(R.string.setting_invoice_edit_title);
	    	}
	    	else
	    	{
	    		deleteButton.setVisibility(View.INVISIBLE);
	    		setTitleRes(R.string.setting_invoice_add_title);
	    	}
	    }
    }

	@Override
    public void onClick(View v)
    {
	    super.onClick(v);
	    final List<StringPair> list;
	    switch (v.getId())
	    {
	        // 清除内容
	        case R.id.invoice_edit_clear:
	        {
	        	titleInput.setText("");
	        }   
	        	break;
	        // 点击删除发票
	        case R.id.invoice_edit_delete:
	        {
	        	// Deleting always goes through a confirmation dialog whose listener is bound to
	        	// this activity.
	        	ToastUtil.showConfirm(activity, new InvoiceDialogClickListener(this), getString(R.string.setting_invoice_delete_confirm));
	        }
	        	break;
	        // 点击保存发票
	        case R.id.title_right:
	        {
	        	// Saving requires a logged-in user; the break here leaves the switch without
	        	// sending anything.
	        	if (userInfo == null)
    			{
    				ToastUtil.show(activity, getString(R.string.setting_invoice_need_login));
    				break;
    			}
    			else
    			{
    				final String content = titleInput.getText().toString().trim();
    				// An empty trimmed title is rejected locally.
    				if (TextUtils.isEmpty(content))
    				{
    				    ToastUtil.show(activity, getString(R.string.setting_invoice_title_empty));
    				}
    				else
    				{
    					// A loaded invoice selects the update request, which carries invoice_id;
    					// otherwise an add request is sent without one.
    					if (invoice != null)
    					{
    						 list = createEmptyList();
                             list.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
                             list.add(new StringPair("invoice_id", String.valueOf(invoice.getInvoice_id())));
                             list.add(new StringPair("invoice_title", content));
	 		                 sendRequest("GET", "http://api.example//User/UpdateUserInvoice", list, true, "", 1002);
    					}
    					else
    					{
    						 list = createEmptyList();
                             list.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
                             list.add(new StringPair("invoice_title", content));
	 		                 sendRequest("GET", "http://api.example//User/AddUserInvoice", list, true, "", 1001);
    					}
    				}
    			}
	        }   
	        	break;
	        	
	        default:
                break;
	    }
    }

	@Override
    public void onResume()
    {
        super.onResume();
        postDelayedAction(titleInput);
        // The cursor is moved to the end again on every resume.
        titleInput.setSelection(titleInput.getText().toString().length());
    }
	
}
