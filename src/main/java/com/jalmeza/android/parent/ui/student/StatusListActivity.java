/*
 * Shows the current child's status notes as a paged list with pull-to-refresh and load-more on
 * scroll. initData checks the title extra, wires the refresh layout and scroll listener, then
 * calls onRefresh for page 1. Every load goes through getStatusList, whose callback appends to the
 * adapter inherited from StatusBaseCommentActivity, switches the shared footView between loading
 * and no-more, and shows the empty-state view. The fields page and isLoadMore are shared by the
 * scroll listener, refresh and callback to choose the next page and to hold off overlapping
 * requests.
 */
package com.jalmeza.android.parent.ui.student;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.StatusBaseCommentActivity;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.status.StatusItemType;
import com.jalmeza.android.parent.bean.status.StatusNoteBaseList;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.Map;

import okhttp3.Request;

public class StatusListActivity extends StatusBaseCommentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Intent extra key for the head-bar title; a missing or empty title closes the screen.
     */
    public static String STATUS_TITLE = "_status_title";
    @BindView(R.id.srl_pull_push)
    SwipeRefreshLayout srl_pull_push;
    @BindView(R.id.ll_has_no_status)
    LinearLayout ll_has_no_status;
    @BindView(R.id.tv_status_states)
    TextView tv_status_states;
    private String titleName;

    private BabyInfo currentBabyInfo;
    private View footView;
    private TextView tv_load_text;
    private ProgressBar progressbar;

    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Page last requested, starting at 1; onRefresh resets it and the scroll listener increments
     * it before each load-more.
     */
    private int page = 1;
    /**
     * True while a request is in flight or after the last page arrived; the scroll listener
     * requests nothing while it is set.
     */
    private boolean isLoadMore = false;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_report_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {
        ll_has_no_status.setVisibility(View.GONE);
        ivHeadLeft.setVisibility(View.VISIBLE);
        ivHeadLeft.setOnClickListener(this);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        currentBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
        titleName = getIntent().getStringExtra(STATUS_TITLE);
        if (TextUtils.isEmpty(titleName)) {
            ToastUtils.showToast(mContext.getString(R.string.error_try));
            finish();
        } else {
            tvHeadMiddle.setText(titleName);
            srl_pull_push.setColorSchemeResources(R.color.text_84c);
            srl_pull_push.setOnRefreshListener(this);
            // footView is inflated once and reused, added to and removed from lv_test_result as
            // loads start and end, with its text and progress bar switched between loading and
            // no-more.
            footView = LayoutInflater.from(mContext).inflate(R.layout.listview_foot, null);
            tv_load_text = (TextView) footView.findViewById(R.id.tv_load_text);
            progressbar = (ProgressBar) footView.findViewById(R.id.progressbar);
            lv_test_result.setAdapter(mAdapter);
            lv_test_result.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    int lastInScreen = firstVisibleItem + visibleItemCount;
                    // Fires when the last row is on screen, e.g. firstVisibleItem 5 plus
                    // visibleItemCount 5 equals totalItemCount 10; requiring more than one item
                    // keeps an empty or one-row list from triggering, and isLoadMore is set first
                    // so later scroll events do nothing.
                    if (lastInScreen == totalItemCount && totalItemCount > 1 && !isLoadMore) {
                        isLoadMore = true;
                        if (lv_test_result.getFooterViewsCount() == 0) {
                            lv_test_result.addFooterView(footView);
                            progressbar.setVisibility(View.VISIBLE);
                            tv_load_text.setText(getString(R.string.loading));
                        }
                        page++;
                        GLogger.eSuper("size", "firstVisibleItem==" + firstVisibleItem);
                        GLogger.eSuper("size", "visibleItemCount==" + visibleItemCount);
                        GLogger.eSuper("size", "totalItemCount==" + totalItemCount);
                        getStatusList(page);
                    }
                }
            });
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing rows and removing the footer first keeps old rows and a stale no-more footer
        // from mixing with the new first page.
        mAdapter.clearData();
        if (lv_test_result.getFooterViewsCount() != 0) {
            lv_test_result.removeFooterView(footView);
        }
        GLogger.eSuper("size", "onRefresh");
        page = 1;
        getStatusList(1);
        GLogger.eSuper("size", "onRefresh");
        // Shows the spinner and disables further pulls until setSwipeRefreshLoadedState runs from
        // the request callback.
        setSwipeRefreshLoadingState();
    }

    protected void setSwipeRefreshLoadingState() {
        if (srl_pull_push != null) {
            // Posted to the view's message queue, so the indicator is set after the current
            // UI-thread work such as the setup in initData.
            srl_pull_push.post(new Runnable() {
                @Override
                public void run() {
                    srl_pull_push.setRefreshing(true);
                    srl_pull_push.setEnabled(false);
                }
            });
        }
    }

    protected void setSwipeRefreshLoadedState() {
        if (srl_pull_push != null) {
            srl_pull_push.setRefreshing(false);
            srl_pull_push.setEnabled(true);
        }
    }

    private void getStatusList(int page) {
        // Set here too, so a refresh also blocks scroll-triggered loads until the callback clears
        // it.
        isLoadMore = true;
        Map<String, String> map = HttpConfig.getHttpMap();
        if (currentBabyInfo != null && !TextUtils.isEmpty(currentBabyInfo.getChild_id())) {
            map.put("child_id", currentBabyInfo.getChild_id());
        }
        // request code of the message list
        map.put("method", StatusItemType.STATUS_NOTE_STR);
        // In this method and its callback, page is the parameter, the page being requested, not
        // the field.
        map.put("page", "" + page);
        map.put("page_size", PAGE_SIZE + "");
        GLogger.eSuper("list", map.toString());
        NetworkUtils.getUrl("https://parent-app-api.example/v1/message/list", map, new HttpRespondBack(false) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            protected void onRequestAfter() {
                // HttpRespondBack's after-request hook clears the guard and re-enables the swipe
                // layout so the user can pull again.
                isLoadMore = false;
                setSwipeRefreshLoadedState();
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                GLogger.eSuper("data", "s=" + s);

                StatusNoteBaseList statusNoteBaseList = StatusNoteBaseList.parseStatusNoteBaseList(s);
                if (statusNoteBaseList != null) {
                    GLogger.eSuper("size", statusNoteBaseList.getStatusNoteBases().size() + "");
                }
                // A full page means more may follow: rows are appended, loading stays allowed and
                // the footer is removed.
                if (statusNoteBaseList != null && statusNoteBaseList.getStatusNoteBases().size() >= PAGE_SIZE) {
                    ll_has_no_status.setVisibility(View.GONE);
                    mAdapter.addData(statusNoteBaseList.getStatusNoteBases());
                    isLoadMore = false;
                    if (lv_test_result.getFooterViewsCount() != 0) {
                        lv_test_result.removeFooterView(footView);
                    }

                } else if (statusNoteBaseList != null && statusNoteBaseList.getStatusNoteBases().size() >= 0) {
                    ll_has_no_status.setVisibility(View.GONE);
                    mAdapter.addData(statusNoteBaseList.getStatusNoteBases());
                    isLoadMore = true;
                    if (lv_test_result.getFooterViewsCount() != 0) {
                        progressbar.setVisibility(View.GONE);
                        tv_load_text.setText(getString(R.string.loading_no_more));

                    } else if (lv_test_result.getFooterViewsCount() == 0) {
                        lv_test_result.addFooterView(footView);
                        progressbar.setVisibility(View.GONE);
                        tv_load_text.setText(getString(R.string.loading_no_more));
                        // Only an empty first page counts as having no notes; the list is hidden
                        // and the empty-state text shown.
                        if (page == 1 && statusNoteBaseList.getStatusNoteBases().size() == 0) {
                            ll_has_no_status.setVisibility(View.VISIBLE);
                            tv_status_states.setText(getString(R.string.has_no_baby_report));
                            lv_test_result.setVisibility(View.GONE);
                        } else {
                            ll_has_no_status.setVisibility(View.GONE);
                            lv_test_result.setVisibility(View.VISIBLE);
                        }
                    }

                } else {

                    // Reached when parsing returns null: the footer is dropped, and on page 1 the
                    // empty state replaces the list while later pages keep the rows already shown.
                    if (lv_test_result.getFooterViewsCount() != 0) {
                        lv_test_result.removeFooterView(footView);

                    }
                    if (page == 1) {
                        tv_status_states.setText(getString(R.string.has_no_baby_report));
                        ll_has_no_status.setVisibility(View.VISIBLE);
                        lv_test_result.setVisibility(View.GONE);
                    } else {
                        ll_has_no_status.setVisibility(View.GONE);
                        lv_test_result.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
        }
    }
}
