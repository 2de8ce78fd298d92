/*
 * Shows a paged, pull-to-refresh list of evaluation result messages for the child currently
 * selected in the app, and opens a tapped result in a web page. onCreateView reads the current
 * child, initView wires the list, adapter and loading listener, and initData fetches the page held
 * in page. The refresh and load-more callbacks change page and call initData again. The response
 * handlers then replace or extend the adapter data, or roll page back on failure, so page and the
 * adapter contents stay in step across calls.
 */
package com.jalmeza.android.parent.fragment.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.dynamic.EvaluationReportAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.dynamic.EvaluationResultBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.common.JsWebActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EvaluationReportFragment extends BaseFragment {


    @BindView(R.id.content_rv)
    XRecyclerView mContentRv;
    public static  EvaluationReportFragment getFragment() {

        return  new EvaluationReportFragment();
    }
    /**
     * One-based page to request next; refresh sets it to 1 and load-more increments it before the
     * request is made.
     */
    private int page=1;
    private BabyInfo child;
    private  EvaluationReportAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation_report;
    }

    @Override
    protected void initData() {
        // Requests 20 items of the current page for the current child, filtered by two method
        // codes joined with a comma; child must already be set by onCreateView, or the child_id
        // lookup throws.
        Map<String, String> params = new HashMap<>();
        params.put("child_id", child.getChild_id());
        params.put("page", page+"");
        params.put("page_size", "20");
        params.put("method","101006,101007");
        NetworkUtils.getUrl("https://api.example/v1/message/list", params, new HttpRespondBack() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONUtil.respResultParseList(response, EvaluationResultBean.class, new JSONUtil.OnRespResultListener<List<EvaluationResultBean>>() {
                        @Override
                        public void success(List<EvaluationResultBean> result) throws Exception {
                            // Both indicators are ended because this handler does not know whether
                            // a refresh or a load-more started the request.
                            mContentRv.loadMoreComplete();
                            mContentRv.refreshComplete();
                            if (result != null) {
                                // Page 1 replaces the list (first load or refresh) and later pages
                                // are appended.
                                if (page == 1) {
                                    adapter.setData(result);
                                } else {
                                    adapter.addData(result);
                                }
                            }
                            // A null or empty page marks the list as having no more items.
                            if(result == null || result.isEmpty()) {
                                mContentRv.setNoMore(true);
                            }

                        }

                        @Override
                        public void failure(int code, String msg) {
                            mContentRv.loadMoreComplete();
                            mContentRv.refreshComplete();
                            // Undoes the increment made by onLoadMore so the same page is asked
                            // for again: a failed request for page 3 leaves page at 2, and the
                            // next load-more asks for 3 again; page 1 is never decremented.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtils.showToast(R.string.error_try);
                            GLogger.eSuper(msg);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Network-level errors get the same rollback as a failure reply, but no message is
                // logged here.
                mContentRv.loadMoreComplete();
                mContentRv.refreshComplete();
                if (page > 1) {
                    page--;
                }
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The child is read before initView and initData because the request parameters need its
        // id.
        child = AppContext.getInstance().getCurrentBabyInfo();
        initView();
        initData();
        return  view;
    }

    private void initView() {
        mContentRv.setRefreshProgressStyle(2);
        mContentRv.setRefreshHeader(new ArrowRefreshHeader(mContext, getResources().getColor(R.color.common_system_3fa_color)));
        mContentRv.setLayoutManager(new LinearLayoutManager(mContext));
        mContentRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mContentRv.setNoMore(false);
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                page++;
                initData();
            }
        });
        adapter = new EvaluationReportAdapter(mContext);
        // Tapping a result opens it in JsWebActivity with the body URL extended by referrer,
        // return flag and access token, so a URL ending in ?id=5 becomes
        // ...?id=5&reffer=userapp&return=true&access_token=<token>.
        adapter.setListener((bean, position) -> {
            GLogger.dSuper("summary_analysis", "loadUrl : " + bean.getBody().getUrl());
            StringBuilder loadUrl = new StringBuilder(bean.getBody().getUrl()).append("&reffer=").append("userapp")
                    .append("&return=").append("true")
                    .append("&access_token=")
                    .append(AppContext.getInstance().getAccessTokenNoPreFix());
            JsWebActivity.open(mContext, loadUrl.toString(),
                    "", false, false);
        });
        mContentRv.setAdapter(adapter);

        // Refresh resets to page 1 and load-more advances page before calling initData, whose
        // failure handlers step it back.
        mContentRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                page++;
                initData();
            }
        });
    }

}
