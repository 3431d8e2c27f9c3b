/*
 * EditText that routes input to an external SafeKeyboard instead of the system keyboard and checks
 * each key code against a rule chosen by its type. Gaining focus shows the keyboard and losing
 * focus hides it. Touches are handled while input is disabled so the system keyboard stays closed,
 * and the custom keyboard is shown when the finger lifts. setmType sets the type and a length
 * filter, and both setmType and clear ask SafePay to clear the keyboard for that type. Without
 * setKeyboard, touches get only the default handling.
 */
package com.baidu.android.account.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.baidu.android.account.SafePay;
import com.baidu.android.account.util.LogUtil;

/*
 * 自定义的EditText控件
 */
@SuppressLint("NewApi")
public class SafeEditText extends EditText {
    /**
     * With the value 0, checkInput accepts every code, and touches do not move the cursor to the
     * end.
     */
    private int mType = 0;
    private static final int DEFAULT_MAX_TEXT_LENGTH = 20;
    /**
     * Applied as a length filter only when setmType is called; until then this field sets no
     * filter.
     */
    private int mMaxLen = DEFAULT_MAX_TEXT_LENGTH;

    private SafeKeyboard mKeyboard;
    private static final int MAX_KEY_CODE = 128;

    public SafeEditText(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        setSelection(getText().length());
    }

    private void hideKeyboard() {
        if (mKeyboard == null) {
            return;
        }
        if (mKeyboard.isCustomKeyboardVisible()){
            mKeyboard.hideCustomKeyboard();
        }
    }

    private void showkeyboard() {
        LogUtil.logd("showkeyboard =" + (mKeyboard == null));
        if (mKeyboard == null) {
            return;
        }
        if (!mKeyboard.isCustomKeyboardVisible()){
            mKeyboard.showCustomKeyboard(this);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        LogUtil.logd("onFocusChanged=" + focused);
        if (focused) {
            showkeyboard();
        }else {
            hideKeyboard();
        }
    }
    
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        LogUtil.logd("onTextChanged#start=" + start + "#before=" + lengthBefore + "#after=" + lengthAfter);
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        
    }

    @SuppressLint("InlinedApi")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        if (mKeyboard != null) {
            int inputType = getInputType();
            // The input type and enabled state are changed only around the base touch handling, so
            // a touch can still place the cursor without opening the system keyboard.
            setInputType(InputType.TYPE_NULL);
            setEnabled(false);
            result = super.onTouchEvent(event);
            // The original input type is restored with the no-suggestions flag added. OR-ing the
            // flag in again on later touches leaves the value unchanged.
            setInputType(inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            setEnabled(true);
            requestFocus();
            // For any non-zero type the cursor is forced to the end, so the text cannot be edited
            // in the middle.
            if (mType != 0) {
                setSelection(getText().length());
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showkeyboard();
            }
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * Shows length asterisks in place of the real text, so 3 gives "***", and puts the cursor
     * after them; a length of 0 or less clears the field.
     */
    public void setJniText(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++){
            sb.append('*');
        }
        setText(sb.toString());
        setSelection(getText().length());
    }
    
    public void setKeyboard(SafeKeyboard keyboard) {
        mKeyboard = keyboard;
    }

    public boolean checkInput(int keyCode) {
        boolean ret = true;
        // type 2: digits only, type 1: codes below MAX_KEY_CODE only
        if (mType == 2) {
            // Accepts only codes equal to the characters '0' to '9', which are 48 to 57.
            if ('0' > keyCode || '9' < keyCode) {
                ret = false;
            }
        } else if (mType == 1) {
            if (keyCode >= MAX_KEY_CODE) {
                ret = false;
            }
        }
        return ret;
    }

    public void clear() {
        setText("");
        SafePay.getInstance().clearKeyboard(getmType());
    }

    /**
     * The new length filter replaces every filter set earlier, including any from XML attributes.
     */
    public void setmType(int type, int len) {
        mType = type;
        mMaxLen = len;
        setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(mMaxLen)
        });
        SafePay.getInstance().clearKeyboard(type);
    }

    public int getmType() {
        return mType;
    }

    public int getMaxLen() {
        return mMaxLen;
    }

}
