/*
 * Robolectric tests for the chart helpers: the line chart's value-to-height scaling, the ability
 * chart's measured width, pie slice sweeps and their settling animation, and the radar zoom
 * animation that rebuilds its values from zero.
 */
package com.jalmeza.android.parent.widget.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jalmeza.android.parent.utils.Utils;
import com.jalmeza.android.parent.widget.charts.linebar.AblityLineView;
import com.jalmeza.android.parent.widget.charts.linebar.AblityScrollView;
import com.jalmeza.android.parent.widget.charts.linebar.Tools;
import com.jalmeza.android.parent.widget.charts.linebar.model.AblityBaseBean;
import com.jalmeza.android.parent.widget.charts.util.AnimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    @Test
    public void lineViewScalesValuesBetweenBottomLineAndMaxLimit() {
        // The value sits at 300 when zero and at 100 when it reaches 20, so 10 lands halfway at
        // 200, which shows the mapping is linear.
        assertEquals(300F, LineView.valueToY(0F, 20F, 100F, 300F), 0.001F);
        assertEquals(100F, LineView.valueToY(20F, 20F, 100F, 300F), 0.001F);
        assertEquals(200F, LineView.valueToY(10F, 20F, 100F, 300F), 0.001F);
    }

    @Test
    public void aFewAbilitiesAreSpreadOverTheScreenWithTheLastBarInside() {
        AblityScrollView scroll = new AblityScrollView(RuntimeEnvironment.getApplication());
        List<AblityBaseBean> abilities = new ArrayList<>();
        for (String name : new String[]{"语言", "运动", "社会"}) {
            AblityBaseBean ability = new AblityBaseBean();
            ability.setIndexName(name);
            ability.setScores(50);
            abilities.add(ability);
        }
        scroll.setBaseDataList(abilities);
        // The width is exact at screen width and the height is left unspecified, so only the
        // horizontal layout decides the result.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(Utils.getScreenWidth(RuntimeEnvironment.getApplication()), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The test takes the scroll view's first child as the line view.
        AblityLineView line = (AblityLineView) scroll.getChildAt(0);
        // the bars stand 18 dp in from either end, one grid width apart
        float lastBarEnd = Tools.fromDpToPx(18F) * 2 + line.PER_H_GRID_WIDTH_DP * (abilities.size() - 1);
        assertTrue(line.getMeasuredWidth() + " < " + lastBarEnd, line.getMeasuredWidth() >= lastBarEnd);
    }

    @Test
    public void pieSlicesFollowTheirPercentAndStopAtTheTarget() {
        // The 25 and 75 percents together cover the full circle, so the quarter should sweep 90
        // degrees.
        PieHelper quarter = new PieHelper(25F, "25", "语言", "1");
        PieHelper rest = new PieHelper(75F, "75", "艺术", "24");
        assertEquals(360F, quarter.getSweep() + rest.getSweep(), 0.001F);
        assertEquals("25%", quarter.getPercentStr());

        quarter.setDegree(270F, 360F);
        // The moving helper starts at 270 with no sweep and heads for the quarter's 270 to 360
        // range.
        PieHelper moving = new PieHelper(270F, 270F, quarter);
        assertFalse(moving.isAtRest());
        // Updates stop after 100 steps, so an animation that never settles fails the test instead
        // of hanging it.
        for (int i = 0; i < 100 && !moving.isAtRest(); i++) {
            moving.update();
        }
        assertTrue(moving.isAtRest());
        assertEquals(90F, moving.getSweep(), 0.001F);
    }

    @Test
    public void zoomAnimationGrowsTheValuesBackToTheData() {
        RadarData data = new RadarData(new ArrayList<>(Arrays.asList(10F, 30F)));
        AnimeUtil animeUtil = new AnimeUtil(new View(RuntimeEnvironment.getApplication()));
        // Zoom starts the values at zero before they grow back.
        animeUtil.animeValue(AnimeUtil.AnimeType.ZOOM, 500, data);
        assertTrue(animeUtil.isPlaying(data));
        assertEquals(Arrays.asList(0F, 0F), data.getValue());
        // Idling for 1000 ms, twice the 500 ms duration, lets the animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(animeUtil.isPlaying(data));
        assertEquals(Arrays.asList(10F, 30F), data.getValue());
    }
}
