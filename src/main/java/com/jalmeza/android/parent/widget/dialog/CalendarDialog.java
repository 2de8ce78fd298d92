/*
 * Shows a full-width month calendar dialog along the bottom of the screen, where the user picks a
 * day; the pick is reported through an optional callback and the dialog then closes. Each month
 * shown is a new seven-column GridView with a new CalendarAdapter, built from today's date, the
 * selected date and a running month offset. The arrows or a horizontal fling create the next or
 * previous grid, slide it in through the ViewFlipper and drop the old one. After each month
 * change, the shown month's first and last day become Unix seconds and are sent with the current
 * child's id to a calendar endpoint. The returned integers go to the adapter as event data. The
 * adapter in calV is shared by the title, the click handler and the event loader, so each month
 * change must replace it before any of them runs.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles clicks on the two month arrows, the today label and the close icon, chosen by view id in
 * onClick.
 */
public class CalendarDialog extends Dialog implements View.OnClickListener{


    private View contentView;
    private Context mContext;
    private ImageView iv_left_pre,iv_right_after,iv_calendar_close;
    private TextView tv_calendar_time,tv_to_today;
    private ViewFlipper vf_calendar_gv;
    /**
     * Always the adapter of the grid held in gv_calendar; each month change or today tap replaces
     * it, and the title and the event request read the shown year and month from it.
     */
    private CalendarAdapter calV = null;
    /**
     * addGridView overwrites this with a new grid, so after a flip it refers to the grid now on
     * screen, while the previous grid is removed from the flipper.
     */
    private GridView gv_calendar;
    // 选中日期的年份
    private int year_c = 0;
    // 选中日期的月份
    private int month_c = 0;
    // 选中日期的日
    private int day_c = 0;

    private int jumpMonth = 0; // 滑动next或perv月份递增或递减
    private int jumpYear = 0; // 滑动next跨年即参数为1，perv跨年即参数-1

    /**
     * True while the outgoing slide animation runs; onFling ignores flings then, so a second swipe
     * cannot start a flip while one is still moving.
     */
    private boolean isOnFling = false;

    /**
     * 手势识别
     */
    private GestureDetector gestureDetector = null;
    private Date currentDate;

    /**
     * Read once when the dialog is constructed; its child id goes into every event request, so
     * changing the current baby afterwards does not affect an open dialog.
     */
    private BabyInfo currentBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
    /**
     * 用户选定或点击时间接口
     */
    public interface onDateSelectedBack {
        /**
         * On the today path moth is 1-based (1 to 12), because it comes from the unpadded "M" date
         * field.
         */
        void onDateBack(int year, int moth, int day);
    }

    private onDateSelectedBack onDateSelectedBack;

    /**
     * Optional; both paths check it for null before calling it, and both dismiss the dialog right
     * after.
     */
    public void setOnDateSelectedBack(CalendarDialog.onDateSelectedBack onDateSelectedBack) {
        this.onDateSelectedBack = onDateSelectedBack;
    }

    public CalendarDialog(Context context) {
        this(context, R.style.plan_calendar_dialog,null);
    }

    /**
     * A null date makes today the selected date, because initDate falls back to the current time.
     */
    public CalendarDialog(Context context, Date date) {
        this(context, R.style.plan_calendar_dialog,date);
    }

    /**
     * The views must be looked up before initDate, which adds the first grid to vf_calendar_gv and
     * writes the title into tv_calendar_time.
     */
    public CalendarDialog(Context context, int themeResId, Date date) {
        super(context, themeResId);
        mContext = context;
        contentView = getLayoutInflater().inflate(R.layout.calendar_dialog, null);
        iv_left_pre = (ImageView) contentView.findViewById(R.id.iv_left_pre);
        iv_right_after = (ImageView) contentView.findViewById(R.id.iv_right_after);
        tv_calendar_time = (TextView) contentView.findViewById(R.id.tv_calendar_time);
        iv_calendar_close = (ImageView) contentView.findViewById(R.id.iv_calendar_close);
        tv_to_today = (TextView) contentView.findViewById(R.id.tv_to_today);
        vf_calendar_gv = (ViewFlipper) contentView.findViewById(R.id.vf_calendar_gv);

        iv_left_pre.setOnClickListener(this);
        iv_right_after.setOnClickListener(this);
        iv_calendar_close.setOnClickListener(this);
        tv_to_today.setOnClickListener(this);
        super.setContentView(contentView);

        initDate(contentView,date);
    }


