/*
 * ViewPager whose swipe paging can be switched off with setScanScroll. While it is off, the pager
 * neither intercepts nor consumes touches, so children and parents still get them, and
 * setCurrentItem can still change pages in code.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以禁止手势滑动的ViewPager
 */
public class NewViewPager extends ViewPager {

    private boolean isCanScroll = true;

    public NewViewPager(Context context) {
        super(context);
    }

    public NewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the pager's own gesture logic never sees events while
        // scrolling is off.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
