/*
 * Drives an on-screen key panel that types into the focused SafeEditText instead of the system
 * input method. The constructor finds the KeyboardView in the listener's activity and routes its
 * key callbacks to onKey. onKey either acts on the panel itself (delete, shift, mode change,
 * enter, cancel) or passes a character to sendKey. Three key layouts are built lazily and swapped
 * in place; each time a symbols layout is shown, its first ten keys get the digits in a fresh
 * random order. The commonSymbol flag must be set before updateSymbolKeyboard is called, because
 * it chooses which symbols layout is used.
 */
package com.baidu.android.account.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.baidu.android.account.SafePay;
import com.baidu.android.account.res.Res;
import com.baidu.android.account.util.LogUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SafeKeyboard {

    private static final int KEY_NUM_OF_FIRST_ROW = 10;

    /**
     * Supplies the activity for view lookup and system services, and the handler that runs the
     * delayed show; it is used on every key press, so it must stay valid while the panel is in
     * use.
     */
    OnSafeKeyBoardListenter mSafeKeyBoardListenter;

    public interface OnSafeKeyBoardListenter {
        public Activity getUiActivity();

        public Handler getUiHandler();
    }

    /**
     * Characters that onKey sends exactly as pressed, skipping the shift-to-uppercase step.
     */
    private String mSeparators = "~!@#$%^&*()+`-=[]\\{}|;_':\",./<>?";

    KeyboardView mKeyboardView;

    private SafeBaseKeyboard mQwertyKeyboard;

    SafeBaseKeyboard mSymbolsKeyboard;

    SafeBaseKeyboard mSymbolsShiftedKeyboard;

    private SafeBaseKeyboard mCurKeyboard;

    private boolean mCapsLock = false;

    private static final int SHOW_KB_DELAY = 200;

    /**
     * The view id must already be in the activity's content, or findViewById returns null and the
     * next line fails.
     */
    public SafeKeyboard(OnSafeKeyBoardListenter safeKeyBoardListenter, int keyboardViewResId) {
        mSafeKeyBoardListenter = safeKeyBoardListenter;
        mKeyboardView = (KeyboardView) mSafeKeyBoardListenter.getUiActivity().findViewById(keyboardViewResId);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
    }

    // Returns the digits 0-9 in shuffled order for the first key row
    private int[] getRandomNum() {
        // Draws without replacement: the last free slot is filled from a random index into the
        // digits still unused, and that digit is removed. For example, if the first draw gives
        // t=3, num[9]=3 and the pool becomes 0,1,2,4..9 with nine left, so each digit appears
        // exactly once.
        int[] num = new int[KEY_NUM_OF_FIRST_ROW];
        ArrayList<Integer> rand = new ArrayList<Integer>();
        for (int i = 0; i < KEY_NUM_OF_FIRST_ROW; i++) {
            rand.add(i);
        }
        SecureRandom r = new SecureRandom();
        for (int i = KEY_NUM_OF_FIRST_ROW; i > 0; i--) {
            int t = r.nextInt(i);
            num[i - 1] = rand.get(t);
            rand.remove(t);
        }
        return num;
    }

    /**
     * Shift toggles case on the letter layout, but on symbols it swaps between the two symbol
     * layouts, which also reshuffles the digit row.
     */
    final void handleShift() {
        if (mKeyboardView == null) {
            return;
        }

        Keyboard currentKeyboard = mKeyboardView.getKeyboard();
        if (mQwertyKeyboard == currentKeyboard) {
            // Once the letter layout is shifted, it stays shifted while mCapsLock is true;
            // otherwise each press flips it.
            mKeyboardView.setShifted(mCapsLock || !mKeyboardView.isShifted());
        } else if (currentKeyboard == mSymbolsKeyboard) {
            commonSymbol = false;
            updateSymbolKeyboard();
        } else if (currentKeyboard == mSymbolsShiftedKeyboard) {
            commonSymbol = true;
            updateSymbolKeyboard();
        }
    }

    /**
     * Sends a matching down and up event through the activity's normal key dispatch, so its
     * listeners see a full press; any exception is ignored.
     */
    final void keyDownUp(int keyEventCode) {
        try {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode);
            mSafeKeyBoardListenter.getUiActivity().dispatchKeyEvent(keyEvent);
            keyEvent = new KeyEvent(KeyEvent.ACTION_UP, keyEventCode);
            mSafeKeyBoardListenter.getUiActivity().dispatchKeyEvent(keyEvent);
        } catch (Exception e) {
        }
    }

    private KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            LogUtil.logd("onKey");
            // Key presses are ignored unless focus is on a view of exactly the SafeEditText class;
            // subclasses are rejected too.
            View focusCurrent = mSafeKeyBoardListenter.getUiActivity().getWindow().getCurrentFocus();
            if (null == focusCurrent || focusCurrent.getClass() != SafeEditText.class) {
                return;
            }

            SafeEditText edittext = (SafeEditText) focusCurrent;
            Editable editable = edittext.getText();
            int start = edittext.getSelectionStart();
            if (isWordSeparator(primaryCode)) {
                // separators are sent unchanged
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Deleting at the start of the text, or with no text, does nothing.
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                    // Fields with a nonzero getmType also report the deletion to SafePay, in
                    // addition to the visible edit.
                    if (edittext.getmType() != 0) {
                        SafePay.getInstance().inputKeyboardChar(edittext.getmType(), (char) 8, edittext.getMaxLen());
                    }
                }
                return;
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                handleShift();
                return;
            } else if (primaryCode == 10) {
                // newline key acts as enter
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                return;
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                hideCustomKeyboard();
                return;
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && mKeyboardView != null) {
                Keyboard current = mKeyboardView.getKeyboard();

                // Mode change alternates letters and common symbols; from either symbol layout it
                // always returns to letters.
                if (current == mSymbolsKeyboard || current == mSymbolsShiftedKeyboard) {
                    commonSymbol = true;
                    updateQwertyKeyboard();
                } else {
                    commonSymbol = true;
                    updateSymbolKeyboard();
                }

                // current is still the layout being left, so this clears the shift flag on the
                // symbols layout that has just been hidden.
                if (current == mSymbolsKeyboard) {
                    current.setShifted(false);
                }
                return;
            } else {
                // Letters are uppercased here, in onKey, so sendKey only receives final character
                // codes.
                if (mKeyboardView.isShifted()) {
                    primaryCode = Character.toUpperCase(primaryCode);
                }

            }

            sendKey(primaryCode);
        }

        public void onPress(int arg0) {

        }

        public void onRelease(int primaryCode) {

        }

        public void onText(CharSequence text) {

        }

        public void swipeDown() {

        }

        public void swipeLeft() {

        }

        public void swipeRight() {

        }

        public void swipeUp() {

        }
    };

    final void sendKey(int keyCode) {
        LogUtil.logd("sendKey");
        View focusCurrent = mSafeKeyBoardListenter.getUiActivity().getWindow().getCurrentFocus();
        if (null == focusCurrent || focusCurrent.getClass() != SafeEditText.class) {
            return;
        }

        SafeEditText edittext = (SafeEditText) focusCurrent;
        Editable editable = edittext.getText();
        int start = edittext.getSelectionStart();
        // Nonzero getmType fields do not insert into the Editable here; the character goes to
        // SafePay only when checkInput accepts it, and setJniText is given the current length plus
        // one.
        if (edittext.getmType() != 0) {
            if (edittext.checkInput(keyCode)) {
                SafePay.getInstance().inputKeyboardChar(edittext.getmType(), (char) keyCode,
                        edittext.getMaxLen());
                edittext.setJniText(editable.length() + 1);
            }
        } else {
            // Plain fields get the character inserted at the cursor; any selected text is left in
            // place.
            editable.insert(start, Character.toString((char) keyCode));
        }
    }

    final void updateQwertyKeyboard() {
        if (mQwertyKeyboard == null) {
            mQwertyKeyboard = new SafeBaseKeyboard(mSafeKeyBoardListenter.getUiActivity(),
                    Res.xml(mSafeKeyBoardListenter.getUiActivity(), "qwerty"));
        }
        mCurKeyboard = mQwertyKeyboard;
        // The shift state is set from mCapsLock before the layout is attached, so it starts
        // unshifted unless caps lock is on.
        mKeyboardView.setShifted(mCapsLock);
        mKeyboardView.setKeyboard(mCurKeyboard);
        LogUtil.logd("key with=" + mCurKeyboard.getKeys().get(0).width + "#" + mKeyboardView.getMeasuredWidth());
    }

    /**
     * True selects the "symbols" layout and false selects "symbols_shift"; showCustomKeyboard and
     * the mode key reset it to true.
     */
    boolean commonSymbol = true;

    final void updateSymbolKeyboard() {
        if (commonSymbol) {
            if (mSymbolsKeyboard == null) {
                mSymbolsKeyboard = new SafeBaseKeyboard(mSafeKeyBoardListenter.getUiActivity(),
                        Res.xml(mSafeKeyBoardListenter.getUiActivity(), "symbols"));
            }
            // The shift flag of each symbols layout is fixed by which one it is, not by the user's
            // shift presses.
            mSymbolsKeyboard.setShifted(false);
            mCurKeyboard = mSymbolsKeyboard;
        } else {
            if (mSymbolsShiftedKeyboard == null) {
                mSymbolsShiftedKeyboard = new SafeBaseKeyboard(mSafeKeyBoardListenter.getUiActivity(),
                        Res.xml(mSafeKeyBoardListenter.getUiActivity(), "symbols_shift"));
            }
            mSymbolsShiftedKeyboard.setShifted(true);
            mCurKeyboard = mSymbolsShiftedKeyboard;
        }

        List<Keyboard.Key> keys = mCurKeyboard.getKeys();
        int[] num = getRandomNum();
        // Only the first ten keys, taken in layout order, are relabeled. The digit n gets label
        // "n" and code n+'0', so the digit 7 gets code 55, the same as the character '7'.
        for (int i = 0; i < keys.size(); i++) {
            if (i < KEY_NUM_OF_FIRST_ROW) {
                keys.get(i).label = num[i] + "";
                keys.get(i).codes[0] = num[i] + (int) '0';
            }
        }

        mKeyboardView.setKeyboard(mCurKeyboard);
        LogUtil.logd("key with=" + mCurKeyboard.getKeys().get(0).width + "#" + mKeyboardView.getMeasuredWidth());
    }

    public boolean isWordSeparator(int code) {
        // The code is cast to char, so codes outside the char range wrap before the lookup.
        return mSeparators.contains(String.valueOf((char) code));
    }

    /**
     * Each show starts unshifted and on the common symbols layout. Text fields and unknown input
     * classes get letters; number, date-time and phone fields get the symbols layout with shuffled
     * digits.
     */
    public void showCustomKeyboard(SafeEditText edittext) {
        LogUtil.logd("key", "showCustomKeyboard1111");
        if (edittext != null) {
            InputMethodManager imm = (InputMethodManager) mSafeKeyBoardListenter.getUiActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // Hides the system soft keyboard so it does not sit over this panel.
            imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        }

        int type = edittext.getInputType();
        mCapsLock = false;
        commonSymbol = true;
        LogUtil.logd("cf", "inputtype=" + type + "#" + (type & EditorInfo.TYPE_MASK_CLASS));
        switch (type & EditorInfo.TYPE_MASK_CLASS) {
        case EditorInfo.TYPE_CLASS_TEXT:
            updateQwertyKeyboard();
            break;

        case EditorInfo.TYPE_CLASS_NUMBER:
        case EditorInfo.TYPE_CLASS_DATETIME:
        case EditorInfo.TYPE_CLASS_PHONE:
            updateSymbolKeyboard();
            break;

        default:
            updateQwertyKeyboard();
            break;
        }

        // Applies the field's IME options to the chosen layout, which may change how its enter key
        // looks.
        mCurKeyboard.setImeOptions(mSafeKeyBoardListenter.getUiActivity().getResources(),
                edittext.getImeOptions());
        // The panel appears 200 ms later on the UI handler, after the system keyboard has been
        // hidden.
        mSafeKeyBoardListenter.getUiHandler().postDelayed(new Runnable(){
            public void run(){
                mKeyboardView.setVisibility(View.VISIBLE);
                mKeyboardView.setEnabled(true);
            }
        }, SHOW_KB_DELAY);
    }

    public boolean isCustomKeyboardVisible() {
        Log.i("key", "isCustomKeyboardVisible=" + (mKeyboardView.getVisibility() == View.VISIBLE));
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the panel at once and disables it, so it no longer takes touches; the cancel key also
     * calls this.
     */
    public void hideCustomKeyboard() {
        Log.i("key", "hideCustomKeyboard");
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);
    }

    /**
     * Redraws every key; it does nothing when the view is null.
     */
    public void invalidate() {
        if (null == mKeyboardView) {
            return;
        }
        mKeyboardView.invalidateAllKeys();
    }
}
