/*
 * Checks that GuideViewShared reports a first visit until guideViewStateStore records it, after
 * which the same context reports false; Robolectric starts each test with empty app storage, so
 * the first assertion holds.
 */
package com.jalmeza.android.parent.widget.custom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideViewSharedTest {

    @Test
    public void guideShowsUntilItHasBeenSeen() {
        Application context = RuntimeEnvironment.getApplication();
        assertTrue(GuideViewShared.guideViewFirstIn(context));
        GuideViewShared.guideViewStateStore(context);
        assertFalse(GuideViewShared.guideViewFirstIn(context));
    }
}
