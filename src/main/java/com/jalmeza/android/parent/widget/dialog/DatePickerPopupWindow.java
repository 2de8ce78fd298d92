/*
 * A full-width dialog anchored to the bottom of the screen lets the user pick a year, a month and
 * a day on three wheels, and it reports the choice to a listener when OK is pressed. onCreate lays
 * out the window, then initView gives each wheel a numeric adapter and a change listener that
 * turns the wheel index into finalYear, finalMonth or finalDay. A change of year or month calls
 * notifyDayAdapter, which rebuilds the day wheel to hold only the days that month has. The OK
 * handler reads the three final fields. setCurrentTime moves the wheels only after onCreate has
 * created them.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.wheelView.OnWheelChangedListener;
import com.jalmeza.android.parent.widget.weelview.WheelView;
import com.jalmeza.android.parent.widget.wheelView.adapter.NumericWheelAdapter;

import java.util.Calendar;
import java.util.TimeZone;

public class DatePickerPopupWindow extends Dialog {

    /**
     * The year wheel covers the 80 years before the current year up to the current year, so it has
     * 81 entries.
     */
    private static final int DEFAULT_MAX_YEAR = 80;

    private TextView cancel_tv;
    private TextView ok_tv;

    private WheelView timepicker_year;

    private WheelView timepicker_month;
    private WheelView timepicker_day;

    private NumericWheelAdapter yearAdapter;
    private NumericWheelAdapter monthAdapter;
    private NumericWheelAdapter dayAdapter;

    /**
     * These fields hold the selected date as plain values, with the month and the day both
     * 1-based. They start at the first year of the range, January, day 1, and only the wheel
     * listeners change them.
     */
    private int finalYear;
    private int finalMonth;
    private int finalDay;
    private OnPopwindowClickListener onPopwindowClickListener;

    public DatePickerPopupWindow(Context context) {
        super(context, R.style.plan_calendar_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_datepicker_pop);
        Window window = this.getWindow(); // 得到对话框窗口
        // Bottom gravity, together with a width equal to the display width, makes the dialog sit
        // as a full-width sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度为屏幕宽度
        getWindow().setAttributes(p);
        this.setCanceledOnTouchOutside(true);

        // initView must run after setContentView, because it looks up the wheels and buttons
        // inside that layout.
        initView();
    }

    private void initView() {
        timepicker_year = (WheelView) findViewById(R.id.timepicker_year);

        timepicker_month = (WheelView) findViewById(R.id.timepicker_month);
        timepicker_day = (WheelView) findViewById(R.id.timepicker_day);

        cancel_tv = (TextView) findViewById(R.id.cancel_tv);

        cancel_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ok_tv = (TextView) findViewById(R.id.ok_tv);
        ok_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With no listener set, OK only closes the dialog and the selection goes nowhere.
                if (onPopwindowClickListener != null) {
                    GLogger.eSuper("time: finalyear-->" + finalYear + " fianlmonth-->"
                            + finalMonth + " finalday--> " + finalDay);
                    onPopwindowClickListener.onSelectBackData(finalYear, finalMonth, finalDay);
                }
                dismiss();
            }
        });

        Calendar calender = Calendar.getInstance(TimeZone.getDefault());
        final int lastYear = calender.get(Calendar.YEAR);
        // If the current year is Y, index 0 of the wheel is Y-80 and index 80 is Y.
        final int firstYear = lastYear - DEFAULT_MAX_YEAR;
        finalYear = firstYear;
        yearAdapter = new NumericWheelAdapter(firstYear, lastYear, "%d年");
        timepicker_year.setAdapter(yearAdapter);
        timepicker_year.setTypeFlag(3);
        // The year is recomputed from the index on every change, and the day wheel is then
        // rebuilt, so February of a leap year gets 29 days.
        timepicker_year.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 新数据索引加上最小值就是真实的日期值
                finalYear = (lastYear - DEFAULT_MAX_YEAR) + newValue;
                GLogger.eSuper("timepicker_year oldValue-->" + oldValue + " newValue-->" + newValue
                        + " finalYear--> " + finalYear);
                // 重新设置天数data
                notifyDayAdapter();
            }
        });
        timepicker_year.setVisibility(View.VISIBLE);

        // 设置月份
        finalMonth = 1;
        monthAdapter = new NumericWheelAdapter(1, 12, "%d月");
        timepicker_month.setAdapter(monthAdapter);
        timepicker_month.setTypeFlag(4);
        // Index 0 of the month wheel is January. After each change the day wheel is resized to the
        // new month's length.
        timepicker_month.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 第一位索引所以新数据索引加一
                finalMonth = newValue + 1;
                GLogger.eSuper("timepicker_month oldValue-->" + oldValue + " newValue-->"
                        + newValue + " finalMonth--> " + finalMonth);
                // 重新设置天数data
                notifyDayAdapter();
            }
        });
        timepicker_month.setVisibility(View.VISIBLE);

        // 设置天数
        finalDay = 1;
        dayAdapter = new NumericWheelAdapter(1, 31, "%d日");
        timepicker_day.setAdapter(dayAdapter);
        // The 31 entries match the initial month, January. notifyDayAdapter replaces this adapter
        // whenever the year or the month changes.
        timepicker_day.setTypeFlag(Calendar.DAY_OF_MONTH);
        timepicker_day.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Index 0 of the day wheel is day 1.
                finalDay = newValue + 1;
                GLogger.eSuper("timepicker_day oldValue-->" + oldValue + " newValue-->" + newValue
                        + " finalDay--> " + finalDay);
            }
        });
        timepicker_day.setVisibility(View.VISIBLE);
    }

    /**
     * 重新设置天数数据
     */
    private void notifyDayAdapter() {
        // The day is set to 1 before the year and month. Otherwise a current day such as the 31st
        // could roll the calendar into the next month when the target month is shorter. MONTH is
        // 0-based, hence finalMonth - 1.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, finalYear);
        calendar.set(Calendar.MONTH, finalMonth - 1);
        // 该月份对应的天数
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 底部天数data,大了就要做容错机制
        GLogger.eSuper("fuck", timepicker_day.getCurrentItem()+ "day");
        GLogger.eSuper("fuck", maxDay + "maxDay");
        // A day index past the new month's last day is pulled back to the last day. For example,
        // index 30 (day 31) with maxDay 30 becomes index 29.
        if (timepicker_day.getCurrentItem() + 1 > maxDay) {
            timepicker_day.setCurrentItem(maxDay - 1);
        }
        // The day wheel gets a new adapter sized 1..maxDay and a listener that again maps index +
        // 1 to finalDay.
        dayAdapter = new NumericWheelAdapter(1, maxDay, "%d日");
        timepicker_day.setAdapter(dayAdapter);
        timepicker_day.setTypeFlag(Calendar.DAY_OF_MONTH);
        timepicker_day.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                finalDay = newValue + 1;
                GLogger.eSuper("timepicker_day oldValue-->" + oldValue + " newValue-->" + newValue
                        + " finalDay--> " + finalDay);
            }
        });
        timepicker_day.setVisibility(View.VISIBLE);
    }

    public void setOnPopwindowClickListener(OnPopwindowClickListener onPopwindowClickListener) {
        this.onPopwindowClickListener = onPopwindowClickListener;
    }

    /**
     * This moves the three wheels to the given date. A wheel that does not exist yet is skipped,
     * so a call made before the dialog is created changes nothing. The year index is taken
     * relative to finalYear, the day is turned into a 0-based index, and the month value is passed
     * as the index unchanged.
     */
    public void setCurrentTime(int year, int month, int day) {
        GLogger.eSuper("fuck", finalYear + "==" + finalMonth +"=="+finalDay);
        GLogger.eSuper("fuck", year + "==" + month +"=="+day);
        if (timepicker_year != null) {
            timepicker_year.setCurrentItem(year - finalYear);
        }
        if (timepicker_month != null) {
            timepicker_month.setCurrentItem(month);
        }
        if (timepicker_day != null) {
            timepicker_day.setCurrentItem(day - 1);
        }
    }

    /**
     * The listener receives the chosen year, the 1-based month and the 1-based day when OK is
     * pressed.
     */
    public interface OnPopwindowClickListener {
        void onSelectBackData(int year, int month, int day);
    }

}
