/*
 * Shows the sub-items of one evaluation category for one child: a header with the category name,
 * score and test time sits above a list built from the server's evaluation records. Callers must
 * call setChildBean and setCategoryItemBean, and optionally setIndicatorColor, before
 * onActivityCreated, because the header, the adapter and the request all read those fields there.
 * onActivityCreated builds the header and adapter and then calls initData, which calls loadData. A
 * successful response goes to filterCategory, which groups the records into CategoryItemCombBean
 * entries and refreshes the adapter. The adapter also receives this fragment itself.
 */
package com.jalmeza.android.parent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.evalutation.EvalutationSummaryItemsAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.evaluation.CategoryItemBean;
import com.jalmeza.android.parent.bean.evaluation.CategoryItemCombBean;
import com.jalmeza.android.parent.bean.evaluation.EvalutationSummaryResultBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.evalutation.EvalutationDetatilsActivity;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 评估项二级列表(子项)
 */
public class EvalutationSummaryItemFragment extends BaseFragment {

    @BindView(R.id.evalutation_item_sub_lv)
    ListView evalutation_item_sub_lv;
    //数据
    private List<CategoryItemCombBean> data = new ArrayList<>();
    //评估项列表适配器
    private EvalutationSummaryItemsAdapter evalutation_summaryadapter;
    private BabyInfo childBean;
    private CategoryItemBean categoryItemBean;
    private LinearLayout common_header;
    private TextView common_evalutation_sum_tv;
    private TextView common_evalutation_score_tv;
    /**
     * A color resource id, not a color value; it is resolved with getResources().getColor for the
     * score text and passed to the adapter, so it only takes effect if set before
     * onActivityCreated.
     */
    private int indicatorColor = R.color.common_system_evalutation_health;
    private TextView common_evalutation_test_time_tv;

    /**
     * Must be set before onActivityCreated; the header labels and the request's category_id both
     * come from this bean.
     */
    public void setCategoryItemBean(CategoryItemBean bean){
        this.categoryItemBean = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.evalutation_summary_fragment;
    }

    @Override
    protected void initData() {
        // Without both the child and the category no request is made, and only an error toast is
        // shown.
        if (childBean != null && categoryItemBean != null) {
            loadData(childBean.getChild_id(),categoryItemBean.getCategory_id());
        } else {
            ToastUtils.showToast(R.string.common_str_data_loaderror);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is inflated without a parent and added to the ListView before setAdapter is
        // called, so the list wraps the adapter with this header row.
        common_header = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.evalutation_summary_fragment_header,null);
        common_evalutation_sum_tv = common_header.findViewById(R.id.common_evalutation_sum_tv);
        if (categoryItemBean != null) {
            common_evalutation_sum_tv.setText(categoryItemBean.getName()+"领域综合评估值");
        }
        common_evalutation_score_tv = common_header.findViewById(R.id.common_evalutation_score_tv);
        if (categoryItemBean != null) {
            common_evalutation_score_tv.setText(categoryItemBean.getScore()+"分");
        }
        // The indicator color is applied even when no category bean is set and the score text
        // stays empty.
        common_evalutation_score_tv.setTextColor(getResources().getColor(indicatorColor));
        common_evalutation_test_time_tv = common_header.findViewById(R.id.common_evalutation_test_time_tv);
        evalutation_item_sub_lv.addHeaderView(common_header);
        evalutation_summaryadapter = new EvalutationSummaryItemsAdapter(indicatorColor,this);

        // The list is still empty here and is filled later by filterCategory.
        evalutation_summaryadapter.setDataSrc(childBean,data);
        evalutation_item_sub_lv.setAdapter(evalutation_summaryadapter);
        initData();
    }

