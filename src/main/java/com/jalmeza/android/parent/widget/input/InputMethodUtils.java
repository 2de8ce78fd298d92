/*
 * Static helpers that show the soft keyboard for a view and hide it for that view's window, using
 * the InputMethodManager from the view's context and doing nothing if none is returned.
 */
package com.jalmeza.android.parent.widget.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的弹出与收起
 */
public class InputMethodUtils {

    public static void showInputMethod(View view) {
        // Focus is requested first because showSoftInput targets the view that holds input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by window token, so any view attached to the same window can be passed.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
