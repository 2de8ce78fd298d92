/*
 * Shows a child's task cards one day at a time in a three-page pager whose pages hold the
 * previous, selected and next day. The selected date lives in year_c, month_c and day_c, and arrow
 * taps, the calendar dialog and pager callbacks change it. After each change, loadCurrentDayData
 * fills every page from the dataMapping cache or from a network request keyed by a Unix-seconds
 * timestamp. When an arrow scroll settles on an outer page, the date moves by one day and the
 * pager snaps back to the middle, so the middle page always stands for the selected date.
 * initCalendar rebuilds the week-strip DateAdapter for each new date.
 */
package com.jalmeza.android.parent.ui.tasklist;

import android.os.Bundle;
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
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.tasklist.TaskCardListFragBean;
import com.jalmeza.android.parent.fragment.tasklist.TaskCardFragment;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.SpecialCalendar;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.NewViewPager;
import com.jalmeza.android.parent.widget.dialog.CalendarDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 任务卡片
 * */
public class TaskListCardActivity extends BaseActivity implements View.OnClickListener {
	/**前一天**/
	private static final int DATE_PREVIOUS = 0;
	/**当天**/
	private static final int DATE_MIDDLE = 1;
	/**后一天**/
	private static final int DATE_AFTER = 2;
	/**默认本月份一个月内的天数**/
	private static final int DEFAULT_MAP_CAPICITY = 31;
	
	/**
	 * Gesture paging is switched off in initView, so this pager only moves through the
	 * scroll2Position and setCurrentItem calls made in this class.
	 */
	@BindView(R.id.cardlist_content_vpager)NewViewPager cardlist_content_vpager;
	@BindView(R.id.cardlist_rlay)RelativeLayout cardlist_rlay;
	@BindView(R.id.cardlist_leftarrow_iv)ImageView cardlist_leftarrow_iv;
	@BindView(R.id.cardlist_rightarrow_iv)ImageView cardlist_rightarrow_iv;
	@BindView(R.id.cardlist_choiced_date_tv)TextView cardlist_choiced_date_tv;
	/**时间适配器**/
	private DateAdapter dateAdapter;
	/**pager 的三个页面位置**/
	private static List<Integer> looperArr = new ArrayList<>(3);
	/**
	 * Kept so that showCalendarDialog can refuse to open a second dialog and onDestroy can dismiss
	 * one that is still open.
	 */
	private CalendarDialog dialog;
	private SpecialCalendar sc = null;
	private boolean isLeapyear = false; // 是否为闰年
	private String currentDate = ""; // 当前年月日
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	private int week_c = 0;
	private int week_num = 0; // 当前日历所含周数
	private int daysOfMonth = 0; // 某月的天数
	private int dayOfWeek = 0; // 具体某一天是星期几
	private int weeksOfMonth = 0;// 一个月有几周
	/**
	 * These hold the week-strip position handed to DateAdapter. getCurrent may move them to the
	 * neighbouring month when the selected week straddles a month boundary, while year_c, month_c
	 * and day_c stay on the selected date.
	 */
	private int currentYear, currentMonth, currentDay, currentWeek, currentNum;
	/**选中的时间位置**/
	private int selectPostion = 0;
	/**选中的一周数字**/
	private String[] dayNumbers = new String[7];

	/**
	 * Maps each pager position (0 to 2) to its fragment instance. MyAdapter fills it so that the
	 * load methods reach the same fragment the pager shows.
	 */
	private HashMap<Integer, BaseFragment> contentMap = new HashMap<>();
	/**
	 * Caches fetched task lists, keyed by execute_time in seconds. Access order only changes the
	 * iteration order. Nothing here removes entries, so each fetched day stays cached for the
	 * activity's life and later visits skip the request.
	 */
	protected HashMap<Integer, TaskCardListFragBean> dataMapping = new LinkedHashMap<>(DEFAULT_MAP_CAPICITY, 0.75f, true);

	private String headTitle;
	private MyAdapter mAdapter;
	private int selectedPagerPosition = 1;
	/**
	 * Must be set before any uncached load, because every request reads its child id.
	 */
	public BabyInfo babyinfo;
	/**仅显示三个时段**/
	static{
		looperArr.clear();
		// List.add(index, element) only accepts an index up to the current size, so these three
		// calls must run in this order to build [0, 1, 2].
		looperArr.add(DATE_PREVIOUS, 0);
		looperArr.add(DATE_MIDDLE, 1);
		looperArr.add(DATE_AFTER, 2);
	}

