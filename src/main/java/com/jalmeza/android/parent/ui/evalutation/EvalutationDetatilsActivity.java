/*
 * Shows the detail items of one evaluation category for one child. onCreate needs both the child
 * and the category as serializable intent extras. If either is null it toasts and finishes before
 * any view is touched, because initView reads the category for the title and the score line.
 * initData then fetches the items by child id and category id. It hands the child together with
 * the rows to the adapter, which renders the list.
 */
package com.jalmeza.android.parent.ui.evalutation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.evalutation.EvalutationDetailsItemAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.evaluation.CategoryItemBean;
import com.jalmeza.android.parent.bean.evaluation.EvalutationDetailsBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.List;
import java.util.Map;

/**
 * 某一领域的评估详情
 */
public class EvalutationDetatilsActivity extends BaseActivity {

    private TextView evalutation_details_score_tv;
    private ListView evalutation_details_lv;
    private EvalutationDetailsItemAdapter mAdapter;
    /**
     * Child passed in by the caller. It supplies child_id for the request and is also given to the
     * adapter with every result.
     */
    private BabyInfo childBean;
    /**
     * Category passed in by the caller. It supplies the header title, the score line and
     * category_id.
     */
    private CategoryItemBean itemBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_evalutation_details;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childBean = (BabyInfo) getIntent().getSerializableExtra("transfer_flag_child_details");
        itemBean = (CategoryItemBean) getIntent().getSerializableExtra("transfer_flag_evalutation_bean");
        // Both extras are needed: one keys the request and the other fills the header. A missing
        // one ends the screen at once.
        if (childBean == null || itemBean == null) {
            ToastUtils.showToast(R.string.common_str_data_loaderror);
            finish();
            return;
        }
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
        tvHeadMiddle.setText(itemBean.getName());

        evalutation_details_score_tv = (TextView) findViewById(R.id.evalutation_details_score_tv);
        evalutation_details_lv = (ListView) findViewById(R.id.evalutation_details_lv);
        // Joins the name and score with a full-width colon and the 分 suffix, so a category "A"
        // with score 85 shows as "A：85分".
        evalutation_details_score_tv.setText(itemBean.getName() + "：" + itemBean.getScore() + "分");
        mAdapter = new EvalutationDetailsItemAdapter(mContext);
        evalutation_details_lv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Map<String, String> params = HttpConfig.getHttpMap();
        // The request is keyed on both ids, so the same category for another child returns
        // different rows.
        params.put("child_id", childBean.getChild_id());
        params.put("category_id", itemBean.getCategory_id());
        NetworkUtils.getUrl("https://parent-api.example/v1/child/evaluationDetail", params, new HttpCommonRespBack<List<EvalutationDetailsBean>>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<List<EvalutationDetailsBean>> commonRespBean) {
                GLogger.dSuper("EvalutationDetatilsActivity", "response: " + response);
                // Cleared first so that a retried load does not stack a second copy of the rows.
                mAdapter.clearList();
                // The adapter receives the child as well as the rows, not the rows alone.
                mAdapter.setDataSrc(childBean, commonRespBean.getResult());
            }

            @Override
            protected void onRetrieveRequest(boolean isTokenDead) {
                // A dead token goes to the login check. Otherwise the request is sent again with
                // the same child and category.
                if (isTokenDead) {
                    checkUserLoggedin();
                } else {
                    initData();
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                // On failure the screen only toasts and logs, and keeps any rows already shown.
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper("evaluation detail failure " + message);
            }
        });
    }
}
