/*
 * Shows one leave request, identified by the "leaveid" extra that open() puts in the intent. The
 * screen fetches the detail on creation and fills the views from it. The header's revoke action is
 * made visible only for status 0. Revoking goes through a bottom dialog and a POST, and the screen
 * finishes with RESULT_OK only when the server returns a non-zero result.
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

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.askleave.AskLeaveDetailBean;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.kindergarten.GartenCalendarActivity;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.dialog.BottomRevokeDialog;

import java.util.Date;
import java.util.Map;

import okhttp3.Call;

public class AskLeaveDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The extra key "leaveid" must match the key read in onCreate. The activity is started with
     * plain startActivity.
     */
    public static void open(Context mContext, String leaveid) {
        Intent intent = new Intent(mContext, AskLeaveDetailActivity.class);
        intent.putExtra("leaveid", leaveid);
        mContext.startActivity(intent);
    }

    @BindView(R.id.ask_leave_type_left_iv)
    ImageView ask_leave_type_left_iv;

    @BindView(R.id.child_name_tv)
    TextView child_name_tv;

    @BindView(R.id.askleave_type_tv)
    TextView askleave_type_tv;

    @BindView(R.id.askleave_start_time_tv)
    TextView askleave_start_time_tv;

    @BindView(R.id.askleave_end_time_tv)
    TextView askleave_end_time_tv;

    @BindView(R.id.askleave_count_tv)
    TextView askleave_count_tv;

    @BindView(R.id.askleave_reason_tv)
    TextView askleave_reason_tv;

    @BindView(R.id.ask_status_iv)
    ImageView ask_status_iv;

    @BindView(R.id.teacher_llay)
    LinearLayout teacher_llay;

    @BindView(R.id.dividier_white_v)
    View dividier_white_v;

    @BindView(R.id.askleave_teacher_tv)
    TextView askleave_teacher_tv;

    @BindView(R.id.askleave_reply_time_tv)
    TextView askleave_reply_time_tv;

    /**
     * Non-empty after onCreate, because TextUtils.isEmpty rejects both null and "".
     */
    private String leave_id;

    private BottomRevokeDialog bottomRevokeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leave_id = getIntent().getStringExtra("leaveid");
        if (TextUtils.isEmpty(leave_id)) {
            ToastUtils.showToast(R.string.common_str_error_retry);
            finish();
            return;
        }
        initView();
        initData();
    }

    private void initView() {
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        iv_head_left.setImageResource(R.drawable.icon_common_title_black_back);

        tvHeadMiddle.setVisibility(View.VISIBLE);
        // The title stays blank until fillData sets it to the leave type name.
        tvHeadMiddle.setText("");

        // Revoke starts hidden; fillData shows it only when the status is 0.
        tv_head_right_one.setText(R.string.common_str_leave_revoke);
        tv_head_right_one.setVisibility(View.GONE);
        tv_head_right_one.setTextColor(getResources().getColor(R.color.theme_color));
        tv_head_right_one.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadAskLeaveDetails();
    }

    private void loadAskLeaveDetails() {
        Map<String, String> param = HttpConfig.getAccessTokenMap();
        param.put("leave_id", leave_id + "");

        // The response is parsed into a CommonRespBean of AskLeaveDetailBean. A null response or
        // result leaves the screen as initView set it.
        NetworkUtils.getUrl("https://parent-api.example/v1/leave/detail", param, new HttpCommonRespBack<AskLeaveDetailBean>(false) {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<AskLeaveDetailBean> commonResp) {
                if (commonResp == null || commonResp.getResult() == null) {
                    return;
                }
                AskLeaveDetailBean detailBean = commonResp.getResult();
                GLogger.dSuper("tag", "detailBean: " + detailBean);
                fillData(detailBean);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            protected void onFailure(Integer code, String message) {

            }
        });

    }

    private void fillData(AskLeaveDetailBean detailbean) {
        tvHeadMiddle.setText(detailbean.getType_name());

        child_name_tv.setText(detailbean.getChild_name());
        // The icon resource for the leave type comes from GartenCalendarActivity, so both screens
        // use the same type-to-icon mapping.
        ask_leave_type_left_iv.setImageDrawable(getDrawable(GartenCalendarActivity.getLeaveTyperes(detailbean.getLeave_type())));
        askleave_type_tv.setText(detailbean.getType_name());

        // The server sends seconds. Multiplying by 1000L keeps the arithmetic in long, so
        // 1700000000 seconds becomes 1700000000000 ms without int overflow.
        long starttime = detailbean.getStart_time() * 1000L;
        long endtime = detailbean.getEnd_time() * 1000L;

        askleave_start_time_tv.setText(DateUtils.getGrowthDate(starttime));
        askleave_end_time_tv.setText(DateUtils.getGrowthDate(endtime));
        // Here the day count is computed locally by DateUtils, whereas the form asks the server
        // for it.
        int days = DateUtils.diffTwoDateForLeave(new Date(starttime), new Date(endtime));
        askleave_count_tv.setText(String.format("%d天", days));
        askleave_reason_tv.setText(detailbean.getReason());

        int status = detailbean.getStatus();


        setStatusIcon(ask_status_iv, status);

        // Any non-zero status shows the teacher row and reply time and hides revoke. Status 0
        // hides the teacher row, shows the white divider and allows revoke.
        if (status != 0) {
            teacher_llay.setVisibility(View.VISIBLE);
            dividier_white_v.setVisibility(View.GONE);

            askleave_teacher_tv.setText(detailbean.getTeacher_name());
            // The audit time is also in seconds and is formatted with getGrowthDate2, not the
            // formatter used for the leave dates.
            long replytime = detailbean.getAudit_time() * 1000L;
            askleave_reply_time_tv.setText(DateUtils.getGrowthDate2(replytime));
            tv_head_right_one.setVisibility(View.GONE);
        } else {
            teacher_llay.setVisibility(View.GONE);
            dividier_white_v.setVisibility(View.VISIBLE);
            tv_head_right_one.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Statuses 0, 1 and 2 select the pending, pass and unpass drawables. Any other value leaves
     * the image unchanged.
     */
    private void setStatusIcon(ImageView sattus_iv, int status) {
        switch (status) {
            case 0:
                sattus_iv.setImageDrawable(getDrawable(R.drawable.ask_leave_status_pending));
                break;
            case 1:
                sattus_iv.setImageDrawable(getDrawable(R.drawable.ask_leave_status_pass));
                break;
            case 2:
                sattus_iv.setImageDrawable(getDrawable(R.drawable.ask_leave_status_unpass));
                break;
        }
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_askleave_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                onBackPressed();
                break;
            case R.id.tv_head_right_one:
                showRevokeDialog();
                break;
        }
    }

    /**
     * Skips creating a dialog while one is still showing. Otherwise a new dialog is built each
     * time, and only its revoke choice leads to a request.
     */
    private void showRevokeDialog() {
        if (bottomRevokeDialog != null && bottomRevokeDialog.isShowing()) {
            GLogger.eSuper("bottom revoke  is showning ");
            return;
        }
        bottomRevokeDialog = new BottomRevokeDialog(this);
        bottomRevokeDialog.setListener(new BottomRevokeDialog.IBottomDialogListener() {
            @Override
            public void onRevokeClick() {
                revoke();
            }

            @Override
            public void onCancel() {

            }
        });
        bottomRevokeDialog.show();
    }

    /**
     * The loading dialog is shown before the POST and dismissed in onRequestAfter. A null result
     * or a result of 0 leaves the screen open with no toast. A non-zero result shows a toast, sets
     * RESULT_OK and finishes.
     */
    private void revoke() {
        showLoadingDialog();
        Map<String, String> param = HttpConfig.getAccessTokenMap();
        param.put("leave_id", leave_id + "");


        NetworkUtils.postUrl("https://parent-api.example/v1/leave/revoke", param, new HttpCommonRespBack<Integer>(false) {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<Integer> commonResp) {
                if (commonResp == null) {
                    return;
                }
                if (commonResp.getResult() == null || commonResp.getResult() == 0) {
                    return;
                }
                ToastUtils.showToast(getString(R.string.common_str_leave_revoke_success));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
                dismissLoadingDialog();
            }

            @Override
            protected void onFailure(Integer code, String message) {

            }
        });
    }
}
