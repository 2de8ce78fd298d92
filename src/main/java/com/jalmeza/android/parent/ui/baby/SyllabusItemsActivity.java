/*
 * Shows one course category's items for one child as a paged list that three filters can narrow:
 * age bracket, required or optional, and reached or not. Setup reads the category, child and
 * optional age list from the intent, builds the two fixed filter menus, and either uses the passed
 * age list or fetches one. Both paths end in onRefresh. Every filter pick, pull-down and initial
 * load goes through onRefresh, which bumps requestSeq and reloads page 1, while bottom scrolling
 * appends later pages. Callbacks carrying an older requestSeq value are ignored, so results from
 * superseded filters never reach the list.
 */
package com.jalmeza.android.parent.ui.baby;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.babyinfo.SyllabusItemsAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.chart.AgeBracket;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.mybaby.CourseCategory;
import com.jalmeza.android.parent.bean.mybaby.ScheduleItem;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.AgePopupWindowPlus;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.TwoPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the header back icon and the three filter buttons, and for the pull-down
 * gesture, which reloads from page 1.
 */
public class SyllabusItemsActivity extends BaseActivity implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener {
    /**
     * Items requested per page. A response with at least this many items is taken to mean more
     * pages may follow; a shorter one ends paging.
     */
    private final int page_size = 20;

    @BindView(R.id.loading_no_content)
    ViewGroup loading_no_content;

    @BindView(R.id.lv_mong_fragment)
    ListView lv_mong_fragment;

    @BindView(R.id.srl_pull_push)
    SwipeRefreshLayout srl_pull_push;

    @BindView(R.id.rl_syllabus_age)
    RelativeLayout rl_syllabus_age;

    @BindView(R.id.tv_age_check)
    TextView tv_age_check;

    @BindView(R.id.iv_category_arrow)
    ImageView iv_category_arrow;

    @BindView(R.id.rl_syllabus_mid)
    RelativeLayout rl_syllabus_mid;

    @BindView(R.id.tv_syllabus_mid)
    TextView tv_syllabus_mid;

    @BindView(R.id.iv_syllabus_mid)
    ImageView iv_syllabus_mid;

    @BindView(R.id.rl_syllabus_required)
    RelativeLayout rl_syllabus_required;

    @BindView(R.id.tv_syllabus_required)
    TextView tv_syllabus_required;

    @BindView(R.id.iv_syllabus_required)
    ImageView iv_syllabus_required;

    @BindView(R.id.view_syllabus_line)
    View view_syllabus_line;

    /**
     * A single footer row reused for both the "loading" and the "no more" states. It is added and
     * removed as paging state changes, and its two child views are cached in tv_load_text and
     * progressbar.
     */
    private View footView;
    private TextView tv_load_text;
    private ProgressBar progressbar;
    private CourseCategory currentCategory;
    private SyllabusItemsAdapter itemsAdapter;
    /**
     * One-based page of the latest request. onRefresh resets it to 1, the scroll listener
     * increments it, and a failed load rolls it back.
     */
    private int page = 1;
    /**
     * Blocks the scroll listener while a request is in flight or after the last page has arrived,
     * so reaching the bottom cannot fire a duplicate or useless request.
     */
    private boolean isLoadMore = false;
    /**
     * Generation counter. onRefresh increments it and each request captures the current value, so
     * callbacks from requests started before the latest refresh return early.
     */
    private int requestSeq = 0;
    private AgePopupWindowPlus agePopupWindow;
    private TwoPopupWindow requiredPopupWindow;
    private TwoPopupWindow reachPopupWindow;//是否达到
    /**
     * Empty means no filter. Otherwise it holds the term code of the chosen required menu entry.
     */
    private String is_optional = "";
    /**
     * Starts at "0", the term code that getTermCode gives its inserted "all" entry.
     */
    private String term_code = "0";
    /**
     * Empty means no filter. Otherwise it holds the term code of the chosen reach menu entry.
     */
    private String is_show = "";