    /**
     * Fixes currentDate as the dialog's "today" for its whole life; the today button reuses it and
     * does not read the clock again.
     */
    private void initDate(View rootView,Date date_now) {
        //当前日期
         currentDate = Calendar.getInstance().getTime();
        //默认选中日期
        Date defaultDate = currentDate;
        if (date_now != null) {
            defaultDate =  date_now;
        }
        // "yyyy-M-d" has no zero padding, so a date on the 5th of March ends in "-3-5" and splits
        // into three parts giving month 3 and day 5; the month is 1-based here, unlike Calendar's
        // month field.
        String dateNowStringArr[] = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(defaultDate).split("-");
        year_c = Integer.parseInt(dateNowStringArr[0]);
        month_c = Integer.parseInt(dateNowStringArr[1]);
        day_c = Integer.parseInt(dateNowStringArr[2]);

        // calV must exist before addTitleTextView and loadCurrentMonthEvent, which both read the
        // shown year and month from it; the first grid goes in at flipper index 0.
        gestureDetector = new GestureDetector(mContext, new MyGestureListener());
        calV = new CalendarAdapter(mContext, mContext.getResources(), currentDate, jumpMonth, jumpYear,
                year_c, month_c, day_c);
        addGridView();
        gv_calendar.setAdapter(calV);
        vf_calendar_gv.addView(gv_calendar, 0);
        addTitleTextView(tv_calendar_time);

        //load current month event data
        loadCurrentMonthEvent();
    }


