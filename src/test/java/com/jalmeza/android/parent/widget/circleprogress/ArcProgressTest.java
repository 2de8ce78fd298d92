/*
 * Drives ArcProgress's count-up animation on Robolectric's paused main looper and reads the last
 * animated value through an update listener.
 */
package com.jalmeza.android.parent.widget.circleprogress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ArcProgressTest {

    @Test
    public void progressCountsUpToTheValueSetAndNoFurtherThanFull() {
        ArcProgress progress = new ArcProgress(RuntimeEnvironment.getApplication());
        final int[] last = {-1};
        progress.setProgress(64);
        // The listener is attached after setProgress; the first assertion relies on updates
        // arriving only when the looper is idled.
        progress.setAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                last[0] = (int) animation.getAnimatedValue();
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(64, last[0]);

        // 130 is over full, and the animation is expected to stop at 100.
        progress.setProgress(130);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(100, last[0]);
    }
}
