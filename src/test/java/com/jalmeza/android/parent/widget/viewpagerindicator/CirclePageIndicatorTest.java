/*
 * Builds ViewPagers with a minimal adapter, then checks that CirclePageIndicator's measured width
 * grows with page count and padding, and that its current page follows the pager and the page
 * passed to setViewPager.
 */
package com.jalmeza.android.parent.widget.viewpagerindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CirclePageIndicatorTest {

    /**
     * The adapter makes one empty View per page and adds it to the container, enough for ViewPager
     * to page with no content.
     */
    private static ViewPager pager(Context context, final int count) {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return pager;
    }

    private static int measuredWidth(CirclePageIndicator indicator) {
        // An UNSPECIFIED spec lets the indicator report the width it wants rather than one a
        // parent imposes.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        indicator.measure(unspecified, unspecified);
        return indicator.getMeasuredWidth();
    }

    @Test
    public void widthHoldsOneDotPerPageWithTheGapBetween() {
        Context context = RuntimeEnvironment.getApplication();
        CirclePageIndicator indicator = new CirclePageIndicator(context);
        indicator.setPadding(10);
        indicator.setViewPager(pager(context, 2));
        int two = measuredWidth(indicator);
        indicator.setViewPager(pager(context, 3));
        int three = measuredWidth(indicator);
        // Adding a third page is expected to widen the indicator by more than 10 pixels.
        assertTrue(three - two > 10);
        indicator.setPadding(20);
        // Raising the padding from 10 to 20 is expected to add exactly 20 to the width, the
        // increase counted twice.
        assertEquals(three + 2 * 10, measuredWidth(indicator));
    }

    @Test
    public void currentDotFollowsThePager() {
        Context context = RuntimeEnvironment.getApplication();
        CirclePageIndicator indicator = new CirclePageIndicator(context);
        ViewPager pager = pager(context, 3);
        indicator.setViewPager(pager, 1);
        // mCurrentPage is read directly, so it has to stay visible to this package.
        assertEquals(1, indicator.mCurrentPage);
        pager.setCurrentItem(2);
        // Changing the pager after binding is expected to update the indicator's page.
        assertEquals(2, indicator.mCurrentPage);
        indicator.setViewPager(pager(context, 3), 100);
        // The start page 100 is beyond the new pager's three pages, and the indicator is expected
        // to keep 2 from the previous pager.
        assertEquals(2, indicator.mCurrentPage);
    }
}
