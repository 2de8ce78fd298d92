/*
 * Draws a horizontal, centered row of page indicators, one inflated indicator view per page of a
 * ViewPager's adapter. Each indicator has a checked and an unchecked child view, and only one
 * indicator shows its checked view at a time. setViewPager builds the row and marks page 0. A
 * page-change listener then clears every indicator and checks the selected one.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalmeza.android.parent.R;

public class LinePagerSliding extends LinearLayout {
    private ViewPager viewPager;

    public LinePagerSliding(Context context) {
        this(context, null);
    }

    public LinePagerSliding(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LinePagerSliding(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * The dot count is taken from the adapter at call time. After the adapter's page count
     * changes, call this again to rebuild the row.
     */
    public void setViewPager(ViewPager viewPager2) {
        if (viewPager2 == null) {
            return;
        }

        // Only the first non-null pager gets the listener. A later call with another pager
        // rebuilds the dots from its adapter, but selections on that pager are not tracked.
        if (viewPager == null) {
            viewPager = viewPager2;
            viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {}

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                    setUncheck();
                    checkView(position);
                }
            });
        }

        PagerAdapter adapter = viewPager2.getAdapter();
        // Old indicators are always removed. With a null adapter the row stays empty.
        removeAllViews();
        if (adapter != null) {
            addChild(adapter.getCount());
        }
    }

    private void addChild(int count) {
        for (int i = 0; i < count; i++) {
            View view= LayoutInflater.from(getContext()).inflate(R.layout.include_indicator_view, null);
            View view_check=view.findViewById(R.id.check_view);
            View view_unCheck=view.findViewById(R.id.unCheck_view);
            view_check.setVisibility(View.INVISIBLE);
            view_unCheck.setVisibility(View.VISIBLE);
            addView(view);
        }
        // Page 0 is marked after building. For a count of 0 there is no child, and checkView
        // returns early.
        checkView(0);
    }

    private void checkView(int position) {
        View view=getChildAt(position);
        // no indicator exists for this position (e.g. empty adapter)
        if (view == null) {
            return;
        }
        // Each indicator layout must contain check_view and unCheck_view. The visible one shows
        // the state, and INVISIBLE keeps the hidden one's space.
        View view_check=view.findViewById(R.id.check_view);
        View view_unCheck=view.findViewById(R.id.unCheck_view);
        view_check.setVisibility(View.VISIBLE);
        view_unCheck.setVisibility(View.INVISIBLE);
    }
    /**
     * Resets every indicator to unchecked, so that checkView then leaves exactly one checked.
     */
    private void setUncheck() {
        for(int i=0;i<getChildCount();i++){
            View view=getChildAt(i);
            View view_check=view.findViewById(R.id.check_view);
            View view_unCheck=view.findViewById(R.id.unCheck_view);
            view_check.setVisibility(View.INVISIBLE);
            view_unCheck.setVisibility(View.VISIBLE);
        }
    }
}
