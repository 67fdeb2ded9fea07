/*
 * Static helpers that show, hide and test the soft keyboard through the system InputMethodManager;
 * opening moves focus to the edit text first, and closing uses that edit text's window token.
 */
package com.example.administrator.stuparentapp.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * 软键盘是否显示：the input method is active and the focused view has taken it.
     */
    public static boolean isSoftInputShow(Activity activity) {
        // peekDecorView returns null while the window has no views yet, and that case counts as no
        // keyboard.
        View view = activity.getWindow().peekDecorView();
        if (view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive() && activity.getCurrentFocus() != null;
    }

    /**
     * 打开软键盘
     */
    public static void openKeybord(EditText editText, Context context) {
        // The keyboard is offered to the focused view, so focus is taken first; SHOW_IMPLICIT lets
        // the system decline to show it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
