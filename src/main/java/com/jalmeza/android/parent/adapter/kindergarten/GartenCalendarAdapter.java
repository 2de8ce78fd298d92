/*
 * Builds the cells of a one-month calendar grid. A constructor picks the year and month,
 * getCalendar and getweek fill dayNumber with "day.lunar.month" strings covering the tail of the
 * previous month, the month itself and the head of the next, and getView turns each string into a
 * recycled cell view. Event icons, leave marks and holiday labels come from three lists set after
 * construction, each setter triggering a redraw, and cells match entries by day and month only. A
 * static clickTime shared by all instances records a selected date and is mirrored into
 * DateAdapter.
 */
package com.jalmeza.android.parent.adapter.kindergarten;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.SchoolCalendarIcon;
import com.jalmeza.android.parent.bean.kindergarten.GartenCalendarEventItem;
import com.jalmeza.android.parent.bean.kindergarten.GartenCalendarHolidayItem;
import com.jalmeza.android.parent.bean.kindergarten.GartenCalendarLeaveTypeItem;
import com.jalmeza.android.parent.ui.kindergarten.GartenCalendarActivity;
import com.jalmeza.android.parent.utils.CalendarPointRes;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.LunarCalendar;
import com.jalmeza.android.parent.utils.SpecialCalendar;
import com.jalmeza.android.parent.widget.input.UIHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GartenCalendarAdapter extends BaseAdapter {
    private boolean isLeapyear = false;  //是否为闰年
    private int daysOfMonth = 0;      //某月的天数
    private int dayOfWeek = 0;        //某月第一天是星期几
    private int lastDaysOfMonth = 0;  //上一个月的总天数
    private Context context;
    /**
     * One entry per grid cell, six rows of seven; getweek may swap in a 35-entry copy, and
     * getCount follows whatever length it has.
     */
    private String[] dayNumber = new String[42];  //一个gridview中的日期存入此数组中
    private SpecialCalendar sc = null;
    private LunarCalendar lc = null;
    private String currentYear = "";
    private String currentMonth = "";
    /**
     * The pattern has no zero padding, so a day in March on the 5th splits into "3" and "5", which
     * compare equal to String.valueOf of the ints.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
    /**
     * Stays -1 when the shown month does not contain today's date.
     */
    private int currentFlag = -1;     //用于标记当天
    private int[] schDateTagFlag = null;
    private String showYear = "";   //用于在头部显示的年份
    private String showMonth = "";  //用于在头部显示的月份
    private String animalsYear = "";
    private String leapMonth = "";  //闰哪一个月
    private String cyclical = "";   //天干地支
    private LayoutInflater inflater;
    //系统当前时间
    private String sysDate = "";
    private String sys_year = "";
    private String sys_month = "";
    private String sys_day = "";
    /**
     * Cell width in pixels; the jump constructor replaces it with a seventh of the screen width,
     * the plain constructor keeps 100.
     */
    private int width = 100;
    /**
     * The setters below ignore null, so these three lists start non-null and stay non-null; the
     * lookups' null checks only matter for the empty case.
     */
    private List<SchoolCalendarIcon> eventData = new ArrayList<>();
    private List<GartenCalendarLeaveTypeItem> attendance_data = new ArrayList<>();
    private List<GartenCalendarHolidayItem> holiday_data = new ArrayList<>();

    /**
     * Splits the formatted date into the year, month and day strings getweek uses to find today's
     * cell. It sets nothing else; the longer constructors call it first and then create the
     * inflater and helpers that getView and getCalendar need.
     */
    public GartenCalendarAdapter(Date date) {
        sysDate = sdf.format(date);  //当期日期
        sys_year = sysDate.split("-")[0];
        sys_month = sysDate.split("-")[1];
        sys_day = sysDate.split("-")[2];

    }

    public GartenCalendarAdapter(Context context, Resources rs, Date date, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c) {
        this(date);
        this.context = context;
        int screenWidth = UIHelper.getScreenPixWidth(context);
        // For example, a 1080-pixel screen gives 154, since 1080 / 7.0 = 154.28 is truncated.
        width = (int) ((double) screenWidth / 7.0);
        inflater = LayoutInflater.from(context);
        sc = new SpecialCalendar();
        lc = new LunarCalendar();

        int stepYear;
        int stepMonth = month_c + jumpMonth;
        // Adds the offset to the base month and brings it back into 1..12, carrying whole years:
        // 11 + 1 = 12 is a multiple of 12, so the year stays and the month is 12; 12 + 3 = 15
        // gives year + 1 and month 3.
        if (stepMonth > 0) {
            //往下一个月滑动
            if (stepMonth % 12 == 0) {
                stepYear = year_c + stepMonth / 12 - 1;
                stepMonth = 12;
            } else {
                stepYear = year_c + stepMonth / 12;
                stepMonth = stepMonth % 12;
            }
        } else {
            //往上一个月滑动
            stepYear = year_c - 1 + stepMonth / 12;
            // For a sum of 0 or less, Java division and remainder truncate toward zero: 1 - 1 = 0
            // gives year - 1 and month 12, 3 - 5 = -2 gives year - 1 and month 10, and 1 - 13 =
            // -12 gives year - 2 and month 12.
            stepMonth = stepMonth % 12 + 12;
            if (stepMonth % 12 == 0) {

            }
        }
        currentYear = String.valueOf(stepYear);
        currentMonth = String.valueOf(stepMonth);
        getCalendar(Integer.parseInt(currentYear), Integer.parseInt(currentMonth));     //根据年份和月份获取日历数据
    }

    /**
     * Shows the given year and month with no offset; unlike the jump constructor it leaves width
     * at 100 instead of sizing cells to the screen.
     */
    public GartenCalendarAdapter(Context context, Resources rs, Date date, int year_c, int month_c, int day_c) {
        this(date);
        this.context = context;
        inflater = LayoutInflater.from(context);
        sc = new SpecialCalendar();
        lc = new LunarCalendar();

        currentYear = String.valueOf(year_c);
        currentMonth = String.valueOf(month_c);
        getCalendar(Integer.parseInt(currentYear), Integer.parseInt(currentMonth));         //根据年份和月份获取日历数据
    }

    @Override
    public int getCount() {
        // 35 or 42, depending on whether getweek cut off the sixth row.
        return dayNumber.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //这个方法会被多次调用，仅仅初始化一次是不够的；
    //接下来我们对日历中的日期进行一些设置
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view carries its holder in the tag; every visual property touched below is
        // set on each call because the recycled cell still shows the previous date's state.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.gartencalendar_item, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The cell string is "day.lunar.month"; index 2 is the month the cell belongs to, which
        // differs from the shown month for leading and trailing cells.
        String day = dayNumber[position].split("\\.")[0];  //得到 几号
        String lunarDay = dayNumber[position].split("\\.")[1];  //得到 农历几号
        //当前月
        String mCurrentMonth = dayNumber[position].split("\\.")[2];   //得到 当前月

        DateUtils.getDate(Integer.parseInt(showYear), Integer.parseInt(mCurrentMonth), Integer.parseInt(day));

        // Matching uses the cell's own month, so leading and trailing cells from the neighbouring
        // months can show icons too.
        SchoolCalendarIcon eventItem = getBetweenGartenItem(day, mCurrentMonth);
        // All three icon slots are hidden first so a recycled cell drops icons left from an
        // earlier date.
        holder.day_type_iv.setVisibility(View.INVISIBLE);
        holder.day_type_iv1.setVisibility(View.INVISIBLE);
        holder.day_type_iv2.setVisibility(View.INVISIBLE);
        if (eventItem != null) {//处于对应的月份日期
            //设置icon
            String[] icon = eventItem.getIcon();
            // Fills at most three slots in order; four icon names show only the first three, and a
            // single name shows only day_type_iv.
            for (int i = 0; i < Math.min(icon.length, 3); i++) {
                if (i == 0) {
                    holder.day_type_iv.setVisibility(View.VISIBLE);
                    ImageLoadTool.getInstance().loadImageCard(holder.day_type_iv, icon[0]);
                } else if (i == 1) {
                    holder.day_type_iv1.setVisibility(View.VISIBLE);
                    ImageLoadTool.getInstance().loadImageCard(holder.day_type_iv1, icon[1]);
                } else {
                    holder.day_type_iv2.setVisibility(View.VISIBLE);
                    ImageLoadTool.getInstance().loadImageCard(holder.day_type_iv2, icon[2]);
                }
            }
        }

        GartenCalendarLeaveTypeItem attendanceItem = getBetweenLeaveItem(day, mCurrentMonth);
        if (attendanceItem != null) {
            int attendanceType = attendanceItem.getType();
            // Types 0 and 1 draw no mark; any other type is turned into a drawable id by
            // GartenCalendarActivity.getLeaveTyperes.
            if (attendanceType != 0 && attendanceType != 1) {
                holder.leave_type_iv.setImageDrawable(
                        ResourcesCompat.getDrawable(context.getResources(), GartenCalendarActivity.getLeaveTyperes(attendanceType), null)
                );
                holder.leave_type_iv.setVisibility(View.VISIBLE);
            } else {
                holder.leave_type_iv.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.leave_type_iv.setVisibility(View.INVISIBLE);
        }

        //设置日期和农历
        holder.tv_plan_daynum.setTextColor(
                ResourcesCompat.getColor(context.getResources(), R.color.text_D0D, null)
        );
        holder.tv_plan_moonday.setTextColor(
                ResourcesCompat.getColor(context.getResources(), R.color.text_D0D, null)
        );
        holder.tv_plan_daynum.setText(day);
        holder.tv_plan_moonday.setText(lunarDay);

        // Both texts were just set to the default colour; setMonthDayTextColor now recolours them
        // and shows or hides llchoosebg depending on whether the cell lies in the shown month.
        holder.llchoosebg.setBackgroundColor(Color.TRANSPARENT);
        setMonthDayTextColor(position, holder);

        // Holiday styling applies only to positions dayOfWeek through dayOfWeek + daysOfMonth - 1,
        // for example 3 to 32 for a 30-day month whose first day sits in column 3.
        if ((position >= dayOfWeek) && (position < daysOfMonth + dayOfWeek)) {
            GartenCalendarHolidayItem holidayItem = getBetweenHolidayItem(day, mCurrentMonth);
            if (holidayItem != null) {//处于对应的月份日期
                int holiday_type = holidayItem.getHoliday_type();
                // Type 1 gets the holiday label, red texts and a red outline; type 2 gets the
                // learn label, a purple outline and the color_455154 texts; any other type falls
                // back to the normal colours with no label.
                if (holiday_type == 1) {
                    holder.holiday_type_tv.setText(R.string.common_str_holiday);
                    holder.holiday_type_tv.setTextColor(
                            ResourcesCompat.getColor(context.getResources(), R.color.red_txt, null)
                    );
                    holder.holiday_type_tv.setVisibility(View.VISIBLE);
                    holder.tv_plan_daynum.setTextColor(
                            ResourcesCompat.getColor(context.getResources(), R.color.red_txt, null)
                    );
                    holder.tv_plan_moonday.setTextColor(
                            ResourcesCompat.getColor(context.getResources(), R.color.red_txt, null)
                    );
                    holder.flchoosebg.setBackground(
                            ResourcesCompat.getDrawable(context.getResources(), R.drawable.common_red_4dp_stroke_rounded_corner_bg, null)
                    );
                } else if (holiday_type == 2) {
                    holder.holiday_type_tv.setText(R.string.common_str_learn);
                    holder.holiday_type_tv.setVisibility(View.VISIBLE);
                    holder.holiday_type_tv.setTextColor(
                            ResourcesCompat.getColor(context.getResources(), R.color.common_eve_level_txtcolor, null)
                    );
                    holder.tv_plan_daynum.setTextColor(
                            ResourcesCompat.getColor(context.getResources(), R.color.color_455154, null)
                    );
                    holder.tv_plan_moonday.setTextColor(
                            ResourcesCompat.getColor(context.getResources(), R.color.color_455154, null)
                    );
                    holder.flchoosebg.setBackground(
                            ResourcesCompat.getDrawable(context.getResources(), R.drawable.common_purple_4dp_stroke_rounded_corner_bg, null)
                    );
                } else {
                    setMonthDayTextColor(position, holder);
                    holder.holiday_type_tv.setVisibility(View.GONE);
                    holder.flchoosebg.setBackgroundColor(
                            ResourcesCompat.getColor(context.getResources(), R.color.transparent, null)
                    );
                }
            } else {
                setMonthDayTextColor(position, holder);

                holder.holiday_type_tv.setVisibility(View.GONE);
                holder.flchoosebg.setBackgroundColor(
                        ResourcesCompat.getColor(context.getResources(), R.color.transparent, null)
                );
            }
        } else {
            // Cells of neighbouring months never keep a holiday label or outline from a recycled
            // view.
            holder.holiday_type_tv.setVisibility(View.GONE);
            holder.flchoosebg.setBackgroundColor(
                    ResourcesCompat.getColor(context.getResources(), R.color.transparent, null)
            );
        }

        //农历隐藏
        holder.tv_plan_moonday.setVisibility(View.GONE);

        // Changes the LayoutParams object in place; inflating with the parent and attachToRoot
        // false gives the view params of the parent's type to change.
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        return convertView;
    }

    /**
     * 设置月中日期文字颜色和背景可见性
     *
     * @param position
     */
    private void setMonthDayTextColor(int position, ViewHolder holder) {
        //是否为当月日期
        if ((position >= dayOfWeek) && (position < daysOfMonth + dayOfWeek)) {
            // Columns 0 and 6 are the ends of each week row (position 13 is column 6); they get
            // text_D0D for both texts, the other columns color_455154 and text_949.
            int column = position % 7;
            if (column == 0 || column == 6) {
                holder.tv_plan_daynum.setTextColor(
                        ResourcesCompat.getColor(context.getResources(), R.color.text_D0D, null)
                );
                holder.tv_plan_moonday.setTextColor(
                        ResourcesCompat.getColor(context.getResources(), R.color.text_D0D, null)
                );
            } else {
                holder.tv_plan_daynum.setTextColor(
                        ResourcesCompat.getColor(context.getResources(), R.color.color_455154, null)
                );
                holder.tv_plan_moonday.setTextColor(
                        ResourcesCompat.getColor(context.getResources(), R.color.text_949, null)
                );
            }

            holder.llchoosebg.setVisibility(View.VISIBLE);
        } else {
            holder.llchoosebg.setVisibility(View.INVISIBLE);
        }
    }

    //按日和月查找对应的日程图标
    private SchoolCalendarIcon getBetweenGartenItem(String number, String month) {
        // Treats each item's time as a string of seconds, multiplies by 1000 for milliseconds, and
        // compares only the day and month text with the cell; the year is ignored and the first
        // match wins. A non-numeric time throws NumberFormatException.
        if (eventData == null || eventData.isEmpty()) {
            return null;
        }
        for (SchoolCalendarIcon item : eventData) {
            String itemDate = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(Long.parseLong(item.getTime()) * 1000L);
            String date = itemDate.split("-")[2];
            String month_item = itemDate.split("-")[1];
            if (TextUtils.equals(number, date) && TextUtils.equals(month, month_item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Same matching over attendance_data with a numeric seconds date; day and month are parsed to
     * int and turned back into text, which gives the same unpadded form, so "7" matches day 7.
     */
    private GartenCalendarLeaveTypeItem getBetweenLeaveItem(String number, String month) {
        if (attendance_data == null || attendance_data.isEmpty()) {
            return null;
        }
        for (GartenCalendarLeaveTypeItem item : attendance_data) {
            String itemDate = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(item.getDate() * 1000L);
            int date = Integer.parseInt(itemDate.split("-")[2]);
            int month_item = Integer.parseInt(itemDate.split("-")[1]);
            if (number.equals(date + "") && month.equals(month_item + "")) {
                return item;
            }
        }
        return null;
    }

    /**
     * Same first-match lookup over holiday_data, again comparing day and month but not year.
     */
    private GartenCalendarHolidayItem getBetweenHolidayItem(String number, String month) {
        if (holiday_data == null || holiday_data.isEmpty()) {
            return null;
        }
        for (GartenCalendarHolidayItem item : holiday_data) {
            String itemDate = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(item.getDate() * 1000L);
            int date = Integer.parseInt(itemDate.split("-")[2]);
            int month_item = Integer.parseInt(itemDate.split("-")[1]);
            if (number.equals(date + "") && month.equals(month_item + "")) {
                return item;
            }
        }
        return null;
    }


    /**
     * Hides the icon for a null item or type "7"; otherwise shows it and applies the image of each
     * CalendarPointRes whose key equals the type, so with duplicate keys the last one wins.
     */
    private void setIcon(GartenCalendarEventItem item, ImageView ivIcon) {
        if (item == null) {
            ivIcon.setVisibility(View.INVISIBLE);
            return;
        }
        if (TextUtils.equals("7", item.getType())) {
            ivIcon.setVisibility(View.INVISIBLE);
            return;
        }
        ivIcon.setVisibility(View.VISIBLE);
        CalendarPointRes[] resArray = CalendarPointRes.values();
        for (CalendarPointRes res : resArray) {
            if (TextUtils.equals(item.getType(), res.getKey())) {
                ivIcon.setImageResource(res.getResid());
            }
        }
    }

    //得到某年的某月的天数且这月的第一天是星期几
    public void getCalendar(int year, int month) {
        // Stores the month length, the grid column of day 1 and the previous month's length from
        // sc; getweek reads all three, so it has to run after them.
        isLeapyear = sc.isLeapYear(year);              //是否为闰年
        daysOfMonth = sc.getDaysOfMonth(isLeapyear, month);  //某月的总天数
        dayOfWeek = sc.getWeekdayOfMonth(year, month);      //某月第一天为星期几
        lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1);  //上一个月的总天数
        getweek(year, month);
    }

    //获取某一天的详情
    public String getDateByClickItem(int position) {
        // Returns the raw "day.lunar.month" string; a position at or past getCount throws
        // ArrayIndexOutOfBoundsException.
        return dayNumber[position];
    }

    //将一个月中的每一天的值添加入数组dayNuber中
    private void getweek(int year, int month) {
        // Counts the next month's days from 1 for the trailing cells.
        int j = 1;
        // Runs over the array's current length, which is 42 on a freshly built adapter.
        for (int i = 0; i < dayNumber.length; i++) {
            if (i < dayOfWeek) {  //前一个月
                // First shown day of the previous month: a 30-day previous month with dayOfWeek 3
                // gives 28, so cells 0 to 2 show 28, 29 and 30.
                int temp = lastDaysOfMonth - dayOfWeek + 1;
                String lunarDate = lc.getLunarDate(year, month - 1, temp + i, false);
                dayNumber[i] = (temp + i) + "." + lunarDate + "." + (month - 1);
            } else if (i < daysOfMonth + dayOfWeek) {   //本月
                // Cell i holds day i - dayOfWeek + 1, so with dayOfWeek 3 cell 3 is day 1; today's
                // cell is recorded only when year, month and day strings all match the system
                // date.
                String date = String.valueOf(i - dayOfWeek + 1);   //得到日期
                String lunarDate = lc.getLunarDate(year, month, i - dayOfWeek + 1, false);   //得到农历
                dayNumber[i] = (i - dayOfWeek + 1) + "." + lunarDate + "." + month;       //得到日期，农历，月份
                //对于当前月才去标记当前日期
                if (sys_year.equals(String.valueOf(year)) && sys_month.equals(String.valueOf(month)) && sys_day.equals(date)) {
                    //是否为当天日期
                    currentFlag = i;
                }
                // These header values depend only on year and month, so setting them again on
                // every in-month cell leaves the same result as setting them once.
                setShowYear(String.valueOf(year));          //设置显示年
                setShowMonth(String.valueOf(month));         //设置显示月
                setAnimalsYear(lc.animalsYear(year));
                setLeapMonth(lc.leapMonth == 0 ? "" : String.valueOf(lc.leapMonth));
                setCyclical(lc.cyclical(year));
            } else {   //下一月
                // Trailing cells count 1, 2, 3 and so on into the next month.
                String lunarDate = lc.getLunarDate(year, month + 1, j, false);
                dayNumber[i] = j + "." + lunarDate + "." + (month + 1);
                j++;
            }
        }

        // 16 is not below 15, so this default keeps all six rows.
        int sixthRowFirstDay = 16;
        try {
            // Cell 35 starts the sixth row; a shown-month day there would be at least 30 (36 -
            // dayOfWeek with dayOfWeek at most 6), so a value below 15 can only be the next
            // month's start.
            sixthRowFirstDay = Integer.parseInt(dayNumber[35].split("\\.")[0]);
        } catch (Exception e) {
            e.printStackTrace();
            sixthRowFirstDay = 16;//如果解析出错，这里默认不用升级到6行的
        }

        //修改默认的月视图高度太大的问题（有些月份，最后一排实际0个日期，那么应该高度为5，而不是6）
        if (sixthRowFirstDay < 15) {
            // For a 30-day month with dayOfWeek 5, cells 5 to 34 are filled, cell 35 holds the
            // next month's 1, and the grid is cut to 35 cells, which getCount then reports.
            String[] fiveRowDays = new String[35];
            for (int i = 0; i < fiveRowDays.length; i++) {

                fiveRowDays[i] = dayNumber[i];

            }
            dayNumber = fiveRowDays;
        }


    }

    //在点击gridView时，得到这个月中第一天的位置
    public int getStartPositon() {
        // Both positions are offset by 7 from the dayNumber index; dayOfWeek 3 and a 30-day month
        // give 10 here and 39 in getEndPosition for cells 3 and 32.
        return dayOfWeek + 7;
    }

    //在点击gridView时，得到这个月中最后一天的位置
    public int getEndPosition() {
        return (dayOfWeek + daysOfMonth + 7) - 1;
    }

    public String getShowYear() {
        return showYear;
    }

    public void setShowYear(String showYear) {
        this.showYear = showYear;
    }

    public String getShowMonth() {
        return showMonth;
    }

    public void setShowMonth(String showMonth) {
        this.showMonth = showMonth;
    }

    public String getAnimalsYear() {
        return animalsYear;
    }

    public void setAnimalsYear(String animalsYear) {
        this.animalsYear = animalsYear;
    }

    public String getLeapMonth() {
        return leapMonth;
    }

    public void setLeapMonth(String leapMonth) {
        this.leapMonth = leapMonth;
    }

    public String getCyclical() {
        return cyclical;
    }

    public void setCyclical(String cyclical) {
        this.cyclical = cyclical;
    }

    /**
     * A null list keeps the previous data but still redraws; a non-null list is stored by
     * reference, so later changes to it show on the next redraw.
     */
    public void setEventData(List<SchoolCalendarIcon> eventData) {
        if (eventData != null) {
            this.eventData = eventData;
        }
        notifyDataSetChanged();
    }

    public List<GartenCalendarLeaveTypeItem> getAttendance_data() {
        return attendance_data;
    }

    /**
     * Same null handling and redraw as setEventData.
     */
    public void setAttendance_data(List<GartenCalendarLeaveTypeItem> attendance_data) {
        if (attendance_data != null) {
            this.attendance_data = attendance_data;
        }
        notifyDataSetChanged();
    }

    /**
     * Same null handling and redraw as setEventData.
     */
    public void setHolidayData(List<GartenCalendarHolidayItem> holiday_data) {
        if (holiday_data != null) {
            this.holiday_data = holiday_data;
        }
        notifyDataSetChanged();
    }

    /**
     * 当点击日历后，设置一个值，这个值为当前点击日期的Long
     */
    private static long clickTime = -11;

    /**
     * Parses the three strings as ints, where non-numeric text throws NumberFormatException,
     * stores the milliseconds of the Date from DateUtils.getDate in the static clickTime shared by
     * every instance, and copies it into DateAdapter.clickTime when they differ.
     */
    public void setSecledTime(String year, String month, String day) {
        Date date = DateUtils.getDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        clickTime = date.getTime();
        if (clickTime != DateAdapter.clickTime) {
            DateAdapter.clickTime = clickTime;
        }
    }

    /**
     * Overwrites the shared static value only; DateAdapter.clickTime is left as it was.
     */
    public void setClickTime(long time) {
        clickTime = time;
    }

    /**
     * Holds one cell's views; ButterKnife.bind fills the annotated fields through the generated
     * GartenCalendarAdapter$ViewHolder_ViewBinding, which assigns them directly and so needs them
     * non-private.
     */
    static class ViewHolder {
        @BindView(R.id.tv_plan_moonday)
        TextView tv_plan_moonday;
        @BindView(R.id.tv_plan_daynum)
        TextView tv_plan_daynum;
        @BindView(R.id.day_type_iv)
        ImageView day_type_iv;
        @BindView(R.id.leave_type_iv)
        ImageView leave_type_iv;
        @BindView(R.id.day_type_iv1)
        ImageView day_type_iv1;
        @BindView(R.id.day_type_iv2)
        ImageView day_type_iv2;
        @BindView(R.id.llchoosebg)
        LinearLayout llchoosebg;
        @BindView(R.id.flchoosebg)
        FrameLayout flchoosebg;
        @BindView(R.id.holiday_type_tv)
        TextView holiday_type_tv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
