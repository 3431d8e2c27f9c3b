/*
 * Helpers for Activity UI work: hiding the soft keyboard, showing or dismissing managed dialogs
 * without letting failures escape, and showing a custom toast built from the "ebpay_toast" layout.
 * Every method is static and takes an Activity, and the private constructor keeps the class from
 * being instantiated.
 */
package com.baidu.android.account.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.account.res.Res;

@SuppressLint({ "InlinedApi", "NewApi" })
public final class GlobalUtil {

    private GlobalUtil() {
    }

    // Hides the keyboard only when some view holds focus, because the input method service needs
    // that view's window token; with no focused view nothing happens.
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // Catching Throwable means any failure from dismissDialog, such as an id that was never shown,
    // is logged under the "Pay" tag instead of crashing the caller.
    public static void safeDismissDialog(Activity activity, int id) {
        try {
            activity.dismissDialog(id);            
        } catch (Throwable e) {
            LogUtil.e("Pay", "dialog Exception", e);
        }
    }

    public static void safeShowDialog(Activity activity, int id) {
        try {
            activity.showDialog(id);
        } catch (Throwable e) {
            LogUtil.e("Pay", "dialog Exception", e);
        }
    }
    
    // The inflated layout must hold views with the ids android.R.id.message and, when icon is
    // positive, android.R.id.icon. The icon view is made visible only for a resource id above
    // zero, so passing 0 shows text alone.
    public static void toast(Activity activity, CharSequence msg, int icon, int duration) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(Res.layout(activity, "ebpay_toast"), null);
        TextView textView = (TextView) view.findViewById(android.R.id.message);
        textView.setText(msg);
        if (icon > 0) {
            ImageView imageView = (ImageView) view.findViewById(android.R.id.icon);
            imageView.setImageResource(icon);
            imageView.setVisibility(View.VISIBLE);
        }
        Toast toast = new Toast(activity);
        // Centers the toast both ways, then moves it 120 pixels down from center through the y
        // offset.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 120);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }    
}