    /**
     * 采用GridView呈现日历数据
     */
    // 添加GridView
    private void addGridView() {

        // 用于设置日历布局的参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // A new grid on each call; the caller then sets its adapter and inserts it into the
        // flipper.
        gv_calendar = new GridView(mContext);

        // 每周7天，7列
        gv_calendar.setNumColumns(7);
        gv_calendar.setVerticalScrollBarEnabled(false);
        gv_calendar.setGravity(Gravity.CENTER_VERTICAL);
        gv_calendar.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_calendar.setVerticalSpacing(1);
        gv_calendar.setHorizontalSpacing(1);
        gv_calendar.setOnTouchListener(new View.OnTouchListener() {
            // 将gridview中的触摸事件回传给gestureDetector
            public boolean onTouch(View v, MotionEvent event) {
                return CalendarDialog.this.gestureDetector.onTouchEvent(event);
            }
        });
        // Touches are passed to the gesture detector, so a horizontal swipe over the days can flip
        // the month while item clicks still reach the grid.
        gv_calendar.setOnTouchListener(new View.OnTouchListener() {
            // 将gridview中的触摸事件回传给gestureDetector
            public boolean onTouch(View v, MotionEvent event) {
                v.performClick();
                return CalendarDialog.this.gestureDetector.onTouchEvent(event);
            }
        });
        /**
         * 监听日期点击事件
         */
        gv_calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 获取用户点击日期
                String scheduleClickDay = calV.getDateByClickItem(position).split("\\.")[0];
                String scheduleClickMonth = calV.getDateByClickItem(position).split("\\.")[2];
                //更新选中日期
                String scheduleYearMonth = calV.getShowYear();
                calV.setSecledTime(scheduleYearMonth, scheduleClickMonth, scheduleClickDay);
                if (onDateSelectedBack != null) {
                    onDateSelectedBack.onDateBack(Integer.parseInt(calV.getShowYear()),
                            Integer.parseInt(scheduleClickMonth), Integer.parseInt(scheduleClickDay));
                }
                // Dismissing after the callback means one tap both reports a day and closes the
                // dialog.
                dismiss();
            }

        });
        gv_calendar.setLayoutParams(params);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom gravity plus a width equal to the display width in pixels makes the dialog span
        // the screen along its lower edge.
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 宽度设置为屏幕的宽度
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }


    @Override
    public void onClick(View v) {
        // The month arrows move one month and reload the event marks; the dialog stays open.
        switch (v.getId()){
            case R.id.iv_right_after:
                afterMonth();
                loadCurrentMonthEvent();
                break;

            case R.id.iv_left_pre:
                preMonth();
                loadCurrentMonthEvent();
                break;

            // Resets both offsets so the new adapter is built around currentDate, reads the year,
            // month and day from it again, and refreshes the current grid in place without a flip
            // animation.
            case R.id.tv_to_today:
                jumpMonth = 0;
                jumpYear = 0;

                String nowDateStringArr[] = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(currentDate).split("-");
                year_c = Integer.parseInt(nowDateStringArr[0]);
                month_c = Integer.parseInt(nowDateStringArr[1]);
                day_c = Integer.parseInt(nowDateStringArr[2]);

                calV = new CalendarAdapter(mContext, mContext.getResources(), currentDate, jumpMonth, jumpYear,
                        year_c, month_c, day_c);
                gv_calendar.setAdapter(calV);

                addTitleTextView(tv_calendar_time);
                if (onDateSelectedBack != null) {
                    onDateSelectedBack.onDateBack(year_c, month_c, day_c);
                }
                // The request starts even though the dialog is dismissed on the next line; its
                // response updates whatever adapter calV then holds.
                loadCurrentMonthEvent();
                dismiss();
                break;

            case R.id.iv_calendar_close:
                dismiss();
                break;
        }
    }

    /**
     * 移动到下一个月
     */
    private void afterMonth() {
        // The new grid is created first, so gv_calendar already refers to it when the new adapter
        // is set.
        addGridView(); // 添加一个gridView
        jumpMonth++; // 下一个月
        calV = new CalendarAdapter(mContext, mContext.getResources(), currentDate, jumpMonth, jumpYear,
                year_c, month_c, day_c);
        gv_calendar.setAdapter(calV);
        addTitleTextView(tv_calendar_time);
        // Inserted at index 1, behind the grid shown at index 0; showNext animates to it and
        // removeViewAt(0) drops the old grid, so the flipper holds one child between flips.
        vf_calendar_gv.addView(gv_calendar, 1);
        vf_calendar_gv.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
        Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.push_left_out);
        // Only the outgoing animation's listener toggles isOnFling, which covers the time while
        // both grids are moving.
        outAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isOnFling = true;
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isOnFling = false;
            }
        });
        vf_calendar_gv.setOutAnimation(outAnim);
        vf_calendar_gv.showNext();
        vf_calendar_gv.removeViewAt(0);
    }

    /**
     * 移动到前一个月
     */
    private void preMonth() {
        // Same steps as afterMonth, but the offset is decremented and the animations move to the
        // right.
        addGridView(); // 添加一个gridView
        jumpMonth--; // 上一个月

        calV = new CalendarAdapter(mContext, mContext.getResources(), currentDate, jumpMonth, jumpYear,
                year_c, month_c, day_c);
        gv_calendar.setAdapter(calV);
        addTitleTextView(tv_calendar_time);

        // 将gridView加入ViewFlipper
        vf_calendar_gv.addView(gv_calendar, 1);
        //动画
        vf_calendar_gv.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));
        Animation out_anim = AnimationUtils.loadAnimation(mContext, R.anim.push_right_out);
        out_anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isOnFling = true;
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isOnFling = false;
            }
        });
        vf_calendar_gv.setOutAnimation(out_anim);
        // With two children and index 0 shown, showPrevious wraps round to index 1, the new grid,
        // so the same removeViewAt(0) leaves only that grid.
        vf_calendar_gv.showPrevious();
        vf_calendar_gv.removeViewAt(0);
    }

    /**
     * 设置选中的时间数据源（标注课程）
     */
    private void loadCurrentMonthEvent() {

        int arr[] = getCurrentStartEndTime();

        Map<String, String> params = new HashMap<>();
        // Sends the child id plus the shown month's start and end as Unix seconds in decimal text.
        params.put("child_id",currentBabyInfo.getChild_id());
        params.put("start_date",arr[0]+"");
        params.put("end_date",arr[1]+"");

        GLogger.eSuper("params","params "+params);
        // Runs asynchronously; the response updates whatever adapter calV holds when it arrives,
        // which can be a later month's adapter if the user has flipped since.
        NetworkUtils.getUrl("https://parent-app-api.example/v1/teachplan/calendar/", params, new HttpRespondBack(){

            @Override
            public void onResponse(String o) {
                super.onResponse(o);
                try {
                    GLogger.eSuper("params","params "+o);
                    JSONObject jsonObject = new JSONObject(o);
                    JSONArray jsonArray = jsonObject.optJSONArray("result");
                    // Marks are applied only for the success code and a non-empty result array; an
                    // empty or failed result leaves the current adapter with no new event data.
                    if (jsonObject.optInt("ret_code") == JSONUtil.RET_CODE_SUCCESS && jsonArray != null && jsonArray.length() > 0) {

                        // Each element of result must be an integer; otherwise parsing throws and
                        // the catch shows the retry toast.
                        List<Integer> timeDataSource = JSON.parseArray(jsonArray.toString(), Integer.class);
                        calV.setEventData(timeDataSource);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.error_try);
                }

            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    /**
     * Returns the shown month's first and last day as seconds. For example, a shown month of "2"
     * becomes Calendar month index 1; the calendar is set to the 1st at 00:00:00 local time and
     * then to day 28 or 29, so end_time is midnight at the start of the last day, not its end.
     */
    private int[] getCurrentStartEndTime() {
        //first_day_of_month
        String year = calV.getShowYear();
        String month = calV.getShowMonth();
        int year_int = Integer.parseInt(year);
        int month_int = Integer.parseInt(month)-1;

        Calendar calendar = Calendar.getInstance();
        calendar.set(year_int, month_int, 1, 0, 0, 0);

        // The milliseconds left over from getInstance are dropped by the integer division by 1000.
        int start_time = (int)(calendar.getTimeInMillis() / 1000);
        //last_day_of_month
        int maxday = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); //本月最后一天

        calendar.set(Calendar.DATE, maxday);

        int end_time = (int)(calendar.getTimeInMillis() / 1000);

        int[] start_end_time_of_month_arr = new int[2];
        start_end_time_of_month_arr[0] = start_time;
        start_end_time_of_month_arr[1] = end_time;

       return start_end_time_of_month_arr;
    }

    /**
     * 添加头部的年份 月份数据
     */
    public void addTitleTextView(TextView textView) {
        // Must run after calV is replaced, or the title would still show the previous month.
        StringBuffer textDate = new StringBuffer();
        textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月");
        textView.setText(textDate);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }


    /**
     * 手势滑动
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // 如果蹭一个View已经在做Move动画的过程中，就不在接收Fling事件，也就是说不予处理惯性滑动事件
            if (isOnFling)
                return true;
            //Fling左滑切换下个月
            if (e1.getX() - e2.getX() > 80) {
                afterMonth();
                loadCurrentMonthEvent();
                return true;
            }
            //Fling右滑切换上个月
            else if (e1.getX() - e2.getX() < -80) {
                preMonth();
                loadCurrentMonthEvent();
                return true;
            }
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }
    }
}