	@Override
	protected HeadTabView.HeadView getHeadType() {
		return HeadTabView.HeadView.SHOW;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initView and initData because the first loads in initFrags send this child's
		// id.
		babyinfo = (BabyInfo) getIntent().getSerializableExtra("transfer_flag_child_details");
		initView();
		initData();
	}
	
	private void initView(){
		iv_head_left.setVisibility(View.VISIBLE);
		iv_head_left.setOnClickListener(this);

		tvHeadMiddle.setVisibility(View.VISIBLE);
		tvHeadMiddle.setText(R.string.common_str_taskcardlist);

		cardlist_choiced_date_tv.setOnClickListener(this);
		cardlist_content_vpager.setScanScroll(false);//禁止手势滑动，切换由箭头和日历触发
		
		//时间
		initCalendar(new Date());
		// initCalendar must run first, because it replaces dateAdapter for the given date.
		dayNumbers = dateAdapter.getDayNumbers();
		
		// On this first call initCalendar has already built the adapter with selectPostion 0, so
		// the today position only reaches later rebuilds.
		selectPostion = dateAdapter.getTodayPosition();
		headTitle = DateUtils.getDateTitleForDetail(year_c, month_c, day_c);//当日
		cardlist_choiced_date_tv.setText(headTitle);

		cardlist_rightarrow_iv.setOnClickListener(this);
		cardlist_leftarrow_iv.setOnClickListener(this);
	}
	
	@Override
	protected void initData(){
		initFrags();
	}

	private void initFrags() {
		mAdapter = new MyAdapter(getSupportFragmentManager());
		cardlist_content_vpager.setAdapter(mAdapter);
		// This runs before the listener is attached, so the jump triggers no reload. The explicit
		// load below fills all three pages once.
		cardlist_content_vpager.setCurrentItem(DATE_MIDDLE, false);

		// Calls getItem before the pager has laid out its pages. Because MyAdapter caches what
		// getItem returns, the fragments filled here are the ones the pager later attaches.
		loadCurrentDayData(year_c, month_c, day_c);
		cardlist_content_vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Fires for arrow scrolls and for the snap back to the middle. Example: on a
				// month's last day, the right arrow selects page 2 and reloads around that same
				// day. On idle the date becomes the next month's first day, and the snap back
				// selects page 1, which loads the last day, the first and the second into pages 0,
				// 1 and 2.
				GLogger.eSuper("onPageSelected-->"+position);
				selectedPagerPosition = position;
				loadCurrentDayData(year_c, month_c, day_c);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Date shifting waits for IDLE so that it runs once per scroll, after the
				// animation has landed on an outer page.
				if(state == ViewPager.SCROLL_STATE_IDLE){
					int currentItem = cardlist_content_vpager.getCurrentItem();
					GLogger.eSuper("onPageScrollStateChanged -currentItem ->>" + currentItem);
					// The pager landed on the next-day page, so the selected date moves forward
					// one day.
					if(DATE_MIDDLE < currentItem){
						GLogger.eSuper("onPageScrollStateChanged -scroll2Tmp ->> right");
						GLogger.eSuper("date","before"+" y=="+year_c+"=="+"m=="+month_c+"=="+"d=="+day_c);
						Date date = DateUtils.addOneDay(year_c, month_c, day_c);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date);
						year_c=calendar.get(Calendar.YEAR);
						// Calendar.MONTH is zero-based, while year_c, month_c and day_c use months
						// 1 to 12.
						month_c=calendar.get(Calendar.MONTH)+1;
						day_c=calendar.get(Calendar.DAY_OF_MONTH);
						GLogger.eSuper("date","after"+" y=="+year_c+"=="+"m=="+month_c+"=="+"d=="+day_c);
						/**根据新日期重建日历**/
						initCalendar(date);
						/**选中的一周数字**/
						dayNumbers = dateAdapter.getDayNumbers();
						dateAdapter.setClickTime(year_c, month_c, day_c);
						cardlist_choiced_date_tv.setText(DateUtils.getDateTitleForDetail(year_c, month_c, day_c));
						
						TaskCardFragment item = (TaskCardFragment) mAdapter.getItem(DATE_MIDDLE);
						// initData runs on the middle fragment before the snap back below reloads
						// all three pages for the new date.
						item.initData();
					}
					// The pager landed on the previous-day page, so the same steps run with the
					// date moved back one day.
					if(DATE_MIDDLE > currentItem){
						GLogger.eSuper("onPageScrollStateChanged -scroll2Tmp ->> left");
						GLogger.eSuper("date","before"+" y=="+year_c+"=="+"m=="+month_c+"=="+"d=="+day_c);
						Date date = DateUtils.minusOneDay(year_c, month_c, day_c);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date);
						year_c=calendar.get(Calendar.YEAR);
						month_c=calendar.get(Calendar.MONTH)+1;
						day_c=calendar.get(Calendar.DAY_OF_MONTH);
						GLogger.eSuper("date","after"+" y=="+year_c+"=="+"m=="+month_c+"=="+"d=="+day_c);
						/**根据新日期重建日历**/
						initCalendar(date);
						/**选中的一周数字**/
						dayNumbers = dateAdapter.getDayNumbers();
						dateAdapter.setClickTime(year_c, month_c, day_c);
						cardlist_choiced_date_tv.setText(DateUtils.getDateTitleForDetail(year_c, month_c, day_c));

						TaskCardFragment item = (TaskCardFragment) mAdapter.getItem(DATE_MIDDLE);
						item.initData();
					}
					
