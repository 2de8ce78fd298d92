/*
 * AbsListView scroll listener that forwards each callback to the extra listeners registered
 * through the Builder. It then turns the list's absolute scroll distance into a header
 * translation. getScrollY estimates that distance from cached row heights. onScrollY adds the
 * change since the previous call to headerDiffTotal, clamps it between minHeaderTranslation and 0,
 * and reports it through OnScrollListenerY. Instances come only from the Builder.
 */
package com.jalmeza.android.parent.widget.quickreturn;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速返回头部：列表向下滚时头部随之上移（最多移到minHeaderTranslation），向上滚时头部立即跟着回来
 */
public class QuickReturnListViewOnScrollListener implements AbsListView.OnScrollListener {
    private final OnScrollListenerY onScrollListenerY;
    private final int minHeaderTranslation;
    private final List<AbsListView.OnScrollListener> extraOnScrollListeners;
    /**
     * Row heights keyed by adapter position, kept as rows scroll past so rows above the screen can
     * still be summed; positions never seen count as 0.
     */
    private final SparseIntArray itemHeights = new SparseIntArray();
    private int prevScrollY = 0;
    /**
     * The header offset reported to onScrollY. A positive minHeaderTranslation pins it at 0, so
     * only values of 0 or below let the header move.
     */
    private int headerDiffTotal = 0;

    private QuickReturnListViewOnScrollListener(Builder builder) {
        onScrollListenerY = builder.onScrollListenerY;
        minHeaderTranslation = builder.minHeaderTranslation;
        extraOnScrollListeners = builder.extraOnScrollListeners;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener listener : extraOnScrollListeners) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (AbsListView.OnScrollListener listener : extraOnScrollListeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        onScrollY(getScrollY(view));
    }

    /**
     * 列表已滚过的距离：首个可见项之前各项的高度加上首项滚出的部分
     */
    private int getScrollY(AbsListView view) {
        View first = view.getChildAt(0);
        // An empty list reports a scroll distance of 0.
        if (first == null) {
            return 0;
        }
        int firstPosition = view.getFirstVisiblePosition();
        for (int i = 0; i < view.getChildCount(); i++) {
            itemHeights.put(firstPosition + i, view.getChildAt(i).getHeight());
        }
        // getTop is zero or negative when the first row is partly scrolled off, so negating it
        // adds the hidden part.
        int scrollY = -first.getTop();
        // For example, with rows 0 and 1 cached at 120 and 80 and row 2 first with top -30, the
        // sum is 120 + 80 + 30 = 230.
        for (int i = 0; i < firstPosition; i++) {
            scrollY += itemHeights.get(i);
        }
        return scrollY;
    }

    void onScrollY(int scrollY) {
        // The difference is positive when scrolling back toward the top and negative when
        // scrolling down.
        int diff = prevScrollY - scrollY;
        if (diff != 0) {
            // With min -150, a total of -100 and a diff of -80, max(-180, -150) gives -150 and
            // min(-150, 0) keeps -150. A later upward scroll of 40 then gives -110.
            headerDiffTotal = Math.min(Math.max(headerDiffTotal + diff, minHeaderTranslation), 0);
            if (onScrollListenerY != null) {
                onScrollListenerY.onScrollY(headerDiffTotal);
            }
        }
        // Updated even when nothing changed, so the next diff is always measured from the latest
        // position.
        prevScrollY = scrollY;
    }

    public interface OnScrollListenerY {
        void onScrollY(int y);

        void onPagerScroll();
    }

    public static class Builder {
        private OnScrollListenerY onScrollListenerY;
        private int minHeaderTranslation = 0;
        /**
         * Listeners run in the order they were added, before the header update in onScroll.
         */
        private List<AbsListView.OnScrollListener> extraOnScrollListeners = new ArrayList<>();

        public Builder onScrollListenerY(OnScrollListenerY onScrollListenerY) {
            this.onScrollListenerY = onScrollListenerY;
            return this;
        }

        /**
         * The default of 0 keeps the header fixed.
         */
        public Builder minHeaderTranslation(int minHeaderTranslation) {
            this.minHeaderTranslation = minHeaderTranslation;
            return this;
        }

        public Builder addOnScrollListener(AbsListView.OnScrollListener listener) {
            extraOnScrollListeners.add(listener);
            return this;
        }

        public QuickReturnListViewOnScrollListener build() {
            return new QuickReturnListViewOnScrollListener(this);
        }
    }
}
