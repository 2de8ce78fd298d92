/*
 * Feeds absolute scroll offsets straight to the listener, with no list view, and records each
 * header translation it reports through OnScrollListenerY.
 */
package com.jalmeza.android.parent.widget.quickreturn;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class QuickReturnListViewOnScrollListenerTest {

    @Test
    public void headerFollowsTheScrollWithinMinTranslationAndZero() {
        final List<Integer> ys = new ArrayList<>();
        QuickReturnListViewOnScrollListener listener = new QuickReturnListViewOnScrollListener.Builder()
                .onScrollListenerY(new QuickReturnListViewOnScrollListener.OnScrollListenerY() {
                    @Override
                    public void onScrollY(int y) {
                        ys.add(y);
                    }

                    @Override
                    public void onPagerScroll() {
                    }
                })
                .minHeaderTranslation(-90)
                .build();
        listener.onScrollY(40);   // down 40: header up 40
        listener.onScrollY(200);  // down further: stops at -90
        listener.onScrollY(170);  // back up 30: header returns 30 at once
        listener.onScrollY(0);    // to the top: fully shown
        // Each reported y moves by the negated scroll change and is clamped to [-90, 0]: -40, then
        // -40 - 160 capped at -90, then -90 + 30 = -60, then -60 + 170 capped at 0.
        assertEquals(-40, (int) ys.get(0));
        assertEquals(-90, (int) ys.get(1));
        assertEquals(-60, (int) ys.get(2));
        assertEquals(0, (int) ys.get(3));
    }
}