    /**
     * Sends a GET with child_id and category_id and shows a loading dialog around the call. When
     * the request is retrieved and isDead is false, the same call is repeated with the same ids.
     * Otherwise a login-conflict toast is shown and checkUserLoggedin runs.
     */
    public void loadData(final String child_id,final String category_id){

        Map<String,String> params = new HashMap<>();
        params.put("child_id",child_id);
        params.put("category_id",category_id);
        NetworkUtils.getUrl("https://parent-api.example/v1/child/evaluationList", params, new HttpRespondBack() {
            @Override
            public void onBefore(Request request) {
                showLoadingDialog();
            }

            @Override
            protected void onRetrieveRequest(boolean isDead) {
                if (!isDead){
                    loadData(child_id,category_id);
                }else{
                    ToastUtils.showToast(R.string.common_sys_str_logstatus_conflict);
                    checkUserLoggedin();
                }
            }

            @Override
            protected void onRequestAfter() {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONUtil.respResultParse(response, EvalutationSummaryResultBean.class, new JSONUtil.OnRespResultListener<EvalutationSummaryResultBean>() {
                        @Override
                        public void success(EvalutationSummaryResultBean respresult) throws Exception {
                            if(null != respresult && respresult.getDetail() != null){
                                // When the response has no record time, the test-time row is
                                // hidden instead of showing an empty label.
                                if(common_evalutation_test_time_tv != null && !TextUtils.isEmpty(respresult.getRecord_time())) {
                                    common_evalutation_test_time_tv.setText("评测时间：" + respresult.getRecord_time());
                                }else{
                                    common_evalutation_test_time_tv.setVisibility(View.GONE);
                                }
                                // Only the detail list is used for the sub-item list; the header
                                // score keeps the value from categoryItemBean.
                                filterCategory(respresult.getDetail());
                            }else{
                                ToastUtils.showToast(R.string.common_str_data_loaderror);
                            }
                        }

                        @Override
                        public void failure(int code, String message) {
                            ToastUtils.showToast(R.string.common_str_data_loaderror);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the groups in two passes over the "-"-separated combi path. The first pass keeps, as
     * group heads, items whose path has exactly four parts and whose second-to-last part equals
     * the current category id; with category "C", "a-b-C-d" splits into [a,b,C,d] and is kept. The
     * second pass gives each head every record whose second-to-last part equals that head's
     * category_id. If the head's id is "X", "a-b-C-X-y" is added to its group. A null or empty
     * result returns early and leaves the previous list on screen.
     */
    private void filterCategory(List<CategoryItemBean> result) {
        if(result == null || result.isEmpty()){
            return;
        }
        // The list is cleared only after the non-empty check, so an empty response does not wipe
        // rows that are already shown.
        this.data.clear();
        List<CategoryItemBean> dataList = new ArrayList<>();
        for(CategoryItemBean itemBean : result){
            String combi = itemBean.getCombi();
            if(!TextUtils.isEmpty(combi)){
                String[] combis = combi.split("-");
                int length = combis.length;
                if(TextUtils.equals(combis[combis.length - 2],categoryItemBean.getCategory_id()) && length == 4){
                    dataList.add(itemBean);
                }
            }
        }

        for(CategoryItemBean item : dataList){
            CategoryItemCombBean  combBean =new CategoryItemCombBean ();
            combBean.setCategoryItemBean(item);
            List<CategoryItemBean> combList = new ArrayList<>();
            combBean.setCategoryItemBeanList(combList);

            for(CategoryItemBean itemCombin : result){
                String combines = itemCombin.getCombi();
                String[] combiesArr = combines.split("-");
                if(TextUtils.equals(combiesArr[combiesArr.length - 2],item.getCategory_id())){
                    combList.add(itemCombin);
                }
            }

            this.data.add(combBean);
        }

        // The adapter is given the same list instance again and then told to redraw.
        evalutation_summaryadapter.setDataSrc(childBean,this.data);
        evalutation_summaryadapter.notifyDataSetChanged();

    }

    public void setChildBean(BabyInfo childBean) {
        this.childBean = childBean;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    //进入评估详情界面
    public void goEvalutationDetails(int position, BabyInfo childBean, CategoryItemBean itemBean) {
        // Opens the detail screen with the child and the chosen item as extras under the two
        // transfer_flag keys.
        Intent intent = new Intent(mContext, EvalutationDetatilsActivity.class);
        intent.putExtra("transfer_flag_child_details",childBean);
        intent.putExtra("transfer_flag_evalutation_bean",itemBean);
        startActivity(intent);
    }
}
