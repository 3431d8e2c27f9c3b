/*
 * Collects feedback text and a contact that must be a mobile number or an email address, and
 * checks both locally. It sends them, with the user id when logged in, under tag 1001. On status 1
 * it shows the server's message and closes.
 */
package com.tortavan.waimai.app.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.ToastUtil;

import java.util.List;

public class SettingFeedbackActivity extends BaseActivity
{
	private EditText contentInput;
	private EditText contactInput;
	private Button submitButton;

	private String content ;
	private String contact;

	@Override
    public final void initLayout()
    {
	    setContentView(R.layout.activity_setting_feedback);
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
					SuccessRequest request = new SuccessRequest(activity);
					request.execute(response);
					if (request.getStatusCode() == 1)
					{
						// Other statuses and parse exceptions keep the form open so the user can
						// submit again.
						showToast(request.getStatusMessage());
						finish();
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
	    contentInput = (EditText) findViewById(R.id.feedback_content);
	    contactInput = (EditText) findViewById(R.id.feedback_contact);
	    submitButton = (Button) findViewById(R.id.feedback_submit);
    }

	@Override
    public final void initListeners()
    {
	    submitButton.setOnClickListener(this);
    }

	@Override
    public final void setupContent()
    {
	    setTitleRes(R.string.setting_feedback_title);
    }

	@Override
    public void onClick(View v)
    {
	    super.onClick(v);
	    switch (v.getId())
	    {
            case R.id.feedback_submit:
	        {
	        	// Both fields are overwritten from the trimmed inputs on every tap.
	        	content = contentInput.getText().toString().trim();
				contact = contactInput.getText().toString().trim();
				// The checks run in order: empty content, empty contact, then a contact that is
				// neither a mobile number nor an email. The first failure shows its toast and
				// nothing is sent.
				if (TextUtils.isEmpty(content))
				{
					ToastUtil.show(activity, getString(R.string.setting_feedback_content_empty));
				}
				else if (TextUtils.isEmpty(contact))
				{
					ToastUtil.show(activity, getString(R.string.setting_feedback_contact_empty));
				}
				else
				{
					boolean isMobile = AppLogger.isMobile(contact);
					boolean isEmail = AppLogger.isEmail(contact);
					if (!isMobile && !isEmail)
					{
						ToastUtil.show(activity, getString(R.string.setting_feedback_contact_error));
					}
					else
					{
						final List<StringPair> list = createEmptyList();
						// Without a logged-in user the feedback is sent without user_id.
						if (userInfo != null)
						{
							list.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
						}
						list.add(new StringPair("feedback_contact", contact));
						list.add(new StringPair("feedback_content", content));
						sendRequest("GET", "http://api.example//Feedback/SaveFeedback", list, true, "", 1001);
					}
				}
	        }
	        	break;
	    }
    }
	
	@Override
	public void onResume()
	{
	    super.onResume();
	    postDelayedAction(contentInput);
	}
}
