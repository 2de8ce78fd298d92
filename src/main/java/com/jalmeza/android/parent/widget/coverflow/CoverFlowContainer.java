/*
 * A frame that hosts a ViewPager and scales each page by its distance from the centre. Child
 * clipping is turned off on both the frame and the pager, so scaled neighbour pages can draw
 * outside the pager's bounds. Touches that reach the frame itself are shifted into the pager's
 * coordinates and passed on to it.
 */
package com.jalmeza.android.parent.widget.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 封面流：ViewPager比容器窄，两侧露出相邻页并缩小显示，容器上的触摸都交给ViewPager
 */
public class CoverFlowContainer extends FrameLayout {
    private static final float MIN_SCALE = 0.85F;

    private ViewPager mPager;

    public CoverFlowContainer(Context context) {
        this(context, null);
    }

    public CoverFlowContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverFlowContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPager = new ViewPager(context);
        mPager.setClipChildren(false);
        mPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Position 0 gives 1.0, 0.5 gives 0.925, and 1 or more is clamped to 0.85.
                float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return mPager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent event = MotionEvent.obtain(ev);
        // A copy is moved instead of ev and recycled after dispatch, so the caller's event is left
        // unchanged.
        event.offsetLocation(-mPager.getLeft(), -mPager.getTop());
        boolean handled = mPager.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }
}
