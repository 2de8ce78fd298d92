/*
 * Detects the soft keyboard by measuring the window's visible frame height on every global layout
 * of the activity's content view. The first nonzero height seen becomes the keyboard-hidden
 * baseline. Later heights are compared with it, and the listener is told whether the keyboard is
 * shown and how tall it is. The constructor registers the listener, so destroy must be called to
 * stop callbacks.
 */
package com.jalmeza.android.parent.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View mContentView;
    private int mOriginHeight;
    private int mPreHeight;
    private KeyBoardListener mKeyBoardListen;

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public KeyboardChangeListener(Activity activity) {
        // With a null activity nothing is registered, and onGlobalLayout is never called.
        if (activity == null) {
            return;
        }
        mContentView = activity.findViewById(android.R.id.content);
        if (mContentView != null) {
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListen) {
        this.mKeyBoardListen = keyBoardListen;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int currHeight = rect.height();
        // A zero height occurs before the window is laid out; it is ignored so it cannot become
        // the baseline.
        if (currHeight == 0) {
            return;
        }
        if (mPreHeight == 0) {
            mPreHeight = currHeight;
            mOriginHeight = currHeight;
            return;
        }
        // Fires only when the height changes. With a baseline of 1920 and a current height of
        // 1200, it reports shown with 720; returning to 1920 reports hidden with 0.
        if (mPreHeight != currHeight) {
            mPreHeight = currHeight;
            int keyboardHeight = mOriginHeight - currHeight;
            boolean isShow = keyboardHeight > 0;
            if (mKeyBoardListen != null) {
                mKeyBoardListen.onKeyboardChange(isShow, isShow ? keyboardHeight : 0);
            }
        }
    }

    public void destroy() {
        if (mContentView != null) {
            mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
