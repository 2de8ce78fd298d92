/*
 * Builder that collects a content view, focus and outside-touch flags and a dismiss listener into
 * a CustomPopWindow. create() turns them into a wrap-content PopupWindow, which the wrapper can
 * then show as a drop-down and dismiss.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 用Builder构建的PopupWindow
 */
public class CustomPopWindow {

    private Context mContext;
    private View mContentView;
    /**
     * Both flags default to true, so a popup built without the setters takes focus and dismisses
     * on outside touches.
     */
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public void dissmiss() {
        // A window that is not showing is left alone.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Copies the collected settings onto a new PopupWindow. Each call replaces the stored window,
     * so a second create() leaves the first one out of this wrapper's reach.
     */
    private PopupWindow build() {
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        // A non-null background lets older platform versions dismiss the window on outside touches
        // and the back key.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        if (mOnDismissListener != null) {
            mPopupWindow.setOnDismissListener(mOnDismissListener);
        }
        return mPopupWindow;
    }

    /**
     * The setters write directly into the wrapped CustomPopWindow, so they take effect only if
     * called before create().
     */
    public static class PopupWindowBuilder {
        private CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View contentView) {
            mCustomPopWindow.mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mCustomPopWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mCustomPopWindow.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
