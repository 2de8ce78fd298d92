/*
 * Lists the current child's monthly attendance records in a paged pull-to-refresh list. initData
 * wires the XRecyclerView and its refresh and load-more listener, then loads page 1.
 * getAttendanceList asks for one page of PAGE_SIZE records and either replaces the adapter
 * contents (page 1) or appends to them. The page field tracks the latest requested page and is
 * rolled back when a load-more fails.
 */
package com.jalmeza.android.parent.ui.askleave;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.askleave.AskAttendanceDetailListAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.askleave.AskAttendanceDetailBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 考勤明细列表（按月）
 */
public class AskAttendanceDetailListActivity extends BaseActivity {

    private XRecyclerView lv_attendance_list;
    private AskAttendanceDetailListAdapter mAdapter;

    /**
     * Starts at 1. Refresh resets it to 1, and load-more increments it before requesting.
     */
    private int page = 1;
    /**
     * Sent as page_size on every request.
     */
    private final static int PAGE_SIZE = 30;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_attendance_detail_list;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setImageResource(R.drawable.icon_common_title_black_back);
        iv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_attdance_detail);
        lv_attendance_list = (XRecyclerView) findViewById(R.id.lv_attendance_list);
    }

    @Override
    protected void initData() {
        lv_attendance_list.setRefreshProgressStyle(2);
        lv_attendance_list.setRefreshHeader(new ArrowRefreshHeader(mContext));
        lv_attendance_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AskAttendanceDetailListAdapter(this);
        lv_attendance_list.setAdapter(mAdapter);
        lv_attendance_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getAttendanceList(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                getAttendanceList(page);
            }
        });
        // The first load uses page, which is still 1 at this point.
        getAttendanceList(page);
    }

    private void getAttendanceList(final int pageIndex) {
        // The child is read from AppContext on every call and not cached in the activity.
        BabyInfo babyInfo = AppContext.getInstance().getCurrentBabyInfo();
        // This early return leaves the refresh and load-more indicators running, because only the
        // callbacks stop them.
        if (babyInfo == null || TextUtils.isEmpty(babyInfo.getChild_id())) {
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
            return;
        }
        Map<String, String> map = HttpConfig.getHttpMap();
        map.put("child_id", babyInfo.getChild_id());
        map.put("page", pageIndex + "");
        map.put("page_size", PAGE_SIZE + "");
        NetworkUtils.getUrl("https://app-api.example/v1/childattendance/list", map, new HttpCommonRespBack<List<AskAttendanceDetailBean>>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<List<AskAttendanceDetailBean>> resultBaseBean) {
                GLogger.eSuper("response", response);
                // Both indicators are stopped on every success, whichever gesture started the
                // request.
                lv_attendance_list.refreshComplete();
                lv_attendance_list.loadMoreComplete();
                List<AskAttendanceDetailBean> list = resultBaseBean.getResult();
                // A null or empty page marks the list as exhausted. If that page was 2, the footer
                // view is also hidden.
                if (list == null || list.isEmpty()) {
                    if (pageIndex == 2) {
                        lv_attendance_list.setShowFooterView(false);
                    }
                    lv_attendance_list.setNoMore(true);
                }
                // Page 1 replaces the adapter contents even when the list is null or empty. Any
                // later page is appended.
                if (pageIndex == 1) {
                    mAdapter.setData(list);
                } else {
                    mAdapter.addData(list);
                }
            }

            @Override
            protected void onRetrieveRequest(boolean isTokenDead) {
                if (isTokenDead) {
                    checkUserLoggedin();
                } else {
                    // Retries with the captured pageIndex, not the current page field, so the same
                    // page is asked for again.
                    getAttendanceList(pageIndex);
                }
            }

            @Override
            protected void onFailure(Integer errCode, String errMsg) {
                lv_attendance_list.refreshComplete();
                lv_attendance_list.loadMoreComplete();
                ToastUtils.showToast(R.string.error_try);
                // Rolls page back only when the failed request is still the latest one. Example: a
                // load-more to page 3 fails while page is 3, so page goes back to 2 and the next
                // load-more asks for 3 again. A failed page 1 is never rolled back.
                if (pageIndex > 1 && page == pageIndex) {
                    page = pageIndex - 1;
                }
                GLogger.eSuper("attendance list failure " + errMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 with RESULT_OK reloads the list from page 1.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            page = 1;
            getAttendanceList(page);
        }
    }
}
