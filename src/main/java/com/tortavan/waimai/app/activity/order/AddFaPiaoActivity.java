/*
 * Lets the user add an invoice title. A submit click trims the field, shows a hint toast if
 * nothing is left, and otherwise sends a GET with user_id and invoice_title tagged as request
 * 1001. The reply comes back through onResponse, which parses it with SuccessRequest and closes
 * the screen with RESULT_OK on status 1.
 */
package com.tortavan.waimai.app.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;

import java.util.List;

public class AddFaPiaoActivity extends BaseActivity
{
	private EditText invoiceTitleInput;
	private Button submitButton;
	
	@Override
	public void onResponse(String result, int requestType)
	{
		// The base class handles the response first. This switch only reacts to request type 1001,
		// the tag passed to sendRequest.
		super.onResponse(result, requestType);
		switch (requestType)
		{
		case 1001:
			try
			{
				SuccessRequest sr = new SuccessRequest(activity);
				sr.execute(result);
				// Only status code 1 closes the screen with RESULT_OK; any other status or a
				// parse exception leaves it open.
				if (sr.getStatusCode() == 1)
				{
					setResult(RESULT_OK);
					finish();
				}
			}
			catch (Exception ex)
			{
				AppLogger.logException(ex);
			}
			break;
		}
	}
	
	@Override
	public final void initLayout()
	{
		setContentView(R.layout.activity_invoice_add);
	}

	@Override
	public final void initData()
	{
	}

	@Override
	public final void initViews()
	{
		invoiceTitleInput = (EditText) findViewById(R.id.textInvoiceTitle);
		submitButton = (Button) findViewById(R.id.btnInvoiceSubmit);
	}

	@Override
	public final void initListeners()
	{
		submitButton.setOnClickListener(this);
	}

	@Override
	public final void setupContent()
	{
		setTitleRes(R.string.title_setting_fapiao);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.btnInvoiceSubmit:
			String invoiceTitle = invoiceTitleInput.getText().toString()
					.trim();
			// A title made only of spaces trims to empty and is rejected here without sending any
			// request.
			if (TextUtils.isEmpty(invoiceTitle))
			{
				ToastUtil.show(activity, getString(R.string.hint_guis));
			}
			else
			{
				List<StringPair> params = createEmptyList();
				params.add(new StringPair("user_id", String
						.valueOf(userInfo.getUser_id())));
				params.add(new StringPair("invoice_title", invoiceTitle));

				sendRequest(
						"GET",
						"http://wm.newapi.example//User/AddUserInvoice",
						params, true, "", 1001);
			}
			break;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Passes the title field to the base class's delayed action on every resume.
		postDelayedAction(this.invoiceTitleInput);
	}
}
