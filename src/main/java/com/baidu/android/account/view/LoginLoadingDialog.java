/*
 * Shows a login prompt built from a user name and reports the user's choice through a
 * CheckListener. The constructor that takes a name and a listener stores them. onCreate inflates
 * the layout and fills the label from a format string, then wires the action view so a click
 * reports 1 and closes the dialog, while the back key reports -1. setEvent and setMessage take
 * effect only after onCreate has found their views, so calls made before the dialog is shown are
 * dropped.
 */
package com.baidu.android.account.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.account.CheckListener;
import com.baidu.android.account.res.Res;
import com.baidu.android.account.util.LogUtil;

public class LoginLoadingDialog extends Dialog {
    private TextView mContentView;
    private TextView mEventView;
    private String mUname;
    CheckListener mCheckListener;

    /**
     * Leaves mUname and mCheckListener null, so the label is formatted with a null argument and no
     * result is ever reported.
     */
    public LoginLoadingDialog(Context context) {
        super(context);
        LogUtil.d("dialog. LoadingDialog.");
    }

    public LoginLoadingDialog(Context context, String uname, CheckListener listener) {
        super(context, Res.style(context, "aipay_prompt_login_dialog"));
        mCheckListener = listener;
        mUname = uname;
    }
    
    /**
     * Any exception thrown by the base dismiss is printed and not rethrown, so callers never see
     * it.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onBackPressed() {
        // The result is reported before the base handler closes the dialog.
        if (mCheckListener != null) {
            mCheckListener.onCheckResult(-1);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d("dialog. onCreate.");
        super.onCreate(savedInstanceState);
        setContentView(Res.layout(getContext(), "aipay_login_loading_dialog"));
        mContentView = (TextView) findViewById(Res.id(getContext(), "account"));
        // The user name fills the format argument of the string resource.
        String value = getContext().getString(Res.string(getContext(), "aipay_login_lable"), mUname);
        if (!TextUtils.isEmpty(value)) {
            SpannableString spanString = new SpannableString(value);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(0xfa, 0x78, 0x00));
            // Characters from index 2 to the end get the fixed-color span, so with "As bob" the
            // first two characters keep the default color. If the formatted text is shorter than 2
            // characters, or empty, the label is never set and keeps its layout text.
            if (spanString.length() >= 2) {
                spanString.setSpan(span, 2, spanString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mContentView.setText(spanString);
            }
        }
        mEventView = (TextView) findViewById(Res.id(getContext(), "dialog_msg"));
        // A later setEvent call replaces this listener, and then the report of 1 and the dismiss
        // happen only if the new listener does them.
        mEventView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCheckListener != null) {
                    mCheckListener.onCheckResult(1);
                }
                dismiss();
            }
        });
    }
    
    public void setEvent(View.OnClickListener listener) {
        if (mEventView != null) {
            mEventView.setOnClickListener(listener);
        }
    }

    public void setMessage(String str) {
        if (mContentView != null) {
            mContentView.setText(str);
        }
    }
}
