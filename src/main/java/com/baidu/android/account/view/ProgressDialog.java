/*
 * Non-cancelable progress dialog whose text can be changed at run time. onCreate inflates the
 * layout and finds the text view, then stops both outside touches and the back key from closing
 * the dialog, so only code can dismiss it. setMessage does nothing until onCreate has run.
 */
package com.baidu.android.account.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.android.account.res.Res;
import com.baidu.android.account.util.LogUtil;

public class ProgressDialog extends Dialog {

    private TextView mContentView;

    public ProgressDialog(Context context) {
        super(context, Res.style(context, "aipay_prompt_dialog"));
        LogUtil.d("dialog. LoadingDialog.");
    }

    /**
     * Uses the caller's theme instead of the fixed style resource that the other constructor uses.
     */
    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d("dialog. onCreate.");
        super.onCreate(savedInstanceState);
        setContentView(Res.layout(getContext(), "aipay_layout_sapi_dialog_loading"));
        mContentView = (TextView) findViewById(Res.id(getContext(), "sapi_dialog_progressing_text"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * msgId is a string resource id that is resolved to text, not a number to display.
     */
    public void setMessage(int msgId) {
        if (mContentView != null) {
            mContentView.setText(msgId);
        }
    }

    public void setMessage(String str) {
        if (mContentView != null) {
            mContentView.setText(str);
        }
    }
}
