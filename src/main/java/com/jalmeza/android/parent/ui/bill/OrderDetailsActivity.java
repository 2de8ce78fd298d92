/*
 * Shows the payment records of one monthly fee order. onCreate reads the order id from the
 * launching intent, and if it is missing it shows an error toast and closes the screen. Otherwise
 * it builds the header and summary views, then fetches the records. The three summary fields come
 * straight from intent extras, while the list is filled by the adapter once the server answers.
 * initView must run before initData because the success callback writes into mAdapter, which only
 * initView creates.
 */
package com.jalmeza.android.parent.ui.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.pay.OrderDetailAdpter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.pay.OrderDetailsBean;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.List;
import java.util.Map;

/**
 * 缴费项目（月度订单）详情：该项目的缴费记录
 */
public class OrderDetailsActivity extends BaseActivity {

    private TextView order_details_item_tv, order_details_amount_tv, order_details_status_tv;
    private ListView order_details_lv;
    private OrderDetailAdpter mAdapter;
    /**
     * Sent as month_order_id. It is set once in onCreate and read again by every retry of
     * initData.
     */
    private String monthOrderId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        monthOrderId = getIntent().getStringExtra("flag_month_order_id");
        // With no id there is nothing to request, so the screen exits before any view is bound or
        // any request is sent.
        if (TextUtils.isEmpty(monthOrderId)) {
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
        tvHeadMiddle.setText(R.string.bill_str_order_details);

        order_details_item_tv = (TextView) findViewById(R.id.order_details_item_tv);
        order_details_amount_tv = (TextView) findViewById(R.id.order_details_amount_tv);
        order_details_status_tv = (TextView) findViewById(R.id.order_details_status_tv);
        order_details_lv = (ListView) findViewById(R.id.order_details_lv);
        // A missing extra gives null here, which leaves that summary field blank instead of
        // failing.
        order_details_item_tv.setText(getIntent().getStringExtra("_item_"));
        order_details_amount_tv.setText(getIntent().getStringExtra("_amount_"));
        order_details_status_tv.setText(getIntent().getStringExtra("_PAY_STATUS_NAME_"));
        mAdapter = new OrderDetailAdpter(mContext);
        order_details_lv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Starts from the shared request parameter map and adds only the order id to it.
        Map<String, String> map = HttpConfig.getHttpMap();
        map.put("month_order_id", monthOrderId);
        NetworkUtils.getUrl("https://parent-api.example/v1/finance/orderdetail", map, new HttpCommonRespBack<List<OrderDetailsBean>>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<List<OrderDetailsBean>> commonRespBean) {
                GLogger.dSuper("OrderDetailsActivity", "response: " + response);
                // Clearing first means a repeated load, such as the retry below, replaces the rows
                // instead of appending duplicates.
                mAdapter.clearData();
                mAdapter.addData(commonRespBean.getResult());
            }

            @Override
            protected void onRetrieveRequest(boolean isTokenDead) {
                // A dead token hands control to the login check. Otherwise the same request is
                // sent again through initData, which rebuilds the parameters from monthOrderId.
                if (isTokenDead) {
                    checkUserLoggedin();
                } else {
                    initData();
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                // Failure only toasts and logs, so the list keeps whatever it showed before.
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper("order detail failure " + message);
            }
        });
    }
}
