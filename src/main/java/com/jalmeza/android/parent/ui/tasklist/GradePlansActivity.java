/*
 * Shows a day's teaching-plan cards in a three-page pager whose pages stand for the previous,
 * selected and next day. The selected date is held in year_c, month_c and day_c. When a swipe or
 * arrow click comes to rest on a side page, the date moves by one day, the title and DateAdapter
 * are rebuilt, and the pager jumps back to the middle page without animation, so paging never runs
 * out. Each load requests one day's list over HTTP, caches the parsed result in dataMapping under
 * a "timestamp-childId" key, and hands it to the fragment at the matching pager position.
 * Fragments are kept in contentMap so the activity can reach them by position, and registered
 * listeners are told when a card is deleted.
 */
package com.jalmeza.android.parent.ui.tasklist;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.kindergarten.DateAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.PlanCard;
import com.jalmeza.android.parent.bean.PlansListFragsBean;
import com.jalmeza.android.parent.fragment.tasklist.GradePlansFragment;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.SpecialCalendar;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.NewViewPager;
import com.jalmeza.android.parent.widget.dialog.CalendarDialog;
import com.jalmeza.android.parent.widget.quickreturn.QuickReturnListViewOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GradePlansActivity extends BaseActivity implements View.OnClickListener,
        QuickReturnListViewOnScrollListener.OnScrollListenerY {
    /**
     * Request code checked in onActivityResult; RESULT_OK with this code makes the selected day's
     * plans load again from the server.
     */
    public static final int ADD_CATEGORY = 10001;//添加分类结果返回标应码
    /**
     * Intent extra key for the child id; it is required when the source flag is
     * GRADE_FROM_FLAG_CHILD, otherwise onCreate finishes the activity.
     */
    public static final String CHILD_ID = "_child_id_";
    /**
     * Only GRADE_FROM_FLAG_CHILD changes behaviour: it shows a title, demands a child id and sends
     * child_id with each request; any other value, including null, requests without it.
     */
    public static final String GRADE_FROM_FLAG = "grade_from_flag";//任务计划列表界面数据请求源flag
    public static final String GRADE_FROM_FLAG_CHILD = "grade_from_flag_child";
    public static final String GRADE_FROM_FLAG_CLASS = "grade_from_flag_class";
    private static final int DEFAULT_MAP_CAPICITY = 31;
    /**
     * Pager positions of the three day pages; they also serve as indices into looperArr.
     */
    private static final int DATE_PREVIOUS = 0;
    private static final int DATE_MIDDLE = 1;
    private static final int DATE_AFTER = 2;
    private static final int CLASS_PLAN_SCROLL_TO_AFTER = 100;
    private static final int CLASS_PLAN_SCROLL_TO_PREVIOUS = -100;
    private static final int CLASS_PLAN_SCROLL_NOTHING = 0;
    /**
     * Page size and page number sent with every list request; only the first page is requested
     * here.
     */
    public static final int DEF_PAGE_SIZE = 20;
    public static final int DEF_FIRST_PAGE = 1;
    /**
     * Static list whose size gives the pager count of three; the static block puts value i at
     * index i, which getPageTitle turns into "0", "1" and "2".
     */
    private static List<Integer> looperArr = new ArrayList<>(3);
    private SpecialCalendar sc = null;
    private boolean isLeapyear = false;  //是否为闰年
    /**
     * Selected date formatted as "yyyy-M-d" by initCalendar.
     */
    private String currentDate = "";
    /**
     * Selected date with a 1-based month; every load, title and cache key is derived from these
     * three fields.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    /**
     * Copy of the selected date that getCurrent may roll into the next or previous month while it
     * works out which week DateAdapter shows.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    /**
     * 1-based week of the month holding the selected day, computed in initCalendar.
     */
    private int week_c = 0;
    private int week_num = 0;
    private int currentWeek = 0;
    private int daysOfMonth = 0;      //某月的天数
    private int dayOfWeek = 0;      //具体某一天是星期几
    private int weeksOfMonth = 0; //某月的总周数
    /**
     * Number of weeks in currentMonth, kept in step with currentWeek by getCurrent.
     */
    private int currentNum;
    /**
     * Position of today in the DateAdapter, passed into each new DateAdapter.
     */
    private int selectPostion = 0;
    private String[] dayNumbers = new String[7]; //星期对应的日期
    private DateAdapter dateAdapter;
    private MyAdapter mAdapter;
    private CalendarDialog dialog;
    /**
     * Maps a pager position to its fragment; filled by MyAdapter so the activity reuses one
     * fragment per position instead of creating new ones.
     */
    private HashMap<Integer, BaseFragment> contentMap = new HashMap();
    /**
     * Cache of parsed day lists keyed by generateKey; the third constructor argument makes
     * iteration follow access order rather than insertion order.
     */
    protected HashMap<String, PlansListFragsBean> dataMapping = new LinkedHashMap<>(DEFAULT_MAP_CAPICITY, 0.75f, true);
    /**
     * Access goes through the synchronized methods below; onCreate and onDestroy clear it.
     */
    protected ArrayList<DataUpdateListener> callbackList = new ArrayList<>();//数据变化监听器
    /**
     * Last page reported by onPageSelected; starts at the middle page.
     */
    private int selectedPagerPosition = 1;
    @BindView(R.id.cardlist_leftarrow_iv)
    ImageView cardlist_leftarrow_iv;
    @BindView(R.id.cardlist_rightarrow_iv)
    ImageView cardlist_rightarrow_iv;
    @BindView(R.id.cardlist_choiced_date_tv)
    TextView cardlist_choiced_date_tv;
    @BindView(R.id.cardlist_content_vpager)
    NewViewPager cardlist_content_vpager;
    @BindView(R.id.rl_plans_container_top)
    View rl_plans_container_top;
    @BindView(R.id.cardlist_rlay)
    RelativeLayout cardlist_rlay;
    /**
     * Source flag read from the intent in onCreate.
     */
    public String fromflag;
    private String headTitle;
    /**
     * Read from the intent only for the child flag; otherwise it stays null, and StringBuilder
     * then writes it as "null" in cache keys.
     */
    public String child_id;

    static {
        looperArr.clear();
        looperArr.add(DATE_PREVIOUS, 0);
        looperArr.add(DATE_MIDDLE, 1);
        looperArr.add(DATE_AFTER, 2);
    }

    public int getYear_c() {
        return year_c;
    }

    public int getMonth_c() {
        return month_c;
    }

    public int getDay_c() {
        return day_c;
    }

    /**
     * Callback for deletions, so each page can drop a removed card from its own view.
     */
    public interface DataUpdateListener {
        void onDataRemoveUpdate(PlanCard deteted);
    }

    /**
     * Synchronized together with unregister and dispatch, so the list is not changed while another
     * thread iterates it.
     */
    public synchronized void registerDataUpdateListener(DataUpdateListener dataUpdateCallback) {
        this.callbackList.add(dataUpdateCallback);
    }


    public synchronized void unregisterDataUpdateListener(DataUpdateListener dataUpdateCallback) {
        this.callbackList.remove(dataUpdateCallback);
    }

    /**
     * Notifies every registered listener in registration order; removePlanCardItem calls it after
     * trimming the cache.
     */
    public synchronized void dataremoveUpdated(PlanCard deteted) {
        for (DataUpdateListener callback : callbackList) {
            callback.onDataRemoveUpdate(deteted);
        }
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    /**
     * Clears leftover listeners and reads the source flag. For the child flag, a non-empty child
     * id is required; without one it shows an error and finishes before any view or load is set
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GLogger.dSuper(TAG, "onCreate");
        callbackList.clear();
        fromflag = getIntent().getStringExtra(GRADE_FROM_FLAG);
        if (TextUtils.equals(fromflag, GRADE_FROM_FLAG_CHILD)) {
            child_id = getIntent().getStringExtra(CHILD_ID);
            if (TextUtils.isEmpty(child_id)) {
                ToastUtils.showToast(R.string.error_try);
                this.finish();
                return;
            }
        }
        initView();
        initData();
    }

    /**
     * Shows the back button, and the title only for the child flag. It then builds the calendar
     * for today, which sets year_c, month_c and day_c, and shows the date title.
     */
    private void initView() {
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        if (TextUtils.equals(fromflag, GRADE_FROM_FLAG_CHILD)) {
            tvHeadMiddle.setText(getString(R.string.common_str_taskcardlist));
            tvHeadMiddle.setVisibility(View.VISIBLE);
        }
        cardlist_choiced_date_tv.setOnClickListener(this);
        cardlist_content_vpager.setScanScroll(false);
        Date date = new Date();
        initCalendar(date);
        dayNumbers = dateAdapter.getDayNumbers();
        selectPostion = dateAdapter.getTodayPosition();
        String currentDateTitle = DateUtils.getDateTitleForDetail(year_c, month_c, day_c);
        // The " (今天)" marker is added only when the shown date is the current day.
        if (StringUtils.isToday(date.getTime())) {
            currentDateTitle = currentDateTitle + " (今天)";
        }
        cardlist_choiced_date_tv.setText(currentDateTitle);
        //右箭头点击
        cardlist_rightarrow_iv.setOnClickListener(this);
        //左箭头点击
        cardlist_leftarrow_iv.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        initFrags();
    }

    /**
     * Sets the adapter, jumps to the middle page without animation, keeps all three pages alive
     * with an offscreen limit of three, and loads the three days around the selected date. Only
     * then does it install the listener that turns page changes into date changes.
     */
    private void initFrags() {
        mAdapter = new MyAdapter(getSupportFragmentManager());
        cardlist_content_vpager.setAdapter(mAdapter);
        cardlist_content_vpager.setCurrentItem(DATE_MIDDLE, false);
        cardlist_content_vpager.setOffscreenPageLimit(3);
        //1.1.首次加载当前的日期
        loadCurrentDayData(year_c, month_c, day_c);
        cardlist_content_vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Records the page and loads all three days again. During a swipe the date fields
                // still hold the old date, because the shift happens only once scrolling goes
                // idle; the recentering setCurrentItem call below fires this again with the new
                // date.
                GLogger.eSuper("onPageSelected-->" + position + " y--> " + year_c + " m--> " + month_c + " d-->> " + day_c);
                selectedPagerPosition = position;
                loadCurrentDayData(year_c, month_c, day_c);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts only once the pager has come to rest, so a drag that springs back to the
                // middle page changes nothing.
                if (state == ViewPager.SCROLL_STATE_IDLE) {

                    final int currentItem = cardlist_content_vpager.getCurrentItem();
                    GLogger.eSuper("onPageScrollStateChanged -currentItem ->>" + currentItem);
                    // A resting page to the right of the middle means one day forward, e.g.
                    // 2024-1-31 becomes 2024-2-1.
                    boolean scrolledToNext = DATE_MIDDLE < currentItem;
                    if (scrolledToNext) {
                        GLogger.eSuper("onPageScrollStateChanged -scroll2Tmp ->> right");
                        GLogger.eSuper("date", "before y==" + year_c + "==m==" + month_c + "==d==" + day_c);
                        Date nextDay = DateUtils.addOneDay(year_c, month_c, day_c);
                        //重置日期
                        final Calendar calendar = Calendar.getInstance();
                        calendar.setTime(nextDay);
                        year_c = calendar.get(Calendar.YEAR);
                        // Calendar months start at 0, so one is added to keep month_c 1-based.
                        month_c = calendar.get(Calendar.MONTH) + 1;
                        day_c = calendar.get(Calendar.DAY_OF_MONTH);
                        GLogger.eSuper("date", "after y==" + year_c + "==m==" + month_c + "==d==" + day_c);
                        // Rebuilds the calendar fields and DateAdapter for the new date.
                        // setClickTime must come after this, because initCalendar resets the
                        // static click time.
                        initCalendar(nextDay);
                        dayNumbers = dateAdapter.getDayNumbers();
                        dateAdapter.setClickTime(year_c, month_c, day_c);
                        String currentDateTitle = DateUtils.getDateTitleForDetail(year_c, month_c, day_c);
                        if (StringUtils.isToday(nextDay.getTime())) {
                            currentDateTitle = currentDateTitle + " (今天)";
                        }
                        cardlist_choiced_date_tv.setText(currentDateTitle);
                        // The middle fragment is reset before the pager recenters on it.
                        GradePlansFragment fragment = (GradePlansFragment) mAdapter.getItem(DATE_MIDDLE);
                        fragment.initData();
                    }
                    // A resting page to the left of the middle moves the date back one day in the
                    // same way.
                    boolean scroll2Back = DATE_MIDDLE > currentItem;
                    if (scroll2Back) {
                        GLogger.eSuper("onPageScrollStateChanged -scroll2Tmp ->> left");
                        GLogger.eSuper("date", "before y==" + year_c + "==m==" + month_c + "==d==" + day_c);
                        Date previousDay = DateUtils.minusOneDay(year_c, month_c, day_c);
                        //重置日期
                        final Calendar calendar = Calendar.getInstance();
                        calendar.setTime(previousDay);
                        year_c = calendar.get(Calendar.YEAR);
                        month_c = calendar.get(Calendar.MONTH) + 1;
                        day_c = calendar.get(Calendar.DAY_OF_MONTH);
                        GLogger.eSuper("date", "after y==" + year_c + "==m==" + month_c + "==d==" + day_c);
                        initCalendar(previousDay);
                        dayNumbers = dateAdapter.getDayNumbers();
                        dateAdapter.setClickTime(year_c, month_c, day_c);
                        String currentDateTitle = DateUtils.getDateTitleForDetail(year_c, month_c, day_c);
                        if (StringUtils.isToday(previousDay.getTime())) {
                            currentDateTitle = currentDateTitle + " (今天)";
                        }
                        cardlist_choiced_date_tv.setText(currentDateTitle);
                        GradePlansFragment fragment = (GradePlansFragment) mAdapter.getItem(DATE_MIDDLE);
                        // Unlike the forward branch, this one calls initData only when the
                        // fragment exists and is attached.
                        if (null != fragment && fragment.isAdded()) {
                            fragment.initData();
                        }
                    }
                    //滚动到中间位置
                    if ((DATE_MIDDLE != cardlist_content_vpager.getCurrentItem())) {
                        // Jumping back to the middle without animation keeps one page free on each
                        // side, so paging can go on in both directions without end.
                        cardlist_content_vpager.setCurrentItem(DATE_MIDDLE, false);
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * Serves the three day pages, one GradePlansFragment per position, cached in contentMap.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are the looperArr values as strings: "0", "1", "2".
            return "" + String.valueOf(looperArr.get(position));
        }

        @Override
        public int getCount() {
            return looperArr.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the cached fragment, so activity code that calls getItem(position) reaches
            // the same instance the pager shows.
            if (contentMap.containsKey(position)) {
                return contentMap.get(position);
            }
            GradePlansFragment fragment = new GradePlansFragment();
            fragment.setAttchedActivity(GradePlansActivity.this);
            contentMap.put(position, fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may hand back an existing fragment without calling getItem.
            // This binds it to the activity again and replaces the cache entry, so contentMap
            // matches what is on screen.
            Object item = super.instantiateItem(container, position);
            if (item instanceof GradePlansFragment) {
                ((GradePlansFragment) item).setAttchedActivity(GradePlansActivity.this);
                contentMap.put(position, (GradePlansFragment) item);
            }
            return item;
        }

        @Override
        public Parcelable saveState() {
            // Returns no saved state, so the adapter keeps nothing across recreation.
            return null;
        }
    }

    /**
     * Moving to a side page triggers the day shift once scrolling goes idle.
     */
    public void scroll2Position(int item, boolean smoothScroll) {
        cardlist_content_vpager.setCurrentItem(item, smoothScroll);
    }

    /**
     * Converts a date with a 1-based month into Unix seconds at 10:16:16 local time on that day.
     * The month is decremented because Calendar months start at 0, and the milliseconds left over
     * from now are dropped by the division. Used for the selected day's requests and cache keys.
     */
    private int getExecuteTimeStamp(int year_c, int month_c, int day_c) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year_c, month_c - 1, day_c, 10, 16, 16);
        Date time = calendar.getTime();
        int timeinseconds = (int) (time.getTime() / 1000);
        GLogger.dSuper("getExecuteTimeStamp", "timeinseconds--> " + timeinseconds + "  year_c-->" + year_c + " month_c-->" + month_c + " day_c-->" + day_c);
        return timeinseconds;
    }

    /**
     * Joins the timestamp and child id with a dash: 1700000000 and "42" give "1700000000-42".
     */
    public String generateKey(int timeStamp, String childId) {
        StringBuilder generateKey = new StringBuilder();
        generateKey.append(timeStamp).append("-").append(childId);
        GLogger.dSuper("generateKey", "generateKey--> " + generateKey.toString());
        return generateKey.toString();
    }

    /**
     * Loads the selected day first, then the next and previous days, each into its own pager
     * position.
     */
    private void loadCurrentDayData(int year_c, int month_c, int day_c) {
        //1.2.加载当前天的数据
        loadCurrentDay(year_c, month_c, day_c);
        //1.3.加载后一天和前一天的数据
        Date afterDay = DateUtils.addOneDay(year_c, month_c, day_c);
        Date previousDay = DateUtils.minusOneDay(year_c, month_c, day_c);
        loadAfterDay(afterDay);
        loadPreviousDay(previousDay);
    }

    /**
     * The key uses the seconds of the Date from DateUtils.minusOneDay. A cached list goes straight
     * to the left fragment; otherwise a request is sent.
     */
    private void loadPreviousDay(Date previousDay) {
        int currentTimeStamp = (int) (previousDay.getTime() / 1000);
        String genPreviousKey = generateKey(currentTimeStamp, child_id);
        if (dataMapping.containsKey(genPreviousKey)) {
            PlansListFragsBean previousBean = dataMapping.get(genPreviousKey);
            GradePlansFragment previousFragment = (GradePlansFragment) mAdapter.getItem(DATE_PREVIOUS);
            previousFragment.loadData(previousBean);
        } else {
            loadExcuteTimeList(DATE_PREVIOUS, child_id, currentTimeStamp);
        }
    }


    /**
     * 请求当前天的计划列表，有缓存时直接使用缓存
     */
    private void loadCurrentDay(int year_c, int month_c, int day_c) {
        // The cache check lets a revisited day show its stored list without a request.
        final int execute_time = getExecuteTimeStamp(year_c, month_c, day_c);
        final String genCurrentKey = generateKey(execute_time, child_id);
        if (dataMapping.containsKey(genCurrentKey)) {
            PlansListFragsBean currentBean = dataMapping.get(genCurrentKey);
            GradePlansFragment currentFrag = (GradePlansFragment) mAdapter.getItem(DATE_MIDDLE);
            currentFrag.loadData(currentBean);
        } else {
            loadExcuteTimeList(DATE_MIDDLE, child_id, execute_time);
        }
    }

    /**
     * Public entry that forces a fresh request for the selected day.
     */
    public void refreshCurrentDayPlans() {
        refreshCurrentDay(year_c, month_c, day_c);
    }

    /**
     * 重新请求当前天的计划列表
     */
    private void refreshCurrentDay(int year_c, int month_c, int day_c) {
        // Skips the cache and always requests; the response replaces the cached by-category list.
        final int execute_time = getExecuteTimeStamp(year_c, month_c, day_c);
        loadExcuteTimeList(DATE_MIDDLE, child_id, execute_time);
    }

    /**
     * The next day is always requested, with no cache check, and its result goes to the right-hand
     * page.
     */
    private void loadAfterDay(Date afterDay) {
        int currentTimeStamp = (int) (afterDay.getTime() / 1000);
        loadExcuteTimeList(DATE_AFTER, child_id, currentTimeStamp);
    }


    /**
     * Requests the first page from the by-category endpoint.
     */
    private void loadExcuteTimeList(final int position, final String child_id, final int execute_time) {
        loadExcuteTimeList(position, "https://parent-app-api.example/v1/teachplan/getlistbycategory", DEF_FIRST_PAGE, child_id, execute_time);
    }

    /**
     * 2.获取指定日期的类别计划列表
     *
     * @param position    需要加载到碎片的位置
     * @param url         http请求的url
     * @param page        请求页面
     * @param child_id    孩子的ID
     * @param execute_time 需要获取的日期的时间戳
     */
    private void loadExcuteTimeList(final int position, final String url, final int page, final String child_id, final int execute_time) {
        // execute_time, page and page_size are always sent; child_id is added only for the child
        // flag.
        Map<String, String> map = new HashMap<>();
        if(TextUtils.equals(fromflag,GradePlansActivity.GRADE_FROM_FLAG_CHILD)) {
            map.put("child_id", "" + child_id);
        }
        map.put("execute_time", "" + execute_time);
        map.put("page", "" + page);
        map.put("page_size", "" + DEF_PAGE_SIZE);
        GLogger.eSuper("map", map.toString());
        NetworkUtils.getUrl(url, map, new HttpRespondBack() {
            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                super.onRetrieveRequest(refreshTokenIsDead);
                if (!refreshTokenIsDead) {
                    loadExcuteTimeList(position, url, page, child_id, execute_time);
                } else {
                    checkUserLoggedin();
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt reads a missing ret_code as 0.
                    int ret_code = jsonObject.optInt("ret_code");
                    if (ret_code == JSONUtil.RET_CODE_SUCCESS) {
                        List<PlanCard> cardlist = PlanCard.parsePlanCardList(response);
                        GLogger.eSuper("gradedata", cardlist.toString());
                        // The key comes from the timestamp and child id captured when the request
                        // was made. A late response therefore fills the entry for the day it asked
                        // for, even if the selected date has changed since.
                        String genoutterKey = generateKey(execute_time, child_id);
                        if (TextUtils.equals("https://parent-app-api.example/v1/teachplan/getlistbycategory", url)) {
                            // For an existing entry only its by-category list is replaced; the
                            // rest of the bean is kept.
                            if (dataMapping.containsKey(genoutterKey)) {
                                dataMapping.get(genoutterKey).setSortByCategory(cardlist);
                            } else {
                                dataMapping.put(genoutterKey, new PlansListFragsBean(page, execute_time, child_id, cardlist));
                            }
                        }
                        // Hands the cached bean to the fragment at the requested position.
                        checkDataEnd(position, genoutterKey);
                    } else {
                        // Failure codes above 100000 show no toast here.
                        if (ret_code <= 100000) {
                            ToastUtils.showToast(R.string.error_try);
                        }
                    }

                } catch (JSONException e) {
                    // Malformed JSON shows a generic error and leaves the cache and pages
                    // unchanged.
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.error_try);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                e.printStackTrace();
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    /**
     * Does nothing when the key has no entry or its by-category list is null, so a page is never
     * given an empty bean.
     */
    private void checkDataEnd(int position, String genoutterKey) {
        if (dataMapping.get(genoutterKey) == null || dataMapping.get(genoutterKey).getSortByCategory() == null) {
            return;
        }
        GradePlansFragment mPreviousFragment = (GradePlansFragment) mAdapter.getItem(position);
        mPreviousFragment.loadData(dataMapping.get(genoutterKey));
    }

    /**
     * 删除mapping缓存中的数据
     */
    public void removePlanCardItem(PlanCard deleted) {
        // Targets the selected day's cache entry, keyed through getExecuteTimeStamp in the same
        // way as loadCurrentDay.
        final int timeStamp = getExecuteTimeStamp(year_c, month_c, day_c);
        final String key = generateKey(timeStamp, child_id);
        GLogger.dSuper("removePlanCardItem", "removePlanCardItem--> " + key);
        final PlansListFragsBean fragsBean = dataMapping.get(key);
        // With nothing cached, listeners are still notified so the pages can update.
        if (fragsBean == null) {
            dataremoveUpdated(deleted);
            return;
        }
        List<PlanCard> planCards = fragsBean.getSortByCategory();
        // Matches are gathered first and removed afterwards, because removing during a for-each
        // loop throws ConcurrentModificationException. Cards match by teach_plan_id, so every
        // duplicate is removed too.
        List<PlanCard> delListSort = new ArrayList<>();
        if (planCards != null && !planCards.isEmpty()) {
            for (PlanCard card : planCards) {
                if (TextUtils.equals(deleted.getTeach_plan_id(), card.getTeach_plan_id())) {
                    delListSort.add(card);
                }
            }
            planCards.removeAll(delListSort);
        }
        delListSort.clear();
        // The same removal runs on the by-child list, reusing the cleared scratch list.
        List<PlanCard> planCardChild = fragsBean.getSortByChild();
        if (planCardChild != null && !planCardChild.isEmpty()) {
            for (PlanCard card : planCardChild) {
                if (TextUtils.equals(deleted.getTeach_plan_id(), card.getTeach_plan_id())) {
                    delListSort.add(card);
                }
            }
            planCardChild.removeAll(delListSort);
        }
        delListSort.clear();
        // Listeners are notified only after both lists are trimmed.
        dataremoveUpdated(deleted);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_grade_plans_container;
    }


    @Override
    public void onClick(View v) {
        // Back closes the activity, the date text opens the calendar dialog, and the arrows scroll
        // smoothly to a side page; the idle-state handler then shifts the date.
        switch (v.getId()) {
            case R.id.iv_head_left:
                GradePlansActivity.this.finish();
                break;
            case R.id.cardlist_choiced_date_tv:
                showCalendarDialog();
                break;
            case R.id.cardlist_leftarrow_iv:
                //滚动到前一天的页面
                scroll2Position(DATE_PREVIOUS, true);
                break;
            case R.id.cardlist_rightarrow_iv:
                //滚动到后一天的页面
                scroll2Position(DATE_AFTER, true);
                break;
            default:
                break;
        }
    }


    /**
     * 在添加完分类数据后，需要刷新当期界面的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GradePlansActivity.ADD_CATEGORY) {
            if (resultCode == RESULT_OK) {
                refreshCurrentDay(year_c, month_c, day_c);
            }
        }
    }

    /**
     * 显示日历对话框
     */
    private void showCalendarDialog() {
        // While a dialog is showing, a second one is not opened.
        if (dialog != null && dialog.isShowing())
            return;
        Date recordedDate = DateUtils.getDate(year_c, month_c, day_c);
        dialog = new CalendarDialog(mContext, recordedDate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDateSelectedBack(new CalendarDialog.onDateSelectedBack() {

            // Stores the chosen date, rebuilds the calendar and title, scrolls smoothly back to
            // the middle page and loads the three days around the chosen date.
            @Override
            public void onDateBack(int year_c, int month_c, int day_c) {
                GLogger.dSuper("onDateBack", "  year_c-->" + year_c + " month_c-->" + month_c + " day_c-->" + day_c);
                Date date = DateUtils.getDate(year_c, month_c, day_c);
                initCalendar(date);
                dayNumbers = dateAdapter.getDayNumbers();
                dateAdapter.setClickTime(year_c, month_c, day_c);
                GradePlansActivity.this.year_c = year_c;
                GradePlansActivity.this.month_c = month_c;
                GradePlansActivity.this.day_c = day_c;
                String currentDateTitle = DateUtils.getDateTitleForDetail(GradePlansActivity.this.year_c, GradePlansActivity.this.month_c, GradePlansActivity.this.day_c);
                if (StringUtils.isToday(date.getTime())) {
                    currentDateTitle = currentDateTitle + " (今天)";
                }
                cardlist_choiced_date_tv.setText(currentDateTitle);
                //滚动当前页面，并加载数据
                cardlist_content_vpager.setCurrentItem(DATE_MIDDLE, true);
                loadCurrentDayData(year_c, month_c, day_c);
            }
        });
        dialog.show();
    }

    /**
     * Dismisses an open dialog and empties the day cache, listener list and fragment map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在活动摧毁的时候要清空数据
        if (dialog != null) {
            dialog.dismiss();
        }
        if (dataMapping != null) {
            dataMapping.clear();
        }
        if (callbackList != null) {
            callbackList.clear();
        }
        if (contentMap != null) {
            contentMap.clear();
        }
        GLogger.dSuper(TAG, "onDestroy");
    }

    /**
     * 初始化日历，初始化DateAdapter
     */
    private void initCalendar(Date date) {
        // Formats and splits the date: "2024-3-9" gives 2024, 3 and 9, stored as both the selected
        // and the current date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date); //当期日期
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);
        currentYear = year_c;
        currentMonth = month_c;
        currentDay = day_c;
        sc = new SpecialCalendar();
        getCalendar(year_c, month_c);
        week_num = getWeeksOfMonth();
        currentNum = week_num;
        // Week of the month for day_c. The first week holds days 1 to 7 - dayOfWeek, where
        // dayOfWeek is the weekday of the 1st; a value of 7 uses day_c / 7 + 1 instead. Example
        // with dayOfWeek 3: day 10 is past 4, and 10 - 4 = 6 is not a multiple of 7, so week 6 / 7
        // + 2 = 2; day 11 gives 7, a multiple, so 7 / 7 + 1 = 2; day 12 gives week 3.
        if (dayOfWeek == 7) {
            week_c = day_c / 7 + 1;
        } else {
            if (day_c <= (7 - dayOfWeek)) {
                week_c = 1;
            } else {
                if ((day_c - (7 - dayOfWeek)) % 7 == 0) {
                    week_c = (day_c - (7 - dayOfWeek)) / 7 + 1;
                } else {
                    week_c = (day_c - (7 - dayOfWeek)) / 7 + 2;
                }
            }
        }
        currentWeek = week_c;
        // getCurrent may roll currentYear, currentMonth and currentWeek into a neighbouring month
        // before the adapter is built from them.
        getCurrent();
        dateAdapter = new DateAdapter(mContext, this.getResources(), currentYear, currentMonth, currentWeek, currentNum, selectPostion, currentWeek == 1);
        // Resets the click time shared by all DateAdapter instances; callers that want a day
        // marked call setClickTime afterwards.
        DateAdapter.clickTime = -1L;
    }

    /**
     * 得到某年的某月的天数且这月的第一天是星期几
     */
    public void getCalendar(int year, int month) {
        // Fills the fields that getWeeksOfMonth() and getLastDayOfWeek read, so it must run before
        // them.
        isLeapyear = sc.isLeapYear(year);              //是否为闰年
        daysOfMonth = sc.getDaysOfMonth(isLeapyear, month); //某月的总天数
        dayOfWeek = sc.getWeekdayOfMonth(year, month);      //某月第一天为星期几
    }

    /**
     * 得到本月有多少周
     */
    public int getWeeksOfMonth() {
        // Counts the leading cells before day 1 (none when the 1st has weekday 7), then rounds up
        // to whole weeks. For example, 31 days with 3 leading cells make 34, and 34 % 7 = 6, so 4
        // + 1 = 5 weeks; 28 days with none make exactly 4.
        int preMonthRelax = dayOfWeek;
        if (dayOfWeek == 7) {
            preMonthRelax = 0;
        }
        if ((daysOfMonth + preMonthRelax) % 7 == 0) {
            weeksOfMonth = (daysOfMonth + preMonthRelax) / 7;
        } else {
            weeksOfMonth = ((daysOfMonth + preMonthRelax) / 7) + 1;
        }
        return weeksOfMonth;
    }

    /**
     * 得到当前的日期
     */
    public void getCurrent() {
        // Past the last week, the view moves to week 1 of the next month. On the last week it does
        // the same unless the month's last day has weekday 6. Below week 1 it moves to the
        // previous month's next-to-last week. December rolls into January of the next year, and
        // January back into December.
        if (currentWeek > currentNum) {
            if (currentMonth + 1 <= 12) {
                currentMonth = currentMonth + 1;
            } else {
                currentMonth = 1;
                currentYear = currentYear + 1;
            }
            currentWeek = 1;
            currentNum = getWeeksOfMonth(currentYear, currentMonth);
        } else if (currentWeek == currentNum) {
            int lastDayWeek = getLastDayOfWeek(currentYear, currentMonth);
            if (lastDayWeek != 6) {
                if (currentMonth + 1 <= 12) {
                    currentMonth = currentMonth + 1;
                } else {
                    currentMonth = 1;
                    currentYear = currentYear + 1;
                }
                currentWeek = 1;
                currentNum = getWeeksOfMonth(currentYear, currentMonth);
            }
        } else if (currentWeek < 1) {
            if (currentMonth - 1 >= 1) {
                currentMonth = currentMonth - 1;
            } else {
                currentMonth = 12;
                currentYear = currentYear - 1;
            }
            currentNum = getWeeksOfMonth(currentYear, currentMonth);
            currentWeek = currentNum - 1;
        }
    }

    /**
     * 得到某年某月有多少周
     */
    public int getWeeksOfMonth(int year, int month) {
        // Same rounding as getWeeksOfMonth() but for any year and month; it also overwrites the
        // weeksOfMonth field.
        int preMonthRelax = getWhichDayOfWeek(year, month);
        int daysOfMonth = sc.getDaysOfMonth(sc.isLeapYear(year), month);
        if (preMonthRelax == 7) {
            preMonthRelax = 0;
        }
        if ((daysOfMonth + preMonthRelax) % 7 == 0) {
            weeksOfMonth = (daysOfMonth + preMonthRelax) / 7;
        } else {
            weeksOfMonth = ((daysOfMonth + preMonthRelax) / 7) + 1;
        }
        return weeksOfMonth;
    }

    /**
     * 得到某年某月的第一天是星期几
     */
    public int getWhichDayOfWeek(int year, int month) {
        return sc.getWeekdayOfMonth(year, month);
    }

    /**
     * 得到某年某月的最后一天是星期几
     */
    public int getLastDayOfWeek(int year, int month) {
        // Gets the month's length from the isLeapyear flag left by the last getCalendar call.
        return sc.getWeekDayOfLastMonth(year, month, sc.getDaysOfMonth(isLeapyear, month));
    }


    @Override
    public void onScrollY(int y) {
        // Moves the top header with the list's scroll offset.
        rl_plans_container_top.setTranslationY(y);
    }

    @Override
    public void onPagerScroll() {
        // Slides the header back to offset 0 over 100 ms from wherever it is now.
        ObjectAnimator anim = ObjectAnimator.ofFloat(rl_plans_container_top, "translationY", rl_plans_container_top.getTranslationY(), 0);
        anim.setDuration(100);
        anim.start();
    }
}
