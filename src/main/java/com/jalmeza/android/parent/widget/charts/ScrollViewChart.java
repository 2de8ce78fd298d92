/*
 * A ScrollView that passes every scroll change to one listener and turns a pause in scrolling into
 * a stop event. Each change reports the offsets, then onScrolling, then reschedules a delayed
 * check. onScrollStopped fires only when no further change arrives within STOP_DELAY ms.
 * isChildVisible lets a caller test whether a chart child is on screen, for example once the stop
 * event arrives.
 */
package com.jalmeza.android.parent.widget.charts;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 包含图表的ScrollView：报告滚动和停止，判断图表是否已滚入可见区域
 */
public class ScrollViewChart extends ScrollView {
    /**
     * Quiet time in milliseconds before onScrollStopped fires.
     */
    private static final int STOP_DELAY = 100;

    private OnScrollListener onScrollListener;
    private final Runnable scrollStopChecker = new Runnable() {
        @Override
        public void run() {
            if (onScrollListener != null) {
                onScrollListener.onScrollStopped();
            }
        }
    };

    public ScrollViewChart(Context context) {
        super(context);
    }

    public ScrollViewChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 子view是否有部分在可见区域内
     */
    public boolean isChildVisible(View child) {
        // Null, invisible or gone children count as not visible, and nothing is measured for them.
        if (child == null || child.getVisibility() != VISIBLE) {
            return false;
        }
        Rect scrollBounds = new Rect();
        getHitRect(scrollBounds);
        // True when some part of the child is left after clipping by its parents.
        return child.getLocalVisibleRect(scrollBounds);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
            onScrollListener.onScrolling();
            // Removing the pending check before reposting means a continuous fling gives one stop
            // event, 100 ms after its last change.
            removeCallbacks(scrollStopChecker);
            postDelayed(scrollStopChecker, STOP_DELAY);
        }
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollStopped();

        void onScrolling();
    }
}
