/*
 * A vertical picker that draws adapter items in rows around a fixed selection band; the user drags
 * or flings between them. A drag feeds doScroll directly, and a fling drives the Scroller, whose
 * positions scrollingTask passes to doScroll on each frame. doScroll keeps scrollingOffset within
 * one row by moving currentItem through setCurrentItem, which notifies the change listeners. When
 * motion stops, justify runs a short scroll to bring the offset to zero, and finishScrolling then
 * tells the scroll listeners. isScrollingPerformed covers the span from startScrolling to
 * finishScrolling.
 */
package com.jalmeza.android.parent.widget.weelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.weelview.adapter.WheelAdapter;
import com.jalmeza.android.parent.widget.wheelView.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：拖动或快速滑动选择adapter中的一项
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLLING_DURATION = 300;
    private static final int ITEM_TEXT_COLOR = 0xFF999999;
    private static final int SELECTED_TEXT_COLOR = 0xFF333333;
    private static final int LINE_COLOR = 0xFFE5E5E5;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    private boolean canScroll = true;
    /**
     * typeFlag appears only in the change log message.
     */
    private int typeFlag;

    private final int itemHeight;
    /**
     * Between moves this stays within one row height of zero.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    /**
     * This is the Scroller y already applied, so each frame scrolls only the difference from it.
     */
    private int lastScrollY;

    private final TextPaint itemPaint;
    private final TextPaint selectedPaint;
    private final Paint linePaint;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        // A row is 2.5 times a 16sp text size: at a scale of 2 that is 32px text and 80px rows,
        // the figures used below.
        itemHeight = (int) (textSize * 2.5f);

        itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(ITEM_TEXT_COLOR);
        itemPaint.setTextAlign(Paint.Align.CENTER);

        selectedPaint = new TextPaint(itemPaint);
        selectedPaint.setColor(SELECTED_TEXT_COLOR);
        selectedPaint.setTextSize(textSize * 1.1f);

        linePaint = new Paint();
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));

        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch during a fling or snap stops it and cancels the pending frame, so the
                // finger takes over.
                if (isScrollingPerformed) {
                    scroller.forceFinished(true);
                    removeCallbacks(scrollingTask);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is positive when the finger moves up, so it is negated to match
                // doScroll's down-positive delta.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                // Both this fling and justify's snap start the Scroller at y 0, so lastScrollY
                // must be reset before each.
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                post(scrollingTask);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
    }

    private final Runnable scrollingTask = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // Frames repeat while the Scroller runs, then justify either snaps or finishes; a
            // fling therefore ends in a snap, and that snap ends in justify again.
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else {
                justify();
            }
        }
    };

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        // currentItem is clamped to the new count, so 7 with a 5-item adapter becomes 4 and an
        // empty adapter gives 0; change listeners are not told.
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setTypeFlag(int typeFlag) {
        this.typeFlag = typeFlag;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                // Wraps in both directions: with 10 items, -1 becomes 9 and 12 becomes 2.
                index = ((index % count) + count) % count;
            } else {
                index = Math.max(0, Math.min(index, count - 1));
            }
        }
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        GLogger.dSuper("WheelView", "typeFlag " + typeFlag + " item " + old + " -> " + currentItem);
        // Listeners run on a copy, so a listener can add listeners during the callback without
        // breaking the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * 内容移动delta像素（正数向下，即回到前面的项）
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero, so only whole rows move the selection. With 80px
        // rows, currentItem 5 and offset 170 give steps 2, pos 3 and 10 left over; offset -170
        // gives pos 7 and -10 left over.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem - steps;
        if (!isCyclic) {
            // At the ends of a non-cyclic list the step count is clamped: currentItem 1 with
            // offset 200 would give pos -1, so steps becomes 1, pos 0 and the offset 120.
            if (pos < 0) {
                steps = currentItem;
                pos = 0;
            } else if (pos >= count) {
                steps = currentItem - count + 1;
                pos = count - 1;
            }
        }
        scrollingOffset -= steps * itemHeight;
        setCurrentItem(pos);
        // Past the first or last item the leftover offset would pull empty space into the band, so
        // it is zeroed and any fling stops.
        if (!isCyclic && ((currentItem == 0 && scrollingOffset > 0)
                || (currentItem == count - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * 滚动停止后对齐到最近的一项
     */
    private void justify() {
        int offset = scrollingOffset;
        int needed;
        // The wheel snaps to the nearer row. With 80px rows, offset 50 needs +30 to finish the
        // move, offset 30 needs -30 to go back, and -50 needs -30.
        if (offset > itemHeight / 2) {
            needed = itemHeight - offset;
        } else if (offset < -itemHeight / 2) {
            needed = -itemHeight - offset;
        } else {
            needed = -offset;
        }
        // A gap of one pixel or less is dropped without animation, and this is the only branch
        // that ends scrolling.
        if (Math.abs(needed) <= 1 || getItemsCount() == 0) {
            scrollingOffset = 0;
            finishScrolling();
            return;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, needed, SCROLLING_DURATION);
        post(scrollingTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !canScroll || adapter == null) {
            return false;
        }
        // An up event the detector does not consume ends a drag that had no fling, so the wheel
        // snaps here; a fling snaps through scrollingTask instead.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            if (isScrollingPerformed || scrollingOffset != 0) {
                justify();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // This stops a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        // The default height shows five rows plus padding; only an exact spec overrides it.
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // half is 3, so seven rows are drawn, one beyond each visible edge, so that rows sliding
        // in during a scroll already have text.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight + scrollingOffset;
            TextPaint paint = i == 0 ? selectedPaint : itemPaint;
            // Because ascent is negative, this puts the middle of the text on itemCenter.
            float baseline = itemCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }
}
