/*
 * Builds the grid for one month and draws each cell's number, highlight and event dot. The
 * constructor picks the month to show, then fills dayNumber with whole weeks of "day.year.month"
 * keys, starting on the Sunday on or before the 1st. These same unpadded strings are compared with
 * today, selectedDay and eventDays. A set range replaces the single selection; otherwise the cell
 * equal to selectedDay is highlighted.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmeza.android.parent.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 月历格子：一周七列，从周日开始，前后补齐上月、下月的日期。
 * 每格记为 "日.年.月"
 */
public class CalendarAdapter extends BaseAdapter {

    private final Context context;
    private final Resources res;

    private final int showYear;
    private final int showMonth;
    /** 本月1号之前补的上月天数 */
    private final int leadDays;
    private final int daysOfMonth;
    private final String[] dayNumber;

    private final String today;
    private String selectedDay;
    private final Set<String> eventDays = new HashSet<>();
    private long rangeStart = -1;
    private long rangeEnd = -1;

    /**
     * year_c and month_c are the base date with a 1-based month, and jumpYear and jumpMonth are
     * offsets from it. day_c only sets the first selection.
     */
    public CalendarAdapter(Context context, Resources rs, Date currentDate, int jumpMonth, int jumpYear,
                           int year_c, int month_c, int day_c) {
        this.context = context;
        this.res = rs;

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year_c + jumpYear, month_c - 1, 1);
        // Calendar.add rolls the year over; for example, month_c 12 with jumpMonth 1 shows month 1
        // of the next year.
        calendar.add(Calendar.MONTH, jumpMonth);
        showYear = calendar.get(Calendar.YEAR);
        showMonth = calendar.get(Calendar.MONTH) + 1;
        daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 0 when the month starts on Sunday, up to 6 when it starts on Saturday.
        leadDays = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;

        // Rounds up to whole weeks. A 31-day month that starts on Wednesday has 3 lead days and (3
        // + 31 + 6) / 7 * 7 = 35 cells.
        int cells = (leadDays + daysOfMonth + 6) / 7 * 7;
        dayNumber = new String[cells];
        // Steps back to the first shown Sunday, so the leading cells hold the last days of the
        // previous month and the trailing cells the first days of the next.
        calendar.add(Calendar.DAY_OF_MONTH, -leadDays);
        for (int i = 0; i < cells; i++) {
            dayNumber[i] = calendar.get(Calendar.DAY_OF_MONTH) + "." + calendar.get(Calendar.YEAR)
                    + "." + (calendar.get(Calendar.MONTH) + 1);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Calendar now = Calendar.getInstance();
        now.setTime(currentDate);
        today = now.get(Calendar.DAY_OF_MONTH) + "." + now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1);
        // Built from the base date, not from the shown month, so it may match no cell.
        selectedDay = day_c + "." + year_c + "." + month_c;
    }

    @Override
    public int getCount() {
        return dayNumber.length;
    }

    @Override
    public Object getItem(int position) {
        return dayNumber[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 点击的格子，"日.年.月"
     */
    public String getDateByClickItem(int position) {
        return dayNumber[position];
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    public String getShowMonth() {
        return String.valueOf(showMonth);
    }

    public void setSecledTime(String year, String month, String day) {
        // Parsing drops leading zeros, so "03" matches a stored month 3; non-numeric input throws
        // NumberFormatException.
        selectedDay = Integer.parseInt(day) + "." + Integer.parseInt(year) + "." + Integer.parseInt(month);
        notifyDataSetChanged();
    }

    /**
     * @param timeDataSource 有事件的日期（秒）
     */
    public void setEventData(List<Integer> timeDataSource) {
        eventDays.clear();
        Calendar calendar = Calendar.getInstance();
        for (Integer time : timeDataSource) {
            // Multiplying by 1000L makes the product a long, so it does not overflow int for
            // seconds above about 2.1 million.
            calendar.setTimeInMillis(time * 1000L);
            // Days are read in the default time zone, and timestamps on the same day collapse into
            // one set entry.
            eventDays.add(calendar.get(Calendar.DAY_OF_MONTH) + "." + calendar.get(Calendar.YEAR)
                    + "." + (calendar.get(Calendar.MONTH) + 1));
        }
        notifyDataSetChanged();
    }

    /**
     * 标出 [start, end] 之间的日期；end 为空时只标 start
     */
    public void setRange(Date start, Date end) {
        // A null start turns range mode off, and selection falls back to selectedDay.
        rangeStart = start == null ? -1 : dayKey(start);
        // A null end gives a one-day range; an end before the start matches no cell.
        rangeEnd = end == null ? rangeStart : dayKey(end);
        notifyDataSetChanged();
    }

    /**
     * 某格子的日期（当天0点）
     */
    public Date getDate(int position) {
        String[] arr = dayNumber[position].split("\\.");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The key parts are day, year and month; clear() leaves the time at midnight.
        calendar.set(Integer.parseInt(arr[1]), Integer.parseInt(arr[2]) - 1, Integer.parseInt(arr[0]));
        return calendar.getTime();
    }

    private static long dayKey(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Gives a yyyymmdd number; for year Y, month 3 and day 5 it is Y*10000 + 305, so number
        // order equals date order.
        return calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private boolean isInRange(int position) {
        if (rangeStart < 0) {
            return false;
        }
        long key = dayKey(getDate(position));
        return key >= rangeStart && key <= rangeEnd;
    }

    private boolean isInShowMonth(int position) {
        return position >= leadDays && position < leadDays + daysOfMonth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_day_item, parent, false);
        }
        TextView dayTv = (TextView) convertView.findViewById(R.id.tv_calendar_day);
        View eventView = convertView.findViewById(R.id.v_calendar_event);
        String cell = dayNumber[position];
        dayTv.setText(cell.split("\\.")[0]);

        // Selection takes priority over the other-month and today colours.
        boolean selected = rangeStart >= 0 ? isInRange(position) : cell.equals(selectedDay);
        if (selected) {
            dayTv.setBackgroundResource(R.drawable.calendar_day_selected_bg);
            dayTv.setTextColor(res.getColor(R.color.calendar_day_selected));
        } else {
            dayTv.setBackground(null);
            if (!isInShowMonth(position)) {
                dayTv.setTextColor(res.getColor(R.color.calendar_day_other_month));
            } else if (cell.equals(today)) {
                dayTv.setTextColor(res.getColor(R.color.calendar_day_today));
            } else {
                dayTv.setTextColor(res.getColor(R.color.calendar_day_normal));
            }
        }
        // INVISIBLE keeps the dot's space, so the cells stay aligned.
        eventView.setVisibility(eventDays.contains(cell) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
