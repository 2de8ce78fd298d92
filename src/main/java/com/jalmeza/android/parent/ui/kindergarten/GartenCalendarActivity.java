/*
 * Shows a month calendar for the current child as a list header above a list of that month's
 * events, and loads the month's events, attendance records and holidays from a network endpoint.
 * The grid adapter calV is rebuilt on every month change, and each load reads the shown year and
 * month back from it, so a month switch must always happen before loadCurrentMonthEvent is called.
 * The response updates both the grid adapter and the event list adapter, and is kept in eventitems
 * and attendance_datas so that tapping a day can build a bottom dialog for that date. Horizontal
 * flings swap grids inside a ViewFlipper to step between months. The header buttons go back,
 * return to the current month, start a leave request, or open the leave record list.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.kindergarten.GartenCalendarAdapter;
import com.jalmeza.android.parent.adapter.kindergarten.GartenCalendarEventAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.askleave.AskLeaveType;
import com.jalmeza.android.parent.bean.kindergarten.GartenCalendarEvent;
import com.jalmeza.android.parent.bean.kindergarten.GartenCalendarEventItem;
import com.jalmeza.android.parent.bean.kindergarten.GartenCalendarLeaveTypeItem;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.askleave.AskLeaveActivity;
import com.jalmeza.android.parent.ui.askleave.AskLeaveListActivity;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.CustomPopWindow;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.NewGridView;
import com.jalmeza.android.parent.utils.Utils;
import com.jalmeza.android.parent.widget.custom.GuideViewShared;
import com.jalmeza.android.parent.widget.dialog.AskLeaveTypePickerPopupWindow;
import com.jalmeza.android.parent.widget.dialog.BottomCalendarPopDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

public class GartenCalendarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Maps an attendance or leave type id to its icon drawable. It is filled once by the static
     * block below and read through getLeaveTyperes.
     */
    public static Map<Integer, Integer> mapper = new HashMap<>();

    @BindView(R.id.graten_calendar_lv)
    ListView graten_calendar_lv;

    static {
        mapper.clear();
        mapper.put(1, R.drawable.icon_attendance_normal);//备注： 1; 正常出勤
        mapper.put(5, R.drawable.icon_leave_type_sick);//备注： 5; 病假出勤
        mapper.put(3, R.drawable.icon_leave_type_thing);//备注： 3;请假出勤

        mapper.put(7, R.drawable.icon_leave_type_default);//备注： 7; 其他

    }

    /**
     * Returns the icon for a type id and falls back to the default leave icon for any unmapped id.
     * For example, 2 gives icon_leave_type_default, and so does 7, which maps to that icon
     * explicitly.
     */
    public static int getLeaveTyperes(int typeid) {
        Integer res = mapper.get(typeid);
        if (res == null) {
            return R.drawable.icon_leave_type_default;
        }
        return res;
    }


    private GestureDetector gestureDetector;

    /**
     * Kept so that showTipsQuickChoosedDialog can tell whether its tip popup is already showing
     * and not open a second one.
     */
    private CustomPopWindow popWindow;

    /**
     * Kept so that a second day-detail dialog is not opened while one is showing, and so that
     * onDestroy can dismiss it.
     */
    private BottomCalendarPopDialog bottomRevokeDialog;
    private ViewFlipper vf_calendar_gv;
    /**
     * Grid adapter for the month on screen. It is replaced on every month change, so the click
     * handler and the network callbacks always use whichever adapter is current when they run.
     */
    private GartenCalendarAdapter calV;
    /**
     * Grid most recently created by addGridView, which is the one the flipper shows after a month
     * switch.
     */
    private NewGridView gv_calendar;

    /**
     * Event items from the last successful load. getBetweenGartenEventItem searches this list when
     * a day is tapped.
     */
    private List<GartenCalendarEventItem> eventitems = new ArrayList<>();
    /**
     * 出勤数据
     */
    private List<GartenCalendarLeaveTypeItem> attendance_datas = new ArrayList<>();

    /**
     * Empty list that the event adapter starts with until the first response arrives.
     */
    private List<GartenCalendarEventItem> datalist = new ArrayList<>();

    private AskLeaveTypePickerPopupWindow typePicker;

    //相对当前月份的偏移
    private int jumpMonth = 0;
    //相对当前年份的偏移
    private int jumpYear = 0;

    /**
     * Today's year, 1-based month and day, parsed once in initCalendar and passed into every
     * adapter together with the jump offsets.
     */
    private int year_c;
    private int month_c;
    private int day_c;

    /**
     * Captured in initCalendar, so "current month" means the month at the time the calendar was
     * last built.
     */
    private Date currentDate;

    private BabyInfo currentBabyInfo;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gartencalendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without baby info there is no garden or child id to send, so the activity closes before
        // it builds any views.
        super.onCreate(savedInstanceState);
        currentBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
        if (currentBabyInfo == null) {
            ToastUtils.showToast("幼儿信息异常");
            finish();
            return;
        }
        initView();
        initData();
    }

    private void initView() {

        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setOnClickListener(this);

        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);

        ivHeadRightOne.setVisibility(View.VISIBLE);
        ivHeadRightOne.setOnClickListener(this);
        ivHeadRightOne.setImageDrawable(getDrawable(R.drawable.ask_leave_submit));
        ivHeadRightOne.setContentDescription(getString(R.string.common_str_askleave));

        ivHeadRightTwo.setVisibility(View.VISIBLE);
        ivHeadRightTwo.setOnClickListener(this);
        ivHeadRightTwo.setImageDrawable(getDrawable(R.drawable.ask_leave_record));
        ivHeadRightTwo.setContentDescription(getString(R.string.common_str_askleave_record));

        // The flipper that hosts the calendar grid lives in a list header, so the grid scrolls
        // together with the event list below it.
        RelativeLayout headviewlayout = (RelativeLayout) View.inflate(mContext, R.layout.graten_calendar_header, null);
        vf_calendar_gv = (ViewFlipper) headviewlayout.findViewById(R.id.vf_calendar_gv);

        if (graten_calendar_lv.getHeaderViewsCount() > 0) {
            graten_calendar_lv.removeHeaderView(headviewlayout);
        }
        graten_calendar_lv.addHeaderView(headviewlayout);

        // The adapter starts with the empty datalist, and loadCurrentMonthEvent later replaces its
        // contents through setData.
        gartenCalendarEventAdapter = new GartenCalendarEventAdapter(mContext);
        gartenCalendarEventAdapter.addData(datalist);
        graten_calendar_lv.setAdapter(gartenCalendarEventAdapter);

    }

    private void showTipsQuickChoosedDialog() {

        // Returns early while the tip is already on screen, because onResume can run again while
        // the popup is open.
        if (popWindow != null && popWindow.getPopupWindow() != null && popWindow.getPopupWindow().isShowing()) {
            GLogger.dSuper("showTipsQuickChoosedDialog", " isShowing  return;");
            return;
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.common_tips_layout_up, null);
        // Both a dismiss and a tap on the tip text call guideViewStateStore, so the state is
        // stored however the tip is closed.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        GuideViewShared.guideViewStateStore(GartenCalendarActivity.this);
                    }
                })
                .create();
        TextView contextView = (TextView) contentView.findViewById(R.id.tips_tv);
        contextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
                GuideViewShared.guideViewStateStore(GartenCalendarActivity.this);
            }
        });

        // Moves the popup left by half of 147dp and then right by 10dp, relative to the record
        // button. If dip2px returns 294 for 147 and 20 for 10, then xOffset is -147 + 20 = -127.
        int xOffset = -Utils.dip2px(ivHeadRightTwo.getContext(), 147) / 2;
        int yOffset = Utils.dip2px(ivHeadRightTwo.getContext(), 10);
        xOffset += Utils.dip2px(ivHeadRightTwo.getContext(), 10);
        popWindow.showAsDropDown(ivHeadRightTwo, xOffset, yOffset);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the decor view defers the popup until the window is attached. A PopupWindow
        // anchored to a view whose window has no token yet cannot be shown.
        if (GuideViewShared.guideViewFirstIn(this)) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    showTipsQuickChoosedDialog();
                }
            });
        }
    }

    @Override
    protected void initData() {
        initCalendar();
        loadCurrentMonthEvent();
    }

    private void loadCurrentMonthEvent() {
        // Gets the first and last day of the shown month as Unix seconds, which are sent as
        // start_time and end_time.
        int[] currentStartEndTime = getCurrentMonthStartEndTime();
        GLogger.dSuper("loadCurrentMonthEvent", "currentStartEndTime " + (currentStartEndTime[0]));
        GLogger.dSuper("loadCurrentMonthEvent", "currentStartEndTime " + (currentStartEndTime[1]));

        Map<String, String> parms = new HashMap<>();
        parms.put("garden_id", currentBabyInfo.getGarden_id());
        parms.put("start_time", (currentStartEndTime[0]) + "");
        parms.put("end_time", (currentStartEndTime[1]) + "");
        parms.put("child_id", currentBabyInfo.getChild_id() + "");

        // On success the parsed response updates three things: eventitems and the list adapter,
        // and the grid's activity, attendance and holiday marks. attendance_datas keeps the
        // attendance records for the day-tap lookup.
        NetworkUtils.getUrl("https://api.example/v1/gardencalendar/getcalendar/", parms, new HttpRespondBack() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                GLogger.eSuper(response);
                try {
                    // A parse failure or an exception thrown inside success ends in the catch
                    // below, which shows a retry toast.
                    JSONUtil.respResultParse(response, GartenCalendarEvent.class,
                            new JSONUtil.OnRespResultListener<GartenCalendarEvent>() {
                                @Override
                                public void success(GartenCalendarEvent respresult) throws Exception {
                                    if (respresult != null) {

                                       /*
                                        *   activity_data  活动
                                        *   holiday_data   假期
                                        *   attendance_data  上下学出勤
                                        * */
                                        GartenCalendarActivity.this.eventitems = respresult.getData();

                                        // getFilterData sets the line flags on the items in place
                                        // before the list adapter receives them.
                                        gartenCalendarEventAdapter.setData(getFilterData(eventitems));

                                        // activity
                                        GartenCalendarActivity.this.calV.setEventData(respresult.getActivity_data());

                                        // attendance
                                        attendance_datas = respresult.getAttendance_data();
                                        GartenCalendarActivity.this.calV.setAttendance_data(attendance_datas);

                                        // holiday
                                        GartenCalendarActivity.this.calV.setHolidayData(respresult.getHoliday_data());

                                        // The between range is stored in a field and otherwise
                                        // only logged.
                                        between = respresult.getBetween();
                                        if (between != null) {
                                            between.getStart_time();
                                            between.getEnd_time();
                                            GLogger.dSuper("success", "between " + (between + ""));
                                        } else {
                                            GLogger.dSuper("failure", "between " + (between + ""));
                                        }
                                    }
                                }

                                @Override
                                public void failure(int code, String msg) {
                                    // A failure result only logs, so the grid and list keep
                                    // whatever data they showed before.
                                    GLogger.dSuper("failure", "code " + code + " msg: " + msg);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.error_try);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Only the event marks and the list are cleared here. The null checks cover a
                // callback that arrives when no adapter exists.
                if (GartenCalendarActivity.this.calV != null) {
                    GartenCalendarActivity.this.calV.setEventData(new ArrayList<>());
                }
                if (gartenCalendarEventAdapter != null) {
                    gartenCalendarEventAdapter.setData(new ArrayList<GartenCalendarEventItem>());
                }
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    /**
     * Sets the divider flags for the event list in place and returns the same list, or null for
     * null input. The first item of type "7" gets a top line, the item just before it loses its
     * inner line, and the last item always loses its inner line. For types [1,7,7,3], index 1
     * shows the top line, index 0 and index 3 lose their inner lines, and index 2 is unchanged.
     */
    private List<GartenCalendarEventItem> getFilterData(List<GartenCalendarEventItem> respresult) {
        if (respresult == null) {
            return null;
        }
        int size = respresult.size();
        boolean resetshowTopLine = false;
        for (int i = 0; i < size; i++) {
            GartenCalendarEventItem gartenCalendarEventItem = respresult.get(i);
            if (TextUtils.equals( "7" , gartenCalendarEventItem.getType())) {
                if (resetshowTopLine == false) {
                    gartenCalendarEventItem.setShowTopLine(true);
                    if (i > 0) {
                        GartenCalendarEventItem gartenCalendarEventItem1 = respresult.get(i - 1);
                        if (gartenCalendarEventItem1 != null) {
                            gartenCalendarEventItem1.setShowInnerLine(false);
                        }
                    }
                    resetshowTopLine = true;
                }
            }

            if (i == size - 1) {
                gartenCalendarEventItem.setShowInnerLine(false);
            }
        }
        return respresult;
    }

    private GartenCalendarEventAdapter gartenCalendarEventAdapter;

    /**
     * The adapter's month is 1-based, while Calendar months are 0-based, so one is subtracted. The
     * start is 00:00:00 on day 1. The end keeps that same time on the last day given by
     * getActualMaximum, so it is midnight at the start of the last day, not the end of it.
     * Leftover milliseconds from getInstance are dropped by the division by 1000.
     */
    private int[] getCurrentMonthStartEndTime() {
        String sy = calV.getShowYear();
        String sm = calV.getShowMonth();
        int year = Integer.parseInt(sy);
        int month = Integer.parseInt(sm) - 1;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1, 0, 0, 0);
        int[] currentStartEndTime = new int[2];
        currentStartEndTime[0] = ((int) (calendar.getTimeInMillis() / 1000));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        currentStartEndTime[1] = ((int) (calendar.getTimeInMillis() / 1000));
        return currentStartEndTime;
    }

    private void initCalendar() {
        // The "yyyy-M-d" pattern does not zero-pad, so splitting on '-' gives plain numbers. For
        // example, a formatted "…-3-7" gives month_c 3 and day_c 7.
        currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        String data = sdf.format(currentDate);//当期日期
        year_c = Integer.parseInt(data.split("-")[0]);
        month_c = Integer.parseInt(data.split("-")[1]);
        day_c = Integer.parseInt(data.split("-")[2]);

        // The detector is created before the grid, because the grid's touch listener and
        // dispatchTouchEvent both feed events to it.
        gestureDetector = new GestureDetector(mContext, new MyGestureListener());
        calV = new GartenCalendarAdapter(mContext, mContext.getResources(), currentDate, jumpMonth, jumpYear,
                year_c, month_c, day_c);
        addGridView();
        gv_calendar.setAdapter(calV);
        // Clears the flipper so that it holds exactly one grid at index 0, which is the layout
        // that afterMonth and preMonth rely on.
        vf_calendar_gv.removeAllViews();
        vf_calendar_gv.addView(gv_calendar, 0);
        addTitleTextView(tvHeadMiddle);
    }

    /**
     * 添加GridView
     */
    private void addGridView() {
        // Creates a new grid on every call. Month switches add the new grid to the flipper beside
        // the old one before the old one is removed.
        gv_calendar = new NewGridView(mContext);
        gv_calendar.setBackgroundColor(getResources().getColor(R.color.line_color));
        // Seven columns, one for each day of the week.
        gv_calendar.setNumColumns(7);
        //设置GridView的拉动属性
        gv_calendar.setVerticalScrollBarEnabled(false);

        //设置GridView的布局居中位置方式
        gv_calendar.setGravity(Gravity.CENTER_VERTICAL);
        gv_calendar.setVerticalSpacing(2);

        // Feeds grid touches to the gesture detector so that a fling over the grid changes the
        // month. When the detector handles the event, the grid does not process it further.
        gv_calendar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.performClick();
                return gestureDetector.onTouchEvent(event);//让GridView相应手势滑动事件
            }
        });

        gv_calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item's date string is split on '.', and field 0 is used as the day
                // and field 2 as the month. The year always comes from the shown month.
                String scheduleDay = calV.getDateByClickItem(position).split("\\.")[0];  //这一天的阳历
                String scheduleMonth = calV.getDateByClickItem(position).split("\\.")[2];
                String showYear = calV.getShowYear();
                showPopDataWindow(scheduleDay, scheduleMonth, showYear);
            }
        });

        gv_calendar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Range taken from the last successful response. It is only logged.
     */
    private GartenCalendarEvent.Between between;

    /**
     * Opens the bottom dialog for a tapped day only when there is something to show. That means at
     * least one event spans the date, or a leave record exists that is not type 1. The second
     * check can call getType safely: if the event list is empty and the leave item were null, the
     * first check would already have returned.
     */
    private void showPopDataWindow(String day, String month, String showyear) {

        int day_c = Integer.parseInt(day);
        int month_c = Integer.parseInt(month);
        int year = Integer.parseInt(showyear);
        Date scheduledate = DateUtils.getDate(year,  month_c,  day_c);
        List<GartenCalendarEventItem> gartenCalendarEventItems = getBetweenGartenEventItem(scheduledate);

        GartenCalendarLeaveTypeItem betweenLeaveItem = getBetweenLeaveItem(day, month);


        if (betweenLeaveItem == null && gartenCalendarEventItems.isEmpty()) {
            GLogger.eSuper("betweenLeaveItem is null || event item is  empty ");
            return;
        }
        if (gartenCalendarEventItems.isEmpty() && betweenLeaveItem.getType() ==1) {
            GLogger.eSuper("betweenLeaveItem type  is  正常出勤  1  &&  event item is  empty ");
            return;
        }

        // Returns early while a dialog is already open, so a second tap does not stack another
        // dialog.
        if (bottomRevokeDialog != null && bottomRevokeDialog.isShowing()) {
            GLogger.eSuper("bottom revoke  is showning ");
            return;
        }
        bottomRevokeDialog = new BottomCalendarPopDialog(GartenCalendarActivity.this, DateUtils.getWeek(scheduledate), day, month, betweenLeaveItem, gartenCalendarEventItems);

        bottomRevokeDialog.show();
    }

    /**
     * Returns the first attendance record whose local date has the same day and month as the
     * strings passed in, and ignores the year. The seconds are multiplied by 1000 for the
     * formatter, and the day and month are compared without leading zeros. For example, a record
     * formatted "…-4-9" matches day "9" and month "4", but would not match "09".
     */
    private GartenCalendarLeaveTypeItem getBetweenLeaveItem(String day, String month) {
        if (attendance_datas == null || attendance_datas.isEmpty()) {
            return null;
        }
        for (GartenCalendarLeaveTypeItem databean : attendance_datas) {
            long aLong = databean.getDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
            String format = sdf.format(aLong * 1000);
            int day_show = Integer.parseInt(format.split("-")[2]);
            int month_show = Integer.parseInt(format.split("-")[1]);
            if (day.equals("" + day_show) && month.equals("" + month_show)) {
                return databean;
            }
        }
        return null;
    }

    /**
     * Collects every event whose start_time and end_time, both inclusive, contain the tapped
     * date's time in seconds. It returns an empty list, never null, when nothing has been loaded
     * yet.
     */
    private List<GartenCalendarEventItem> getBetweenGartenEventItem(Date scheduledate) {
        List<GartenCalendarEventItem> gartenCalendarEventItemList = new ArrayList<>();
        if (eventitems == null || eventitems.isEmpty()) {
            return gartenCalendarEventItemList;
        }
        int daytimes =(int) (scheduledate.getTime() / 1000);
        for (GartenCalendarEventItem databean : eventitems) {
            int st = databean.getStart_time();
            int et = databean.getEnd_time();
            if (daytimes >= st && daytimes <= et) {
                GLogger.dSuper("getBetweenGartenEventItem", "start_time " + st + " end_time " + et + " daytime:  add to list ");
                gartenCalendarEventItemList.add(databean);
            }
        }
        return gartenCalendarEventItemList;
    }

    /**
     * 添加头部的年份、月份信息
     */
    public void addTitleTextView(TextView text) {
        // The title reads "year.month" from the current adapter, so it must be refreshed whenever
        // calV is replaced.
        StringBuffer textDate = new StringBuffer();
        textDate.append(calV.getShowYear()).append(".").
                append(calV.getShowMonth()).append("");
        text.setText(textDate);
        text.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Every event reaches the gesture detector first and is then dispatched normally, but the
     * method reports false to its caller whatever happens.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return false;
    }

    private boolean isOnFling;


    /**
     * Handles touches that no child view consumed, so flings outside the grid can also change the
     * month.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return this.gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            // Tapping the title jumps back to the month of currentDate and reloads that month's
            // data.
            case R.id.tv_head_middle:
                currentMonth();
                loadCurrentMonthEvent();
                break;

            // Opens the leave type picker. A chosen type starts AskLeaveActivity with request code
            // 101, which onActivityResult checks.
            case R.id.iv_head_right_one:

                showTypePickerWindow();
                break;
            case R.id.iv_head_right_two:
                startActivity(new Intent(this, AskLeaveListActivity.class));
                break;
        }
    }

    private void showTypePickerWindow() {
        if (typePicker != null && typePicker.isShowing()) {
            GLogger.dSuper("tag", "dialog  is showing .....");
            return;
        }
        typePicker = new AskLeaveTypePickerPopupWindow(this);
        typePicker.setOnPopwindowClickListener(new AskLeaveTypePickerPopupWindow.OnPopwindowClickListener() {
            @Override
            public void onSelectBackData(AskLeaveType item) {
                if (item != null) {
                    Intent intent = new Intent(mContext, AskLeaveActivity.class);
                    intent.putExtra("type", item);
                    startActivityForResult(intent, 101);
                }
            }
        });
        typePicker.show();
    }

    /**
     * Resets both offsets and puts a new adapter on the existing grid. There is no flipper
     * animation, unlike the swipe paths.
     */
    private void currentMonth() {
        jumpMonth = 0;
        jumpYear = 0;
        calV = new GartenCalendarAdapter(mContext, mContext.getResources(), currentDate, jumpMonth, jumpYear,
                year_c, month_c, day_c);
        gv_calendar.setAdapter(calV);
        addTitleTextView(tvHeadMiddle);
    }

    /**
     * 切换到下一个月
     */
    private void afterMonth() {
        // The new grid is added at index 1 beside the shown grid at index 0. showNext then
        // animates to it, and removeViewAt(0) drops the old grid so that the flipper again holds a
        // single grid. The out animation's listener keeps isOnFling true while the old grid slides
        // out.
        addGridView();
        // Only jumpMonth changes here. jumpYear stays as it was, and the year is left to the
        // adapter.
        jumpMonth++;        //下一个月
        calV = new GartenCalendarAdapter(mContext, mContext.getResources(), currentDate, jumpMonth, jumpYear,
                year_c, month_c, day_c);
        gv_calendar.setAdapter(calV);
        addTitleTextView(tvHeadMiddle);
        vf_calendar_gv.addView(gv_calendar, 1);

        vf_calendar_gv.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.push_left_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isOnFling = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isOnFling = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        vf_calendar_gv.setOutAnimation(anim);
        vf_calendar_gv.showNext();
        vf_calendar_gv.removeViewAt(0);
    }

    /**
     * 切换到上一个月
     */
    private void preMonth() {
        // Mirrors afterMonth with right-side animations. From index 0, showPrevious wraps to the
        // last child, index 1, which is the new grid. The old grid at index 0 is then removed.
        addGridView();
        jumpMonth--;        //上一个月
        calV = new GartenCalendarAdapter(mContext, mContext.getResources(), currentDate, jumpMonth, jumpYear,
                year_c, month_c, day_c);
        gv_calendar.setAdapter(calV);
        addTitleTextView(tvHeadMiddle);
        vf_calendar_gv.addView(gv_calendar, 1);

        vf_calendar_gv.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.push_right_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isOnFling = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isOnFling = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        vf_calendar_gv.setOutAnimation(anim);
        vf_calendar_gv.showPrevious();
        vf_calendar_gv.removeViewAt(0);
    }

    /**
     * Only the horizontal distance counts, and velocity is ignored. e1.x - e2.x above 400 pixels
     * (a leftward swipe) shows the next month, and below -400 shows the previous one. For example,
     * a swipe from x=800 to x=300 gives 500, so the next month is shown; a 300-pixel swipe does
     * nothing. After a switch, the right header text turns grey when back at the current month and
     * green otherwise.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float x = e1.getX() - e2.getX();
            // 如果从 右向 左滑
            if (x > 400) {
                afterMonth();
                loadCurrentMonthEvent();
                if (jumpMonth == 0) {
                    tv_head_right_one.setTextColor(getResources().getColor(R.color.color_C4CACC));
                } else {
                    tv_head_right_one.setTextColor(getResources().getColor(R.color.color_2FCD87));
                }
                return true;
            }
            // 如果从 左向 右滑
            if (x < -400) {
                preMonth();
                loadCurrentMonthEvent();
                if (jumpMonth == 0) {
                    tv_head_right_one.setTextColor(getResources().getColor(R.color.color_C4CACC));
                } else {
                    tv_head_right_one.setTextColor(getResources().getColor(R.color.color_2FCD87));
                }
                return true;
            }
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful leave request from the picker reloads the calendar and events so that the
        // new leave appears.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses an open day dialog so that it is not left attached to a window that is going
        // away.
        if (bottomRevokeDialog != null) {
            bottomRevokeDialog.dismiss();
        }
    }
}
