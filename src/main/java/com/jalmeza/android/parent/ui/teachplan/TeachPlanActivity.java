/*
 * Shows the current child's teaching plans in a scrolling list that loads more pages as the user
 * scrolls down, with pull-to-refresh switched off. onCreate sets up the header, list and adapter,
 * then calls initData for the first page, and each load-more callback bumps page and calls
 * initData again. initData sends the child id and the cursor dateStr. On success the first page
 * replaces the adapter data, later pages are appended, and the cursor moves to the execute_time of
 * the last item received. An empty later page switches the list's load-more off.
 */
package com.jalmeza.android.parent.ui.teachplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.teachplan.TeachPlanAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.dynamic.TeachPlanBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 教学计划
 */
public class TeachPlanActivity extends BaseActivity {


    /**
     * Starts this screen with no extras; the child comes from the app-wide current baby info
     * instead.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, TeachPlanActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.content_rv)
    XRecyclerView mContentRv;
    private TeachPlanAdapter adapter;
    /**
     * Read once when the activity object is built and never reassigned here, so each request on
     * this screen uses that same child.
     */
    public BabyInfo child = AppContext.getInstance().getCurrentBabyInfo();
    List<TeachPlanBean> mData = new ArrayList<>();
    //作为请求参数execute_time传递给后台（秒级时间戳），记录上一页数据中最后一条的执行时间
    String dateStr = DateUtils.getZeroDate().getTime() / 1000 - 1 + "";
    /**
     * A value of 1 means the first page, which shows the loading dialog and replaces the adapter
     * data rather than appending to it.
     */
    int page = 1;

    @Override
    protected void initData() {
        // Only the first load shows the blocking dialog; later pages rely on the list's own
        // load-more indicator.
        if (page == 1) {
            showLoadingDialog();
        }
        final Map<String, String> params = new HashMap<>();
        params.put("child_id", child.getChild_id());
        params.put("execute_time", dateStr);
        NetworkUtils.getUrl("https://api.example/v1/teachplan/gettwentydaysplans", params, new HttpCommonRespBack<List<TeachPlanBean>>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<List<TeachPlanBean>> res) {
                List<TeachPlanBean> list = res.getResult();
                dismissLoadingDialog();
                // Called on every response so the list ends its load-more state and a later scroll
                // to the bottom can fire the next page.
                mContentRv.loadMoreComplete();
                if (list == null || list.isEmpty()) {
                    if (page == 1) {
                        adapter.setData(list);
                    } else {
                        mContentRv.setNoMore(true);
                    }
                } else {
                    if (page == 1)
                        adapter.setData(list);
                    else
                        adapter.addData(list);
                    // Moves the cursor forward so the next request continues after the last plan
                    // just received.
                    dateStr = list.get(list.size() - 1).getExecute_time() + "";
                }
            }

            @Override
            protected void onFailure(Integer code, String msg) {
                // A failure leaves dateStr unchanged, so a later load sends the same cursor again.
                GLogger.eSuper(msg);
                dismissLoadingDialog();
                mContentRv.loadMoreComplete();
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_teach_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setImageResource(R.drawable.icon_back_black);
        iv_head_left.setOnClickListener(view -> finish());
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.teach_plan);
        // The adapter must exist before initData runs, because the success callback writes into
        // it.
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeachPlanAdapter(TeachPlanActivity.this);
        mContentRv.setAdapter(adapter);
        mContentRv.setLoadingMoreEnabled(true);
        mContentRv.setPullRefreshEnabled(false);
        mContentRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so initData treats every call after the first as
                // an append.
                page++;
                initData();
            }
        });
        initData();
    }


}
