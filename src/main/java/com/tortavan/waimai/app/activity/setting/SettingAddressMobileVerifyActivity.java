/*
 * Verifies a mobile number by code before returning to the caller. The number arrives in the
 * "mobile" extra. Tapping send requests a text code (tag 1001), and a successful reply starts a
 * CountdownThread that reports to countdownHandler. Tapping submit checks the typed code (tag
 * 1002) and finishes with RESULT_OK when the server answers status 1. Tapping the countdown view
 * offers a voice code behind a confirmation dialog (tag 1003). Each tag passed to sendRequest
 * comes back as requestType in onResponse, so the tags in the click handlers and in the switch
 * must stay in step.
 */
package com.tortavan.waimai.app.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.countdown.CountdownThread;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.ToastUtil;

import java.util.List;

public class SettingAddressMobileVerifyActivity extends BaseActivity
{
	private TextView mobileView;
	private EditText codeInput;
	/**
	 * Package-private. It is made unclickable while a send is pending or a countdown is running,
	 * and made clickable again whenever a send fails.
	 */
	Button sendCodeButton;
	private Button verifyButton;
	private TextView countdownView;

	/**
	 * Set from the intent in initData, then reread from mobileView on every click, so each request
	 * carries the trimmed text the label shows.
	 */
	String mobile;
	private String verifyCode;
	/**
	 * Null until the first successful send; onResponse stops any previous timer before creating a
	 * new one, so at most one is held here.
	 */
	private CountdownThread countDownTimer;

	// 请求语音验证码
	void sendVoiceAuthCode()
	{
		// Sends the same parameters as the text-code request plus isvoicesms. It passes false
		// where the send button passes true, and uses tag 1003, whose reply onResponse only
		// parses.
		List<StringPair> list = createEmptyList();
		list.add(new StringPair("type", "5"));
		list.add(new StringPair("mobile", mobile));
		list.add(new StringPair("isvoicesms", "true"));
		sendRequest("GET", "http://api.example//Sms/SendAuthCodeType", list, false, "", 1003);
	}

	@Override
    public final void initLayout()
    {
	    setContentView(R.layout.activity_setting_address_mobile_verify);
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
					// On status 1 focus moves to the code input, the button stays unclickable and
					// a fresh timer starts from the current time. Any other status or a parse
					// exception makes the button clickable again so the user can retry.
					SuccessRequest request = new SuccessRequest(activity);
					request.execute(response);
					if (request.getStatusCode() == 1)
					{
						codeInput.requestFocus();
						sendCodeButton.setClickable(false);
						if (countDownTimer != null)
						{
							// The old thread is stopped before replacement so two countdowns never
							// post to the same handler.
							countDownTimer.stopCountdown();
							countDownTimer = null;
						}
						countDownTimer = new CountdownThread(countdownHandler, System.currentTimeMillis());
						countDownTimer.start();
					}
					else
					{
						sendCodeButton.setClickable(true);
					}
				}
				catch (Exception e)
				{
					sendCodeButton.setClickable(true);
				}
				break;
			case 1002:
				try
				{
					// Status 1 means the code was accepted and the screen closes with RESULT_OK
					// and no data. Other statuses and exceptions leave the screen open.
					SuccessRequest request = new SuccessRequest();
					request.execute(response);
					if (request.getStatusCode() == 1)
					{
						setResult(Activity.RESULT_OK);
						finish();
					}
				}
				catch (Exception e)
				{
				}
				break;
			case 1003:
				try
				{
					// The voice-code reply is parsed but changes no state here.
					SuccessRequest request = new SuccessRequest(activity);
					request.execute(response);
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
		// Null when the extra is absent; setupContent shows this value in mobileView.
		mobile = getIntent().getStringExtra("mobile");
    }

	@Override
    public final void initViews()
    {
	    mobileView = (TextView) findViewById(R.id.setting_address_mobile_verify_mobile);
	    codeInput = (EditText) findViewById(R.id.setting_address_mobile_verify_code);
	    sendCodeButton = (Button) findViewById(R.id.setting_address_mobile_verify_send);
	    verifyButton = (Button) findViewById(R.id.setting_address_mobile_verify_submit);
	    countdownView = (TextView) findViewById(R.id.setting_address_mobile_verify_countdown);
    }

