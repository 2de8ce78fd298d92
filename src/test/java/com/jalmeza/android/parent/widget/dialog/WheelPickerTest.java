/*
 * Drives two wheel popups: DatePickerPopupWindow, whose day wheel must shrink to fit the chosen
 * month and year, and ValPickerPopupWindow, whose one wheel is moved by synthetic touch events on
 * Robolectric's paused looper. Each reports its choice through its listener when the OK view is
 * clicked.
 */
package com.jalmeza.android.parent.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.ValPickerPopupWindow;
import com.jalmeza.android.parent.widget.weelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WheelPickerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void datePickerKeepsDayWithinMonthAndReportsPickedDate() {
        DatePickerPopupWindow dialog = new DatePickerPopupWindow(activity);
        final int[] picked = new int[3];
        dialog.setOnPopwindowClickListener((year, month, day) -> {
            picked[0] = year;
            picked[1] = month;
            picked[2] = day;
        });
        dialog.show();
        WheelView yearWv = dialog.findViewById(R.id.timepicker_year);
        WheelView monthWv = dialog.findViewById(R.id.timepicker_month);
        WheelView dayWv = dialog.findViewById(R.id.timepicker_day);
        // The test takes the year wheel to start 80 years before now, so a year's item index is
        // year - firstYear.
        int firstYear = Calendar.getInstance().get(Calendar.YEAR) - 80;

        yearWv.setCurrentItem(2024 - firstYear);
        dayWv.setCurrentItem(30);          // 31日
        monthWv.setCurrentItem(1);         // 2月: 闰年29天
        // Day 31 was set before February, so the month change must clamp it; index 28 is day 29,
        // the last one.
        assertEquals(28, dayWv.getCurrentItem());
        dayWv.setCurrentItem(40);          // 超出范围停在最后一天
        assertEquals(28, dayWv.getCurrentItem());
        yearWv.setCurrentItem(-5);         // 不循环：停在第一年
        assertEquals(0, yearWv.getCurrentItem());
        // Moving to 2023 with February leaves day 29 invalid, so the listener is expected to get
        // day 28, with the month counted from 1.
        yearWv.setCurrentItem(2023 - firstYear);
        monthWv.setCurrentItem(1);

        dialog.findViewById(R.id.ok_tv).performClick();
        assertEquals(Arrays.toString(new int[]{2023, 2, 28}), Arrays.toString(picked));
    }

    @Test
    public void valuePickerReportsItemTheWheelWasDraggedTo() {
        ValPickerPopupWindow<String> dialog = new ValPickerPopupWindow<>(activity, "请选择",
                Arrays.asList("小班", "中班", "大班", "学前班"));
        final String[] picked = new String[1];
        dialog.setOnPopwindowClickListener(type -> picked[0] = (String) type);
        dialog.show();
        // Idling lets the popup lay out, so the wheel has a real height to divide.
        ShadowLooper.idleMainLooper();
        WheelView wheel = dialog.findViewById(R.id.semester_wv);
        // The test takes five visible rows, so one item is a fifth of the height.
        int itemHeight = wheel.getHeight() / 5;

        long down = SystemClock.uptimeMillis();
        float y = 400;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 20; i++) {   // 慢慢向上拖两项多一点
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Twenty steps 50 ms apart keep the 2.3-item drag slow; the pause before ACTION_UP and
            // the second of idling after let the wheel settle, expected on index 2.
            y -= (2.3f * itemHeight) / 20;
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(2, wheel.getCurrentItem());
        dialog.findViewById(R.id.ok_tv).performClick();
        assertEquals("大班", picked[0]);
    }
}
