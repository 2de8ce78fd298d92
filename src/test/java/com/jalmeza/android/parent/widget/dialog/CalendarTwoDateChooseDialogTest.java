/*
 * Exercises the two-date calendar: CalendarAdapter's Sunday-first month grid, and the dialog that
 * picks a start and an end date from grid clicks, switches month, shows the day count and hands
 * both dates to its callback on OK. Dates are chosen by cell position, so the clicks depend on the
 * layout checked in the first test.
 */
package com.jalmeza.android.parent.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.jalmeza.android.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarTwoDateChooseDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void monthGridStartsOnSundayWithDaysOfNeighbourMonths() {
        // Only the first number varies below: 1 gives March 2024, -1 January 2024 and -2 December
        // 2023, so the assertions treat it as a month offset from 2024, 2 that carries into the
        // year.
        CalendarAdapter march = new CalendarAdapter(activity, activity.getResources(), new Date(), 1, 0, 2024, 2, 10);
        assertEquals("2024", march.getShowYear());
        assertEquals("3", march.getShowMonth());
        assertEquals(42, march.getCount());                       // 2024-03-01 是周五，5+31天占六行
        // Answers read day.year.month: cell 0 is 25 February, the Sunday before 1 March in cell 5,
        // and cell 41, the last of 42, is 6 April.
        assertEquals("25.2024.2", march.getDateByClickItem(0));
        assertEquals("1.2024.3", march.getDateByClickItem(5));
        assertEquals("6.2024.4", march.getDateByClickItem(41));
        CalendarAdapter january = new CalendarAdapter(activity, activity.getResources(), new Date(), -1, 0, 2024, 2, 10);
        assertEquals("2024", january.getShowYear());
        CalendarAdapter december = new CalendarAdapter(activity, activity.getResources(), new Date(), -2, 0, 2024, 2, 10);
        assertEquals("2023", december.getShowYear());
        assertEquals("12", december.getShowMonth());
    }

    @Test
    public void picksStartThenEndAcrossMonthsAndCountsDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // 1 February 2024 is a Thursday, so day d of February sits in cell 4 + d - 1; 1 March is a
        // Friday, so day d of March sits in cell 5 + d - 1.
        c.set(2024, Calendar.FEBRUARY, 10, 9, 30);
        final Date[] back = new Date[2];
        CalendarTwoDateChooseDialog dialog = new CalendarTwoDateChooseDialog(activity, c.getTime(), c.getTime(),
                (start, end) -> {
                    back[0] = start;
                    back[1] = end;
                });
        dialog.show();
        GridView grid = dialog.findViewById(R.id.gv_calendar);
        TextView days = dialog.findViewById(R.id.tv_days);
        // Start and end both begin on the opening date, counted inclusively as one day.
        assertEquals("共1天", days.getText().toString());

        click(grid, 4 + 26);    // 2月27日：重新开始选
        click(grid, 4 + 4);     // 2月5日早于开始：改为开始
        click(grid, 4 + 26);    // 2月27日：结束
        // Both ends count: 27 - 5 + 1 = 23.
        assertEquals("共23天", days.getText().toString());

        click(grid, 4 + 26);    // 第三次点：重新选开始
        dialog.findViewById(R.id.iv_right_after).performClick();
        click(grid, 5 + 1);     // 3月2日
        // In a leap year, 27 February to 2 March is 27, 28, 29, 1, 2, five days.
        assertEquals("共5天", days.getText().toString());

        dialog.findViewById(R.id.ok_tv).performClick();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The picked dates arrive at midnight, dropping the 9:30 the dialog was opened with.
        assertEquals("2024-02-27 00:00", format.format(back[0]));
        assertEquals("2024-03-02 00:00", format.format(back[1]));
    }

    /**
     * Passes a null view, so the grid's item-click handling must work from the position alone.
     */
    private static void click(GridView grid, int position) {
        grid.performItemClick(null, position, position);
    }
}
