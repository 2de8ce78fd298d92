/*
 * Frame layout that takes every touch gesture away from its children, so they get no touches and
 * only this view's own click handling reacts.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 拦截子view的触摸事件，由自身处理点击
 */
public class InterceptTouchView extends FrameLayout {

    public InterceptTouchView(Context context) {
        super(context);
    }

    public InterceptTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true from the down event onward sends the whole gesture to this view's
        // onTouchEvent.
        return true;
    }
}