    public static final String CURRENT_CATEGORY = "_current_category";
    private BabyInfo studentItem;
    /**
     * Comes from the intent or from getTermCode. The entry flagged as chosen supplies term_code
     * and the age label.
     */
    private List<AgeBracket> ageBrackets;
    private List<AgeBracket> requireBrackets;
    private List<AgeBracket> reachBrackets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initData because initData shows the category name at once and
        // every list request reads the child id. The list extra is cast unchecked. When it is
        // absent it stays null, and initData then fetches the brackets.
        currentCategory = (CourseCategory) getIntent().getSerializableExtra(CURRENT_CATEGORY);
        studentItem = (BabyInfo) getIntent().getSerializableExtra("_baby_info");
        ageBrackets = (List<AgeBracket>) getIntent().getSerializableExtra("_agebracket_list");
        initData();
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void initData() {
        //显示标题（中间，可能有返回）
        iv_head_left.setVisibility(View.VISIBLE);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(currentCategory.getName());
        iv_head_left.setOnClickListener(this);
        //设置下拉刷新颜色
        srl_pull_push.setColorSchemeResources(R.color.text_84c);
        srl_pull_push.setOnRefreshListener(this);
        rl_syllabus_age.setOnClickListener(this);
        rl_syllabus_mid.setOnClickListener(this);
        rl_syllabus_required.setOnClickListener(this);

        // Reach menu. Code -1 means all and becomes an empty is_show in the click handler; 1 and 0
        // are sent as they are.
        reachBrackets = new ArrayList<>();
        AgeBracket inbag = new AgeBracket();
        inbag.setTerm_code(-1);
        inbag.setValue(getString(R.string.all_in));
        reachBrackets.add(inbag);
        AgeBracket yes = new AgeBracket();
        yes.setTerm_code(1);
        yes.setValue(getString(R.string.reach_yes));
        reachBrackets.add(yes);
        AgeBracket no = new AgeBracket();
        no.setTerm_code(0);
        no.setValue(getString(R.string.reach_no));
        reachBrackets.add(no);
        // Built once here and reused on every tap of the reach button.
        reachPopupWindow = new TwoPopupWindow(mContext, view_syllabus_line, iv_syllabus_mid,reachBrackets);

        // Required menu. The codes differ from the reach menu: 0 is the "required" entry and 1 the
        // other, while -1 again means all and becomes an empty is_optional.
        requireBrackets = new ArrayList<>();
        AgeBracket inbags = new AgeBracket();
        inbags.setTerm_code(-1);
        inbags.setValue(getString(R.string.all_in));
        requireBrackets.add(inbags);
        AgeBracket yess = new AgeBracket();
        yess.setTerm_code(0);
        yess.setValue(getString(R.string.required_yes));
        requireBrackets.add(yess);
        AgeBracket nos = new AgeBracket();
        nos.setTerm_code(1);
        nos.setValue(getString(R.string.required_no));
        requireBrackets.add(nos);
        requiredPopupWindow = new TwoPopupWindow(mContext, view_syllabus_line, iv_syllabus_required,requireBrackets);

        //列表
        itemsAdapter = new SyllabusItemsAdapter(mContext);
        lv_mong_fragment.setAdapter(itemsAdapter);
        // Opens the detail screen for the tapped item, passing the item and the current category
        // along.
        lv_mong_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScheduleItem item = (ScheduleItem) lv_mong_fragment.getItemAtPosition(position);
                Intent intent = new Intent(mContext, ScheduleDetailActivity.class);
                intent.putExtra(ScheduleDetailActivity.SCHEDULE_PASS, item);
                intent.putExtra(CURRENT_CATEGORY, currentCategory);
                mContext.startActivity(intent);
            }
        });
        lv_mong_fragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Fires when the last visible row is the last row. Example: 20 rows with the first
                // visible at 12 and 8 visible gives 12 + 8 == 20, so page 2 is requested.
                // totalItemCount counts the footer when it is attached.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 1 && !isLoadMore) {
                    isLoadMore = true;
                    // The footer is added only if it is absent, so repeated triggers never attach
                    // it twice.
                    if (lv_mong_fragment.getFooterViewsCount() == 0) {
                        lv_mong_fragment.addFooterView(footView);
                        progressbar.setVisibility(View.VISIBLE);
                        tv_load_text.setText(getString(R.string.loading));
                    }
                    // Advanced before the request. onError steps it back if the load fails.
                    page++;
                    GLogger.eSuper("size", "firstVisibleItem==" + firstVisibleItem);
                    GLogger.eSuper("size", "visibleItemCount==" + visibleItemCount);
                    GLogger.eSuper("size", "totalItemCount==" + totalItemCount);
                    loadScheduleItemsList(page);
                }
            }
        });
        // Inflated before any request is made, and the text and progress views are cached for the
        // callbacks that toggle them.
        footView = LayoutInflater.from(mContext).inflate(R.layout.listview_foot, null);
        footView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tv_load_text = (TextView) footView.findViewById(R.id.tv_load_text);
        tv_load_text.setTextColor(getResources().getColor(R.color.color_text_3));
        progressbar = (ProgressBar) footView.findViewById(R.id.progressbar);

        // Two ways to get age brackets. Both end by building agePopupWindow and calling onRefresh.
        if (ageBrackets == null) {
            //加载数据
            getTermCode();
        } else {
            String ageChoose = "";
            // Scans every bracket, so if several are flagged the last one wins. The label is the
            // value plus the age unit. For the "all" entry the unit is stripped, leaving only the
            // "all" text.
            for (int i = 0; i < ageBrackets.size(); i++) {
                if (ageBrackets.get(i).isChooesed()) {
                    term_code = ageBrackets.get(i).getTerm_code() + "";
                    ageChoose = ageBrackets.get(i).getValue() + mContext.getString(R.string.age_unit);

                    if (TextUtils.equals(ageBrackets.get(i).getValue(), mContext.getString(R.string.all))) {
                        ageChoose = ageChoose
                                .replace(mContext.getString(R.string.age_unit), "");
                    }
                }
            }
            // The arrow is shown only when no bracket was chosen, in which case the label is
            // empty.
            if (TextUtils.isEmpty(ageChoose)) {
                iv_category_arrow.setVisibility(View.VISIBLE);
            } else {
                iv_category_arrow.setVisibility(View.GONE);
            }
            tv_age_check.setText(ageChoose);
            tv_age_check.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.text_52b, null));
            rl_syllabus_age.setBackgroundResource(R.drawable.corner_4dp_52b);
            //大月龄窗口
            agePopupWindow = new AgePopupWindowPlus(mContext, view_syllabus_line,
                    iv_category_arrow, ageBrackets);
            //加载课程数据
            onRefresh();
        }

    }

    //加载课程标准列表
    private void loadScheduleItemsList(final int page) {
        // Set again here because the refresh path does not set it itself, and scrolling must stay
        // blocked until this request settles.
        isLoadMore = true;
        // Captures the generation so the callbacks below can tell whether a newer refresh has
        // replaced this request.
        final int seq = requestSeq;
        // All parameters are sent as strings. Filters with no selection go out as empty strings
        // rather than being left out.
        Map<String, String> datas = new HashMap<>();
        datas.put("course_category_id", currentCategory.getCourse_category_id() + "");
        datas.put("child_id", studentItem.getChild_id() + "");
        datas.put("page", page + "");
        datas.put("page_size", page_size + "");
        datas.put("term_code", term_code); //孩子月龄课程
        datas.put("is_optional", is_optional);//课程是否必修：0=必修1=可选课，空=全部
        datas.put("is_show", is_show);       //是否达标：1=是，0=未达标，空=全部'
        GLogger.eSuper("panda", datas.toString());
        String url = "https://api.example/v1/teachplan/courselist";
        NetworkUtils.getUrl(url, datas, new HttpRespondBack() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

            }

            // Runs for every request, including superseded ones, and stops the pull-down spinner.
            @Override
            protected void onRequestAfter() {
                //设置刷新状态
                setSwipeRefreshLoadedState();
            }

            // On a token retry, the same page is requested again unless this request is stale. If
            // the refresh token is dead, control passes to checkUserLoggedin instead.
            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                super.onRetrieveRequest(refreshTokenIsDead);
                if (seq != requestSeq) {
                    return;
                }
                // Cleared before the recursive call, which sets it again at its start.
                isLoadMore = false;
                if (!refreshTokenIsDead) {
                    loadScheduleItemsList(page);
                } else {
                    checkUserLoggedin();
                }
            }

            @Override
            public void onResponse(String respond) {
                super.onResponse(respond);
                if (seq != requestSeq) {
                    return;
                }
                GLogger.eSuper("panda", "s==" + respond);
                try {
                    JSONObject jsonObject = new JSONObject(respond);
                    //200 是正常返回
                    int ret_code = jsonObject.optInt("ret_code");

                    if (ret_code == JSONUtil.RET_CODE_SUCCESS) {
                        //正常返回
                        List<ScheduleItem> itemList = ScheduleItem.parseScheduleItemList(respond);
                        // A full page means more may follow: append, unblock scrolling so the next
                        // page can load, and drop the footer.
                        if (itemList != null && itemList.size() >= page_size) {
                            loading_no_content.setVisibility(View.GONE);
                            lv_mong_fragment.setVisibility(View.VISIBLE);
                            itemsAdapter.addData(itemList);
                            isLoadMore = false;
                            if (lv_mong_fragment.getFooterViewsCount() != 0) {
                                lv_mong_fragment.removeFooterView(footView);
                            }
                        } else if (itemList != null && itemList.size() >= 0) {
                            itemsAdapter.addData(itemList);
                            isLoadMore = true;
                            if (lv_mong_fragment.getFooterViewsCount() != 0) {
                                progressbar.setVisibility(View.GONE);
                                tv_load_text.setText(getString(R.string.loading_no_more));
                            } else if (lv_mong_fragment.getFooterViewsCount() == 0) {
                                lv_mong_fragment.addFooterView(footView);
                                progressbar.setVisibility(View.GONE);
                                tv_load_text.setText(getString(R.string.loading_no_more));

                                if (page == 1 && itemList.size()==0) {
                                    lv_mong_fragment.setVisibility(View.GONE);
                                    loading_no_content.setVisibility(View.VISIBLE);
                                } else {
                                    lv_mong_fragment.setVisibility(View.VISIBLE);
                                    loading_no_content.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (lv_mong_fragment.getFooterViewsCount() != 0) {
                                lv_mong_fragment.removeFooterView(footView);
                            }
                            if (page == 1) {
                                lv_mong_fragment.setVisibility(View.GONE);
                                loading_no_content.setVisibility(View.VISIBLE);
                            } else {
                                lv_mong_fragment.setVisibility(View.VISIBLE);
                                loading_no_content.setVisibility(View.GONE);
                            }
                        }
                    } else if (ret_code <= 100000) {
                        ToastUtils.showToast(R.string.error_try);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.error_try);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (seq != requestSeq) {
                    return;
                }
                // Rolls the field back to the page before the failed one. Example: if page 3
                // fails, page becomes 2, and the next bottom scroll increments it to 3 again. The
                // parameter page shadows the field, hence the qualified name.
                if (page > 1) {
                    SyllabusItemsActivity.this.page = page - 1;
                }
                isLoadMore = false;
                e.printStackTrace();
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The counter is bumped first, so any in-flight callbacks are ignored, before the list is
        // cleared, the footer removed and paging restarted at page 1.
        requestSeq++;
        itemsAdapter.clearData();
        if (lv_mong_fragment.getFooterViewsCount() != 0) {
            lv_mong_fragment.removeFooterView(footView);
        }
        page = 1;
        loadScheduleItemsList(page);
        setSwipeRefreshLoadingState();
    }

    protected void setSwipeRefreshLoadingState() {
        if (srl_pull_push != null) {
            // Posted to the view's queue, so the spinner starts after the current UI work.
            // Disabling the layout stops a second pull while loading, and
            // setSwipeRefreshLoadedState re-enables it.
            srl_pull_push.post(new Runnable() {
                @Override
                public void run() {
                    srl_pull_push.setRefreshing(true);
                    srl_pull_push.setEnabled(false);
                }
            });
        }
    }

    /**
     * Called from each request's onRequestAfter to stop the spinner and accept pulls again. The
     * null check covers a view that was never bound.
     */
    protected void setSwipeRefreshLoadedState() {
        if (srl_pull_push != null) {
            srl_pull_push.setRefreshing(false);
            srl_pull_push.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.rl_syllabus_age:
                // agePopupWindow stays null until brackets are available, from the intent or a
                // successful getTermCode, so taps before then do nothing.
                if (agePopupWindow != null) {
                    rl_syllabus_age.setBackgroundResource(R.drawable.corner_4dp_52b);
                    // The listener is replaced on each tap. A pick formats the label the same way
                    // initData does, stores its term code and reloads from page 1.
                    agePopupWindow.setOnPopwindowClickListener(
                            new AgePopupWindowPlus.OnPopwindowClickListener() {
                                @Override
                                public void onSelectBackData(AgeBracket ageBracket) {
                                    if (ageBracket != null) {
                                        String term_age = ageBracket.getValue()
                                                + mContext.getString(R.string.age_unit);
                                        if (TextUtils.equals(ageBracket.getValue(), mContext.getString(R.string.all))) {
                                            term_age = term_age
                                                    .replace(mContext.getString(R.string.age_unit), "");
                                        }
                                        tv_age_check.setText(term_age);
                                        tv_age_check.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.text_52b, null));
                                        rl_syllabus_age.setBackgroundResource(R.drawable.corner_4dp_52b);
                                        term_code = "" + ageBracket.getTerm_code();
                                        onRefresh();
                                    }
                                }
                            });
                    agePopupWindow.show();
                }
                break;
            // A pick updates the label and is_optional, then reloads from page 1.
            case R.id.rl_syllabus_required://必修 和可选
                if (requiredPopupWindow != null) {
                    rl_syllabus_required.setBackgroundResource(R.drawable.corner_4dp_52b);
                    requiredPopupWindow.setOnPopwindowClickListener(
                            new TwoPopupWindow.OnPopwindowClickListener() {
                                @Override
                                public void onSelectBackData(AgeBracket ageBracket) {
                                    if (ageBracket != null) {
                                        tv_syllabus_required.setText(ageBracket.getValue());
                                        tv_syllabus_required.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.text_52b, null));
                                        rl_syllabus_required.setBackgroundResource(R.drawable.corner_4dp_52b);
                                        // The "all" entry's -1 becomes an empty string. Codes 0
                                        // and 1 are sent as they are.
                                        if (ageBracket.getTerm_code()>=0){
                                            is_optional = ageBracket.getTerm_code() + "";
                                        }else {
                                            is_optional = "";
                                        }
                                        onRefresh();
                                    }
                                }
                            });
                    requiredPopupWindow.show();
                }
                break;
            // A pick updates the label and is_show, then reloads from page 1.
            case R.id.rl_syllabus_mid://达标，未达标
                if (reachPopupWindow != null) {
                    rl_syllabus_mid.setBackgroundResource(R.drawable.corner_4dp_52b);
                    reachPopupWindow.setOnPopwindowClickListener(
                            new TwoPopupWindow.OnPopwindowClickListener() {
                                @Override
                                public void onSelectBackData(AgeBracket ageBracket) {
                                    if (ageBracket != null) {
                                        tv_syllabus_mid.setText(ageBracket.getValue());
                                        tv_syllabus_mid.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.text_52b, null));
                                        rl_syllabus_mid.setBackgroundResource(R.drawable.corner_4dp_52b);
                                        // Same mapping as for is_optional: -1 becomes empty, and 0
                                        // or 1 are sent unchanged.
                                        if (ageBracket.getTerm_code()>=0){
                                            is_show = ageBracket.getTerm_code() + "";
                                        }else {
                                            is_show = "";
                                        }
                                        onRefresh();
                                    }
                                }
                            });
                    reachPopupWindow.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取月龄数据列表
     */
    private void getTermCode() {
        String url = "https://api.example/v1/AnalysisPlus/getTermCode";
        NetworkUtils.getUrl(url, new HttpRespondBack() {

            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                super.onRetrieveRequest(refreshTokenIsDead);
                // Retries the whole fetch after a token refresh, or hands off to checkUserLoggedin
                // when the refresh token is dead.
                if (!refreshTokenIsDead) {
                    getTermCode();
                } else {
                    checkUserLoggedin();
                }
            }

            @Override
            public void onResponse(String respond) {
                super.onResponse(respond);

                try {
                    JSONObject jsonObject = new JSONObject(respond);

                    int ret_code = jsonObject.optInt("ret_code");

                    if (ret_code == JSONUtil.RET_CODE_SUCCESS) {
                        JSONArray array = jsonObject.optJSONArray("result");
                        // With no result array, nothing is built and no list request is made.
                        if (array != null) {

                            ageBrackets = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                AgeBracket ageBracket = AgeBracket.parseAgeBracket(object);
                                // Matched by term code. If no bracket matches, none is chosen, the
                                // label stays empty, the arrow stays visible and term_code keeps
                                // its earlier value.
                                if (ageBracket.getTerm_code() == studentItem.getTerm_code()) {
                                    ageBracket.setCurrent(true);
                                    ageBracket.setChooesed(true);
                                } else {
                                    ageBracket.setCurrent(false);
                                    ageBracket.setChooesed(false);
                                }
                                ageBrackets.add(ageBracket);
                            }
                            // Inserted at index 0 after the loop, so this "all" entry is never
                            // flagged as chosen here. Its code 0 equals the initial term_code.
                            AgeBracket ageBracket = new AgeBracket();
                            ageBracket.setValue(mContext.getString(R.string.all));
                            ageBracket.setTerm_code(0);
                            ageBrackets.add(0, ageBracket);
                            String ageChoose = "";
                            // Same selection and label rule as the branch in initData for a
                            // passed-in list.
                            for (int i = 0; i < ageBrackets.size(); i++) {
                                if (ageBrackets.get(i).isChooesed()) {
                                    term_code = ageBrackets.get(i).getTerm_code() + "";
                                    ageChoose = ageBrackets.get(i).getValue() +mContext.getString(R.string.age_unit);
                                    if (TextUtils.equals(ageBrackets.get(i).getValue(), mContext.getString(R.string.all))) {
                                        ageChoose = ageChoose
                                                .replace(mContext.getString(R.string.age_unit), "");
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(ageChoose)) {
                                iv_category_arrow.setVisibility(View.VISIBLE);
                            } else {
                                iv_category_arrow.setVisibility(View.GONE);
                            }
                            tv_age_check.setText(ageChoose);
                            tv_age_check.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.text_52b, null));
                            rl_syllabus_age.setBackgroundResource(R.drawable.corner_4dp_52b);

                            //大月龄窗口
                            agePopupWindow = new AgePopupWindowPlus(mContext, view_syllabus_line,
                                    iv_category_arrow, ageBrackets);
                            //加载课程数据
                            onRefresh();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failure shows a retry toast. agePopupWindow stays null, so the age button
            // does nothing.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_syllabus_items;
    }
}