					// Snapping back without animation fires onPageSelected(DATE_MIDDLE), which
					// reloads the three pages around the new date. Keeping the middle page as the
					// selected date gives both arrows a neighbour page to move to.
					if(cardlist_content_vpager.getCurrentItem() != DATE_MIDDLE){
						cardlist_content_vpager.setCurrentItem(DATE_MIDDLE, false);
					}
				}
			}
		});
	}
	
	/**
	 * An animated move to an outer page ends in onPageScrollStateChanged, which then shifts the
	 * date.
	 */
	public void scroll2Position(int position, boolean animate){
		cardlist_content_vpager.setCurrentItem(position, animate);
	}
	

	private int getExecuteTimeStamp(int year_c, int month_c, int day_c){
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, hence month_c - 1. The fixed 10:16:16 local time gives
		// the same key for every call on the same day. The milliseconds left over from getInstance
		// are dropped by the division by 1000.
		calendar.set(year_c, month_c - 1, day_c, 10, 16, 16);

		int timeinseconds = (int) (calendar.getTime().getTime() / 1000);
		GLogger.dSuper("getExecuteTimeStamp", "timeinseconds--> "+timeinseconds+"  year_c-->"+year_c+" month_c-->"+month_c+" day_c-->"+day_c);
		return timeinseconds;
	}
	
	/**
	 * The middle page's key comes from getExecuteTimeStamp, while the neighbour pages' keys come
	 * straight from the Date objects that DateUtils returns. Each page therefore has its own cache
	 * key and its own request.
	 */
	private void loadCurrentDayData(int year_c,int month_c,int day_c){
		loadCurrentDay(year_c, month_c, day_c);
		Date nextDay = DateUtils.addOneDay(year_c, month_c, day_c);
		loadPreviousDay(DateUtils.minusOneDay(year_c, month_c, day_c));
		loadAfterDay(nextDay);
	}

	private void loadPreviousDay(Date date) {
		int previousDaySeconds = (int) (date.getTime() / 1000);
		// A hit fills the page from memory. A miss sends a request whose success handler both
		// fills the page and stores the result here.
		if(dataMapping.containsKey(previousDaySeconds)){
			TaskCardListFragBean taskCardListFragBean = dataMapping.get(previousDaySeconds);
			TaskCardFragment item = (TaskCardFragment) mAdapter.getItem(DATE_PREVIOUS);
			item.loadData(previousDaySeconds, taskCardListFragBean);
		}else{
			loadExcuteTimeList(DATE_PREVIOUS, babyinfo.getChild_id(), previousDaySeconds);
		}
	}

	private void loadCurrentDay(int year_c, int month_c, int day_c){
		int currentDaySeconds = getExecuteTimeStamp(year_c, month_c, day_c);
		if(dataMapping.containsKey(currentDaySeconds)){
			TaskCardListFragBean taskCardListFragBean = dataMapping.get(currentDaySeconds);
			TaskCardFragment item = (TaskCardFragment) mAdapter.getItem(DATE_MIDDLE);
			item.loadData(currentDaySeconds, taskCardListFragBean);
		}else{
			loadExcuteTimeList(DATE_MIDDLE, babyinfo.getChild_id(), currentDaySeconds);
		}
	}
	
	private void loadAfterDay(Date date){
		int nextDaySeconds = (int) (date.getTime() / 1000);
		if(dataMapping.containsKey(nextDaySeconds)){
			TaskCardListFragBean taskCardListFragBean = dataMapping.get(nextDaySeconds);
			TaskCardFragment item = (TaskCardFragment) mAdapter.getItem(DATE_AFTER);
			item.loadData(nextDaySeconds, taskCardListFragBean);
		}else{
			loadExcuteTimeList(DATE_AFTER, babyinfo.getChild_id(), nextDaySeconds);
		}
	}
	
	/**查询某天的任务卡片列表。
	 * @param position 加载到哪个页面
	 * @param child_id 查询哪个婴儿的
	 * @param finalExecute_time 查询哪天的时间戳
	 *
	 * */
	private void loadExcuteTimeList(final int position,final String child_id, final int finalExecute_time){
		// execute_time is the day's key in Unix seconds. The same value keys dataMapping when the
		// response comes back.
		Map<String, String> map = new HashMap<String, String>();
		map.put("child_id", ""+child_id);
		map.put("execute_time",""+finalExecute_time);
		String url = "https://parent-app-api.example/v1/teachplan/getteachplanlist";
		NetworkUtils.getUrl(url, map, new HttpRespondBack(){
			@Override
			protected void onRetrieveRequest(boolean refreshTokenIsDead) {
				super.onRetrieveRequest(refreshTokenIsDead);
				// If the refresh token is still live, the same request is repeated with the same
				// arguments. Otherwise checkUserLoggedin handles the session and the page stays
				// unfilled.
				if(!refreshTokenIsDead){
					loadExcuteTimeList(position, child_id, finalExecute_time);
				}else{
					checkUserLoggedin();
				}
			}
			
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				try {
					JSONUtil.respResultParse(response, TaskCardListFragBean.class,
					new JSONUtil.OnRespResultListener<TaskCardListFragBean>() {

						@Override
						public void success(TaskCardListFragBean respresult) throws Exception {
							// A null result leaves the page as it was and caches nothing, so the
							// day is requested again on its next load.
							if(respresult == null){
								ToastUtils.showToast(R.string.error_try);
								return;
							}
							// position and finalExecute_time are the values captured when this
							// request was sent.
							TaskCardFragment item = (TaskCardFragment) mAdapter.getItem(position);
							item.loadData(finalExecute_time, respresult);
							dataMapping.put(finalExecute_time,respresult);
						}
						@Override
						public void failure(int code, String message)  {
							GLogger.dSuper("failure","code-->"+code+" "+"message-->"+message);
							// Codes up to 100000 show a retry toast. Larger codes show nothing
							// unless the branch below handles them.
							if(code <= 100000){
								ToastUtils.showToast(R.string.error_try);
							}
							// This code exceeds 100000, so the toast above is skipped. Instead an
							// empty bean is shown and cached, so the day counts as loaded and is
							// not requested again.
							if(code == 201005){
								TaskCardFragment item = (TaskCardFragment) mAdapter.getItem(position);
								TaskCardListFragBean taskCardListFragBean = new TaskCardListFragBean();
                                item.loadData(finalExecute_time, taskCardListFragBean);
								dataMapping.put(finalExecute_time,taskCardListFragBean);
							}
						}
					});
				}catch (Exception e) {
					e.printStackTrace();
					// Parse errors, and exceptions thrown from success or failure, land here and
					// only show a toast.
					ToastUtils.showToast(R.string.error_try);
				}
			}
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				e.printStackTrace();
				// A network failure neither fills the page nor caches anything, so the next load
				// of that day retries.
				ToastUtils.showToast(R.string.error_try);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_head_left:
				finish();
				break;
			case R.id.cardlist_choiced_date_tv:
				showCalendarDialog();
				break;
			case R.id.cardlist_leftarrow_iv:
				scroll2Position(DATE_PREVIOUS, true);
				break;
			case R.id.cardlist_rightarrow_iv:
				scroll2Position(DATE_AFTER,true);
				break;
		}
	}

	/**加载月历View**/
	private void showCalendarDialog(){
		// Stops a second tap from stacking another dialog on top of the open one.
		if(dialog != null && dialog.isShowing()) return;
		dialog = new CalendarDialog(mContext);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnDateSelectedBack(new CalendarDialog.onDateSelectedBack() {
            @Override
            public void onDateBack(int year_c,int month_c,int day_c) {
                GLogger.dSuper("onDateBack","  year_c-->"+year_c+" month_c-->"+month_c+" day_c-->"+day_c);
                // initCalendar resets year_c, month_c and day_c from this Date. The assignments
                // below then set them straight from the callback's arguments.
                Date date = DateUtils.getDate(year_c, month_c, day_c);
                /**根据新日期重建日历**/
                initCalendar(date);
                /**选中的一周数字**/
                dayNumbers = dateAdapter.getDayNumbers();
                /**当前选中的时间**/
                dateAdapter.setClickTime(year_c, month_c, day_c);

                // Later arrow scrolls step from these fields, so they must hold the picked date
                // before the load below.
                TaskListCardActivity.this.year_c = year_c;
                TaskListCardActivity.this.month_c = month_c;
                TaskListCardActivity.this.day_c = day_c;
               
                cardlist_choiced_date_tv.setText(DateUtils.getDateTitleForDetail(TaskListCardActivity.this.year_c, TaskListCardActivity.this.month_c, TaskListCardActivity.this.day_c));
                
                //切换到中间页
                cardlist_content_vpager.setCurrentItem(DATE_MIDDLE, true);
                //然后加载数据
                loadCurrentDayData(TaskListCardActivity.this.year_c, TaskListCardActivity.this.month_c, TaskListCardActivity.this.day_c);
                
             }
        });
		dialog.show();
	}
	
	/**
	 * Always three pages with one fragment each. getItem and instantiateItem both write
	 * contentMap, so the activity's getItem calls return the attached fragment.
	 */
	public class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are just the position numbers 0, 1 and 2.
			return ""+looperArr.get(position);
		}

		@Override
		public int getCount() {
			return looperArr.size();//仅显示三个时段
		}

		@Override
		public Fragment getItem(int position) {
			// Reusing the cached instance keeps one fragment per position, so data loaded through
			// getItem lands on the fragment the pager displays.
			if(contentMap.containsKey(position)){
				return contentMap.get(position);
			}else{
				//首次使用时创建并缓存
				TaskCardFragment tcFragment = new TaskCardFragment();
				tcFragment.setAttchedActivity(TaskListCardActivity.this);
				contentMap.put(position, tcFragment);
				return tcFragment;
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			//记录实际挂载的页面（含系统恢复的页面）
			TaskCardFragment fragment = (TaskCardFragment) super.instantiateItem(container, position);
			// After a restore, FragmentPagerAdapter returns the fragment the FragmentManager kept
			// instead of calling getItem. Storing it here replaces any instance getItem created,
			// and the activity link is set again.
			fragment.setAttchedActivity(TaskListCardActivity.this);
			contentMap.put(position, fragment);
			return fragment;
		}
		
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a still-open dialog so its window does not outlive the activity.
		if(dialog != null) dialog.dismiss();
	}
	
	
	
	/**根据时间加载日历**/
	private void initCalendar(Date date) {
		// 获取当前的年月日
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
		// The unpadded pattern gives a year-month-day string that splits into three int parts,
		// with the month from 1 to 12.
		currentDate = format.format(date);

		// 初始化时间
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);

		currentYear = year_c;
		currentMonth = month_c;
		currentDay = day_c;

		// 计算是星期几
		sc = new SpecialCalendar();
		// Sets the isLeapyear, daysOfMonth and dayOfWeek fields, which getWeeksOfMonth() and the
		// week calculation below read.
		getCalendar(year_c, month_c);

		week_num = getWeeksOfMonth();// 当前日历所含周数
		currentNum = week_num;

		// week_c is the row of day_c in the month grid, with 7 - dayOfWeek days in the first row.
		// Example: with dayOfWeek 3 and day 10, 10 > 4 and (10 - 4) % 7 = 6, so week_c = 6 / 7 + 2
		// = 2. Day 11 gives 7 % 7 = 0, so week_c = 7 / 7 + 1 = 2.
		if (dayOfWeek == 7) {
			week_c = day_c / 7 + 1;
		} else {
			if (day_c > 7 - dayOfWeek) {
				if ((day_c - (7 - dayOfWeek)) % 7 == 0) {
					week_c = (day_c - (7 - dayOfWeek)) / 7 + 1;
				} else {
					week_c = (day_c - (7 - dayOfWeek)) / 7 + 1 + 1;
				}
			} else {
				week_c = 1;
			}
		}

		currentWeek = week_c;

		// May move currentWeek, currentMonth and currentYear across a month boundary before they
		// reach the adapter.
		getCurrent(); // 判断当前

		/**日期适配器**/
		dateAdapter = new DateAdapter(mContext, this.getResources(), currentYear,
				currentMonth, currentWeek, currentNum, selectPostion, currentWeek == 1);
		/**重置点击时间**/
		DateAdapter.clickTime = -1;
	}

	/**
	 * 判断是否为闰年和计算月天数
	 */
	public void getCalendar(int year, int month) {
		isLeapyear = sc.isLeapYear(year); // 是否为闰年
		daysOfMonth = sc.getDaysOfMonth(isLeapyear, month); // 某月的总天数
		dayOfWeek = sc.getWeekdayOfMonth(year, month); // 某月第一天为星期几
	}

	/**
	 * 计算月共有几周
	 */
	public int getWeeksOfMonth() {
		// Counts the leading cells from the previous month; dayOfWeek 7 adds none. Weeks are the
		// ceiling of (days + leading cells) / 7. Example: 31 days with 3 leading cells gives 34,
		// so 34 / 7 + 1 = 5. 28 days with none gives exactly 4.
		int preMonthRelax = 0;
		if (dayOfWeek != 7) {
			preMonthRelax = dayOfWeek;
		}

		if ((daysOfMonth + preMonthRelax) % 7 == 0) {
			weeksOfMonth = (daysOfMonth + preMonthRelax) / 7;
		} else {
			weeksOfMonth = (daysOfMonth + preMonthRelax) / 7 + 1;
		}
		return weeksOfMonth;
	}
	/**
	 * Normalises the week-strip position. A week past the month's last moves to week 1 of the next
	 * month. The last week moves there too, unless the month's last day falls on weekday 6. A week
	 * below 1 moves to the previous month. December wraps to January of the next year, and January
	 * wraps back to December.
	 */
	public void getCurrent() {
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
			if (getLastDayOfWeek(currentYear, currentMonth) != 6) {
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
			// Lands on the second-to-last week of the previous month.
			currentWeek = currentNum - 1;
		}
	}
	/**
	 * Uses the same ceiling count as getWeeksOfMonth() but works for any month, using locals
	 * instead of the dayOfWeek and daysOfMonth fields. It still overwrites the weeksOfMonth field.
	 */
	public int getWeeksOfMonth(int yearc, int monthc) {

		int preMonthRelax = 0;
		int dayOfWeek = getWhichDayOfWeek(yearc, monthc);
		int daysOfMonth = 0;
		daysOfMonth = sc.getDaysOfMonth(sc.isLeapYear(yearc), monthc);
		if (dayOfWeek != 7) {
			preMonthRelax = dayOfWeek;
		}

		if ((daysOfMonth + preMonthRelax) % 7 == 0) {
			weeksOfMonth = (daysOfMonth + preMonthRelax) / 7;
		} else {
			weeksOfMonth = (daysOfMonth + preMonthRelax) / 7 + 1;
		}
		return weeksOfMonth;
	}

	/**
	 * 
	 * 返回当前月份1号位于周几
	 * 
	 * @param year
	 *          年份
	 * @param month
	 *          月份
	 * @return 当前月份1号位于周几
	 */
	public int getWhichDayOfWeek(int year, int month) {
		return sc.getWeekdayOfMonth(year, month);
	}

	/**
	 * @param year
	 * @param month
	 * @return 返回当前月最后一天是周几
	 */
	public int getLastDayOfWeek(int year, int month) {
		// Passes the month's day count so that SpecialCalendar can give the weekday of that last
		// day, which getCurrent compares with 6.
		return sc.getWeekDayOfLastMonth(year, month,
				sc.getDaysOfMonth(isLeapyear, month));
	}

	@Override
	protected int provideContentViewId() {
		// This layout must contain the five views that TaskListCardActivity_ViewBinding looks up.
		return R.layout.activity_tasklist_card;
	}

}
