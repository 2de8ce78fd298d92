/*
 * Shows the selected child's leave records as a paged list with pull-to-refresh and load-more, and
 * opens the attendance detail screen from the header's right text. onCreate sets up the header,
 * then initData wires the XRecyclerView, its adapter and empty view, and asks for page 1. Both the
 * refresh and load-more callbacks change the shared page counter before calling getAskLeaveList. A
 * successful response replaces the adapter's data on page 1 and appends it on later pages. A
 * failure steps the counter back, so the next load-more asks for the same page again.
 */
package com.jalmeza.android.parent.ui.askleave;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.askleave.AskLeaveListAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.askleave.AskLeaveDetailBean;
import com.jalmeza.android.parent.bean.askleave.AskLeaveListRespBean;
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

public class AskLeaveListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound by AskLeaveListActivity_ViewBinding; holds the leave records.
     */
    @BindView(R.id.lv_test_result)
    XRecyclerView lv_test_result;

    private LinearLayoutManager linearLayoutManager;
    private AskLeaveListAdapter mAdapter;

    /**
     * Next page to request, counted from 1: reset to 1 on refresh, raised on load-more and lowered
     * again on a failed later page.
     */
    private int page = 1;
    /**
     * Records per request, sent as page_size.
     */
    private final static int PAGE_SIZE = 30;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_askleave_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header fields used by initView are inherited rather than declared here, so it runs
        // after super.onCreate.
        initView();
        initData();
    }

    private void initView() {
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        iv_head_left.setImageResource(R.drawable.icon_common_title_black_back);

        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_askleave_record);

        tv_head_right_one.setText(R.string.common_str_attdance_detail);
        tv_head_right_one.setTextColor(getResources().getColor(R.color.theme_color));
        tv_head_right_one.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        lv_test_result.setRefreshProgressStyle(2);
        ArrowRefreshHeader mHeaderView = new ArrowRefreshHeader(mContext);
        lv_test_result.setRefreshHeader(mHeaderView);

        linearLayoutManager = new LinearLayoutManager(mContext);
        lv_test_result.setLayoutManager(linearLayoutManager);
        mAdapter = new AskLeaveListAdapter(mContext);
        lv_test_result.setAdapter(mAdapter);
        // The empty view shows the no-leave-record message when the list has nothing to display.
        lv_test_result.setEmptyView(createEmptyView());


        lv_test_result.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the success handler replaces the list instead of
                // appending to it.
                page = 1;
                getAskLeaveList(page);

            }

            @Override
            public void onLoadMore() {
                // Raised before the call; if that page fails, onFailure lowers it again.
                page++;
                getAskLeaveList(page);

            }
        });

        //请求网络
        getAskLeaveList(page);

    }


    /**
     * The page parameter shadows the field, and the callbacks use the parameter, so each response
     * is handled for the page it requested. The query map comes from HttpConfig.getHttpMap plus
     * child_id, page and page_size. Without a current child that has a non-empty id, no request is
     * sent and a load-error toast is shown.
     */
    private void getAskLeaveList(final int page) {

        GLogger.eSuper("list", "page==" + page);

        BabyInfo babyInfo = AppContext.getInstance().getCurrentBabyInfo();

        Map<String, String> headMap = HttpConfig.getHttpMap();

        if (babyInfo != null && !TextUtils.isEmpty(babyInfo.getChild_id())) {
            headMap.put("child_id", babyInfo.getChild_id());
            headMap.put("page", page + "");
            headMap.put("page_size", PAGE_SIZE + "");
            GLogger.eSuper("list", headMap.toString());

            NetworkUtils.getUrl("https://api.app.example/v1/leave/list", headMap, new HttpCommonRespBack<AskLeaveListRespBean>() {
                @Override
                protected void onSuccess(String response, Integer responseCode, CommonRespBean<AskLeaveListRespBean> resultBaseBean) {
                    GLogger.eSuper("response", response);
                    // Both calls run whichever gesture started the load, so the refresh header and
                    // the load-more footer both stop spinning.
                    lv_test_result.refreshComplete();
                    lv_test_result.loadMoreComplete();

                    List<AskLeaveDetailBean> askleaves = resultBaseBean.getResult().getData();

                    // A null or empty page means there is no more data. When it is page 2, the
                    // first load-more came back empty, so the footer is hidden as well.
                    if (askleaves == null || askleaves.isEmpty()) {
                        if (page == 2)
                            lv_test_result.setShowFooterView(false);
                        lv_test_result.setNoMore(true);
                    }
                    // Page 1 replaces the adapter contents; any later page is added after the
                    // existing rows.
                    if (page == 1) {
                        mAdapter.setData(askleaves);
                    } else {

                        mAdapter.addData(askleaves);
                    }
                }

                @Override
                protected void onRetrieveRequest(boolean isTokenDead) {
                    // A dead token leads to the login check; any other retry request resends the
                    // same page.
                    if (isTokenDead)
                        checkUserLoggedin();
                    else
                        getAskLeaveList(page);
                }

                @Override
                protected void onFailure(Integer errCode, String errMsg) {
                    lv_test_result.refreshComplete();
                    lv_test_result.loadMoreComplete();
                    // Page 1 is never lowered. A failed page 3 sets the field to 2, so the next
                    // load-more requests 3 again.
                    if (page > 1)
                        AskLeaveListActivity.this.page = page - 1;
                    ToastUtils.showToast(R.string.error_try);
                    GLogger.eSuper("radar data is null or  empty " + errMsg);
                }
            });
        } else {
            ToastUtils.showToast(this.getString(R.string.common_str_data_loaderror));
        }

    }

    private View createEmptyView() {
        // Inflated with no parent; the shared empty layout gets leave-specific text.
        View view = getLayoutInflater().inflate(R.layout.item_class_circle_empty, null);
        TextView tip = view.findViewById(R.id.message_tv);
        tip.setText(R.string.common_str_no_leave_record);
        return view;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_left:
                onBackPressed();
                break;
            case R.id.tv_head_right_one:
                // Reuses the incoming intent, extras included, and only retargets it at
                // AskAttendanceDetailListActivity.
                Intent intent = getIntent();
                intent.setClass(mContext, AskAttendanceDetailListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