	@Override
    public final void initListeners()
    {
		countdownView.setOnClickListener(this);
	    sendCodeButton.setOnClickListener(this);
	    verifyButton.setOnClickListener(this);
    }

	@Override
    public final void setupContent()
    {
	   setTitleRes(R.string.setting_address_mobile_verify_title);
	   mobileView.setText(mobile);
    }
	 
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK for request code 101 is forwarded. The caller gets this screen's
		// mobile, replaced by the returned mobile and password when data is present;
		// getStringExtra yields null for a missing key, so a data Intent without "mobile" forwards
		// null.
		if (requestCode == 101 && resultCode == Activity.RESULT_OK)
		{
			Intent intent = new Intent();
			intent.putExtra("mobile", mobile);
			if (data != null)
			{
				intent.putExtra("mobile", data.getStringExtra("mobile"));
				intent.putExtra("password", data.getStringExtra("password"));
			}
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
    public void onClick(View v)
    {
	    super.onClick(v);
	    String realContent;
	    List<StringPair> list;
	    switch (v.getId())
	    {
	        // 点击发送验证码
            case R.id.setting_address_mobile_verify_send:
	        {
	        	mobile = mobileView.getText().toString().trim();
	    		boolean isValidMobile = AppLogger.isMobile(mobile);
	    		if (isValidMobile)
	    		{
	    			// The button is disabled before the request goes out so a double tap cannot
	    			// send twice. The countdown view is shown at once, before the reply arrives.
	    			sendCodeButton.setClickable(false);
	    			list = createEmptyList();
	    			list.add(new StringPair("type", "5"));
					list.add(new StringPair("mobile", mobile));
					sendRequest("GET", "http://api.example//Sms/SendAuthCodeType", list, true, "", 1001);
					countdownView.setVisibility(View.VISIBLE);
				}
				else
				{
					sendCodeButton.setClickable(true);
					ToastUtil.show(activity, getString(R.string.setting_address_verify_mobile_error));
				}
	        }
	            break;
            
            // 点击重新发送
            case R.id.setting_address_mobile_verify_countdown:
	        {
	        	mobile = mobileView.getText().toString().trim();
	    		boolean isValidMobile = AppLogger.isMobile(mobile);
	    		if (isValidMobile)
	    		{
	    			// A resend first asks for confirmation; the listener receives this activity to
	    			// act on it.
	    			ToastUtil.showConfirm(activity, new ResendCodeClickListener(this), getString(R.string.setting_address_voice_code_confirm));
				}
				else
				{
					ToastUtil.show(activity, getString(R.string.setting_address_verify_mobile_error));
				}
	        }
	            break;
	        
	        // 点击确认验证码
            case R.id.setting_address_mobile_verify_submit:
            {
                mobile = mobileView.getText().toString().trim();
                boolean isValidMobile = AppLogger.isMobile(mobile);
                if (isValidMobile)
                {
                    // An empty trimmed code is rejected locally and nothing is sent.
                    realContent = codeInput.getText().toString().trim();
                    if (TextUtils.isEmpty(realContent))
                    {
                        ToastUtil.show(activity, getString(R.string.setting_address_verify_code_empty));
                    }
                    else
                    {
                    	verifyCode = realContent;
                        list = createEmptyList();
                        list.add(new StringPair("type", "5"));
                        list.add(new StringPair("mobile", mobile));
                        list.add(new StringPair("verify_code", verifyCode));
                        sendRequest("GET", "http://api.example//Sms/VerifyAuthCode", list, true, "", 1002);
                    }
                }
                else
                {
                    ToastUtil.show(activity, getString(R.string.setting_address_verify_mobile_error));
                }
            }
	        break;
	        
	        default:
                break;
	    }
    }
	
	@Override
	protected void onDestroy()
	{
		// Stops the countdown thread before the activity goes away so it no longer posts to this
		// screen's handler.
		if (countDownTimer != null)
		{
			countDownTimer.stopCountdown();
			countDownTimer = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
	    super.onResume();
	    postDelayedAction(mobileView);
	}

	/**
	 * Field initializers run at construction, so the handler exists before any reply can create a
	 * CountdownThread that uses it.
	 */
	private Handler countdownHandler = new CountdownHandler(this);
	
}
