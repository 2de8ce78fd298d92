/*
 * Bottom dialog with a month grid in which the user picks a date range, returned through
 * onDateSelectedBack on confirm. Incoming dates are cut to midnight. The shown month is baseDate
 * moved by jumpMonth, and each month change builds a new CalendarAdapter and reapplies the
 * selected range to it. Each tap goes through onDayClick, which updates startDate and endDate, and
 * then showSelection refreshes the labels and the day count.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jalmeza.android.parent.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 选择起止两个日期的月历：第一次点选开始日期，第二次点选结束日期
 */
public class CalendarTwoDateChooseDialog extends Dialog implements View.OnClickListener {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 用户选定起止日期接口
     */
    public interface onDateSelectedBack {
        void onDateBack(Date startDate, Date endDate);
    }

    private onDateSelectedBack onDateSelectedBack;

    private Date startDate;
    private Date endDate;
    /**
     * Captured when the dialog is constructed and passed to each adapter as the current date.
     */
    private final Date currentDate;
    /** 打开时显示的月份，翻月以它为准 */
    private final Date baseDate;
    /**
     * Offset in months from baseDate; the arrows change it by one and showMonth rebuilds the grid.
     */
    private int jumpMonth = 0;

    private CalendarAdapter calV;
    private GridView gv_calendar;
    private TextView tv_calendar_time;
    private TextView tv_start_date;
    private TextView tv_end_date;
    private TextView tv_days;

    public CalendarTwoDateChooseDialog(Context context, Date startDate, Date endDate, onDateSelectedBack back) {
        super(context, R.style.plan_calendar_dialog);
        // Normalized so comparisons and the day count work on whole days; null stays null.
        this.startDate = dayStart(startDate);
        this.endDate = dayStart(endDate);
        this.onDateSelectedBack = back;
        this.currentDate = Calendar.getInstance().getTime();
        // Without a start date the calendar opens on the current month.
        this.baseDate = this.startDate != null ? this.startDate : currentDate;
    }

    public void setOnDateSelectedBack(onDateSelectedBack onDateSelectedBack) {
        this.onDateSelectedBack = onDateSelectedBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_two_date_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window is stretched to the display width so the bottom sheet spans the screen.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);

        tv_calendar_time = (TextView) findViewById(R.id.tv_calendar_time);
        tv_start_date = (TextView) findViewById(R.id.tv_start_date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        tv_days = (TextView) findViewById(R.id.tv_days);
        gv_calendar = (GridView) findViewById(R.id.gv_calendar);
        findViewById(R.id.iv_left_pre).setOnClickListener(this);
        findViewById(R.id.iv_right_after).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.ok_tv).setOnClickListener(this);

        gv_calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter maps the grid position to its date.
                onDayClick(calV.getDate(position));
            }
        });
        showMonth();
    }

    private void onDayClick(Date day) {
        // A tap starts a new range when nothing is picked or a full range already exists; with
        // only a start, an earlier day replaces the start and a same or later day becomes the end,
        // so the end picked here is never before the start.
        if (startDate == null || endDate != null) {
            startDate = day;
            endDate = null;
        } else if (day.before(startDate)) {
            startDate = day;
        } else {
            endDate = day;
        }
        showSelection();
    }

    private void showMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        calV = new CalendarAdapter(getContext(), getContext().getResources(), currentDate, jumpMonth, 0,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        gv_calendar.setAdapter(calV);
        tv_calendar_time.setText(calV.getShowYear() + "年" + calV.getShowMonth() + "月");
        showSelection();
    }

    private void showSelection() {
        // The range is passed to the adapter so the grid can mark it.
        calV.setRange(startDate, endDate);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        tv_start_date.setText(startDate != null ? format.format(startDate) : "");
        tv_end_date.setText(endDate != null ? format.format(endDate) : "");
        if (startDate != null && endDate != null) {
            // Inclusive count rounded to the nearest day: the 1st to the 3rd gives 2 days plus 1 =
            // 3, and adding half a day keeps a 23- or 25-hour day from a DST change from altering
            // the result.
            long days = (endDate.getTime() - startDate.getTime() + DAY_MILLIS / 2) / DAY_MILLIS + 1;
            tv_days.setText(getContext().getString(R.string.calendar_two_date_days, days));
            tv_days.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift.
            tv_days.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left_pre) {
            jumpMonth--;
            showMonth();
        } else if (id == R.id.iv_right_after) {
            jumpMonth++;
            showMonth();
        } else if (id == R.id.ok_tv) {
            if (onDateSelectedBack != null) {
                // Either date can be null here, for example endDate after only one day was tapped
                // since the last reset.
                onDateSelectedBack.onDateBack(startDate, endDate);
            }
            dismiss();
        } else if (id == R.id.cancel_tv) {
            dismiss();
        }
    }

    /**
     * Returns a new Date at 00:00:00.000 of the same day in the default time zone.
     */
    private static Date dayStart(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
