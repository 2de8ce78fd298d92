/*
 * Shows one bill's amount, payment status and detail items. onCreate requires a bill id extra and
 * finishes when it is empty. initView fills amount and status from intent extras so that something
 * shows at once. initData then fetches the bill detail and overwrites those two texts and the list
 * with the server's values.
 */
package com.jalmeza.android.parent.ui.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.pay.BillDetailAdpter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.pay.BillDetailsBean;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.Map;

/**
 * 账单详情
 */
public class BillDetailsActivity extends BaseActivity {

    private TextView bill_details_amount_tv, bill_details_status_tv;
    private ListView bill_details_lv;
    private BillDetailAdpter mAdapter;
    private String billId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching screen must supply the _BILL_ID_ extra. A missing or empty id shows a
        // toast and closes the screen before any view is bound or request is sent.
        billId = getIntent().getStringExtra("_BILL_ID_");
        if (TextUtils.isEmpty(billId)) {
            ToastUtils.showToast(R.string.common_str_data_loaderror);
            finish();
            // Returning matters here, because finish() does not stop onCreate and the request
            // would otherwise go out with an empty id.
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
        tvHeadMiddle.setText(R.string.bill_str_bill_details);

        bill_details_amount_tv = (TextView) findViewById(R.id.bill_details_amount_tv);
        bill_details_status_tv = (TextView) findViewById(R.id.bill_details_status_tv);
        bill_details_lv = (ListView) findViewById(R.id.bill_details_lv);
        // Amount and status first come from extras. A missing extra passes null, and the TextView
        // then shows empty text until the reply arrives.
        bill_details_amount_tv.setText(getIntent().getStringExtra("_amount_"));
        bill_details_status_tv.setText(getIntent().getStringExtra("_PAY_STATUS_NAME_"));
        // The adapter is created and attached before initData runs, so the success callback always
        // has one to fill.
        mAdapter = new BillDetailAdpter(mContext);
        bill_details_lv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Map<String, String> map = HttpConfig.getHttpMap();
        // The request is keyed only by the bill id, added to HttpConfig's common parameter map.
        map.put("bill_id", billId);
        NetworkUtils.getUrl("https://parent-api.example/v1/finance/billdetail", map, new HttpCommonRespBack<BillDetailsBean>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<BillDetailsBean> commonRespBean) {
                GLogger.dSuper("BillDetailsActivity", "response: " + response);
                BillDetailsBean bean = commonRespBean.getResult();
                if (bean != null) {
                    // The server's actual amount and status name replace the values taken from the
                    // extras.
                    bill_details_amount_tv.setText(bean.getActual_amount());
                    bill_details_status_tv.setText(bean.getPay_status_name());
                    // Clears before adding so that a repeated request, for example a token retry,
                    // does not duplicate the entry.
                    mAdapter.clearData();
                    // The whole bean goes in as a single item. How its parts are laid out is left
                    // to BillDetailAdpter.
                    mAdapter.addDataItem(bean);
                }
            }

            @Override
            protected void onRetrieveRequest(boolean isTokenDead) {
                // When isTokenDead is true it calls checkUserLoggedin. Otherwise it re-sends the
                // same request through initData.
                if (isTokenDead) {
                    checkUserLoggedin();
                } else {
                    initData();
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                // On failure the values taken from the extras stay on screen, and the server
                // message only goes to the log.
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper("bill detail failure " + message);
            }
        });
    }
}
