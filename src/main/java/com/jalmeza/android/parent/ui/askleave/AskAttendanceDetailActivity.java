/*
 * Shows one child's confirmed attendance summary for one month. open() passes child_id and month
 * as extras. onCreate checks both, binds the views, then initData fetches the detail and hands it
 * to initDetailData. That method shows either an all-attended panel or per-type day counts, then
 * loads the signature image and the confirmer text.
 */
package com.jalmeza.android.parent.ui.askleave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.askleave.AskAttendanceDetailBean;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.TimeStrUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.Map;

/**
 * 已确认的月度考勤明细
 */
public class AskAttendanceDetailActivity extends BaseActivity {

    private TextView time_tv, attendance_summary_tv, attendance_normal_tv, attendance_thing_tv,
            attendance_sick_tv, attendance_free_tv, attendance_none_tv, confirm_info_tv;
    private LinearLayout attendance_detail_llay, attendance_all_ok_llay;
    private ImageView confirm_sign_iv;

    private String child_id;
    private String month;

    /**
     * Both extras are required. A missing or empty value makes onCreate show a toast and close the
     * screen.
     */
    public static void open(Context context, String child_id, String month) {
        Intent intent = new Intent(context, AskAttendanceDetailActivity.class);
        intent.putExtra("child_id", child_id);
        intent.putExtra("month", month);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_attendance_detail;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        child_id = getIntent().getStringExtra("child_id");
        month = getIntent().getStringExtra("month");
        // Checked before initView so that no views are bound and no request is sent without both
        // parameters.
        if (TextUtils.isEmpty(child_id) || TextUtils.isEmpty(month)) {
            ToastUtils.showToast(R.string.common_str_error_retry);
            finish();
            // Returning matters here, because finish() does not stop onCreate and initView or
            // initData would still run.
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
        tvHeadMiddle.setText(R.string.common_str_attdance_summary);

        time_tv = (TextView) findViewById(R.id.time_tv);
        attendance_summary_tv = (TextView) findViewById(R.id.attendance_summary_tv);
        attendance_normal_tv = (TextView) findViewById(R.id.attendance_normal_tv);
        attendance_thing_tv = (TextView) findViewById(R.id.attendance_thing_tv);
        attendance_sick_tv = (TextView) findViewById(R.id.attendance_sick_tv);
        attendance_free_tv = (TextView) findViewById(R.id.attendance_free_tv);
        attendance_none_tv = (TextView) findViewById(R.id.attendance_none_tv);
        attendance_detail_llay = (LinearLayout) findViewById(R.id.attendance_detail_llay);
        attendance_all_ok_llay = (LinearLayout) findViewById(R.id.attendance_all_ok_llay);
        confirm_sign_iv = (ImageView) findViewById(R.id.confirm_sign_iv);
        confirm_info_tv = (TextView) findViewById(R.id.confirm_info_tv);
    }

    @Override
    protected void initData() {
        // Starts from HttpConfig's common parameter map and adds the two query keys.
        Map<String, String> httpMap = HttpConfig.getHttpMap();
        httpMap.put("child_id", child_id);
        httpMap.put("month", month);
        // The anonymous subclass fixes T as AskAttendanceDetailBean. HttpCommonRespBack reads that
        // type from the subclass to parse the result field.
        NetworkUtils.getUrl("https://app-api.example/v1/childattendance/detail", httpMap, new HttpCommonRespBack<AskAttendanceDetailBean>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<AskAttendanceDetailBean> resultBaseBean) {
                GLogger.eSuper("response", response);
                AskAttendanceDetailBean detailBean = resultBaseBean.getResult();
                // A success reply with no result leaves the views as they were laid out.
                if (detailBean != null) {
                    initDetailData(detailBean);
                }
            }

            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                // When refreshTokenIsDead is true it calls checkUserLoggedin. Otherwise it
                // re-sends the same request through initData.
                if (refreshTokenIsDead) {
                    checkUserLoggedin();
                } else {
                    initData();
                }
            }

            @Override
            protected void onFailure(Integer code, String msg) {
                // Every server-side failure shows the same generic toast. The server message only
                // goes to the log.
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper("attendance detail failure " + msg);
            }
        });
    }

    private void initDetailData(AskAttendanceDetailBean data) {
        time_tv.setText(data.getMonthStr());
        attendance_summary_tv.setText(data.getSummaryTxt());
        // An all-attended month shows only the summary panel and skips building the per-type rows.
        if (data.isAllWorks()) {
            attendance_all_ok_llay.setVisibility(View.VISIBLE);
            attendance_detail_llay.setVisibility(View.GONE);
        } else {
            attendance_all_ok_llay.setVisibility(View.GONE);
            attendance_detail_llay.setVisibility(View.VISIBLE);
            // typeText calls content.getTypeBean without a null check, so this branch relies on a
            // non-null content.
            AskAttendanceDetailBean.ContentBean content = data.getContent();
            // The five rows use type codes 1, 3, 5, 7 and 0. The same code selects both the label
            // resource and the count entry inside the bean.
            attendance_normal_tv.setText(typeText(data, content, 1));
            attendance_thing_tv.setText(typeText(data, content, 3));
            attendance_sick_tv.setText(typeText(data, content, 5));
            attendance_free_tv.setText(typeText(data, content, 7));
            attendance_none_tv.setText(typeText(data, content, 0));
        }
        // The signature image is loaded whether or not the month is confirmed.
        ImageLoadTool.getInstance().loadF3f(confirm_sign_iv, data.getConfirm_img());
        // When the month is not confirmed, confirm_info_tv keeps whatever text the layout gave it.
        if (data.isCofirmed()) {
            // confirm_time is turned into a string for TimeStrUtils. The parent name and the
            // formatted time are joined by one space.
            confirm_info_tv.setText(data.getParent_name() + " "
                    + TimeStrUtils.fromLongToString4(String.valueOf(data.getConfirm_time())));
        }
    }

    /**
     * Builds "label:count天". The label comes from the bean's resource id for the type, and the
     * count is the matching entry's num, or 0 when there is no entry. Example: an entry with num 4
     * gives "label:4天".
     */
    private String typeText(AskAttendanceDetailBean data, AskAttendanceDetailBean.ContentBean content, int type) {
        AskAttendanceDetailBean.ContentBean.AttendanceDataBean bean = content.getTypeBean(type);
        return mContext.getString(data.getTypeNameResid(type)) + ":" + (bean != null ? bean.getNum() : 0) + "天";
    }
}
