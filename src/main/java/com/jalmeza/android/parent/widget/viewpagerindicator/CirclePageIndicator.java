/*
 * Draws one dot per page of a bound ViewPager and slides a filled dot across them as the pager
 * scrolls. setViewPager registers the view as the pager's page-change listener. The three
 * callbacks keep mCurrentPage and mPageOffset in step with the pager, and onDraw places the filled
 * dot mCurrentPage + mPageOffset steps from the first dot. onMeasure and onDraw both read the dot
 * count from the pager's adapter, so with no pager or adapter nothing is drawn.
 */
package com.jalmeza.android.parent.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager的圆点指示器：一页一个圆点，当前页的圆点随页面滑动
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mGap;
    private ViewPager mViewPager;
    int mCurrentPage;
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The radius is 3dp in pixels and the default gap is one diameter; at density 2 that is a
        // 6px radius and a 12px gap.
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = mRadius * 2;
        mPaintPage.setColor(Color.parseColor("#D8D8D8"));
        mPaintFill.setColor(Color.parseColor("#2FCD87"));
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, which also keeps this listener from being
        // added twice.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        // An adapter is required because the dot count comes from it.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        // A layout pass is requested because the measured width depends on the new page count.
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // The item is read back from the pager rather than taken from initialPosition, so the dot
        // matches the page the pager actually shows.
        mViewPager.setCurrentItem(initialPosition);
        mCurrentPage = mViewPager.getCurrentItem();
        invalidate();
    }

    /**
     * 圆点之间的间距
     */
    public void setPadding(float padding) {
        // Only the space between dots changes; the view's own padding, which onMeasure and onDraw
        // add around the dots, is untouched.
        mGap = padding;
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Example: 3 pages with radius 6 and gap 12 give 3*12 + 2*12 = 60px of dots, and left
        // centers that run inside the padded width.
        float contentWidth = count * 2 * mRadius + (count - 1) * mGap;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2F;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2F;
        float step = 2 * mRadius + mGap;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + mRadius + i * step, cy, mRadius, mPaintPage);
        }
        // The filled dot moves one step per page, so position 1 at offset 0.5 puts it 1.5 steps
        // (36px in the example) past the first dot's center.
        canvas.drawCircle(left + mRadius + (mCurrentPage + mPageOffset) * step, cy, mRadius, mPaintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Math.max stops a zero count from subtracting a gap, which leaves only padding;
        // resolveSize then fits the result to the parent's spec.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mGap);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * mRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page to the left of the scroll, and the offset grows from 0 toward 1 as
        // the next page comes in.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While a scroll is under way onPageScrolled already moves the dot, so a selection only
        // moves it when no offset is pending.
        if (mPageOffset == 0) {
            mCurrentPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling settles, the offset is cleared and the page is read again from the pager,
        // so the dot rests exactly on a page dot.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            mPageOffset = 0;
            mCurrentPage = mViewPager.getCurrentItem();
            invalidate();
        }
    }
}
