/*
 * Shows a leave request form for the child held in AppContext, using a leave type passed in the
 * "type" intent extra, and closes at once if either is missing. Tapping either date field opens a
 * two-date calendar dialog. A valid range is stored in startdate and enddate, shown in the date
 * labels, and sent to the server, which returns the day count shown in child_count_tv. submit()
 * later reads the same two fields plus the reason text and posts the request. On success it opens
 * AskLeaveDetailActivity with the returned leave id, sets RESULT_OK and finishes.
 */
package com.jalmeza.android.parent.ui.askleave;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.askleave.AskLeaveType;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.dialog.CalendarTwoDateChooseDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AskLeaveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.child_name_tv)
    TextView child_name_tv;

    @BindView(R.id.child_start_date_tv)
    TextView child_start_date_tv;

    @BindView(R.id.child_end_date_tv)
    TextView child_end_date_tv;

    @BindView(R.id.child_count_tv)
    TextView child_count_tv;

    @BindView(R.id.edit_reason_et)
    EditText edit_reason_et;

    @BindView(R.id.ask_leave_tv)
    TextView ask_leave_tv;

    /**
     * Non-null once onCreate gets past its checks; supplies the displayed name and the child_id
     * sent with both requests.
     */
    private BabyInfo currentBabyInfo;
    /**
     * Read from the "type" extra; supplies the header title and the leave_type id posted by
     * submit().
     */
    private AskLeaveType type;


    /**
     * Set only in showTwoCalendarDialog, where it is used as both initial dates of the dialog.
     */
    private Date date; //当前日期
    /**
     * Written by the dialog callbacks and read by submit(), so a missing or rejected date here
     * blocks submission.
     */
    private Date startdate;  //开始日期
    private Date enddate;   //结束日期

    private CalendarTwoDateChooseDialog twoDateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The checks run after super.onCreate. The early returns keep initView and initData from
        // dereferencing a null currentBabyInfo or type.
        super.onCreate(savedInstanceState);
        currentBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
        if (currentBabyInfo == null) {
            ToastUtils.showToast(R.string.common_str_error_retry);
            finish();
            return;
        }
        // The sender must put an AskLeaveType under "type"; an absent extra yields null and closes
        // the screen with an error toast.
        type = (AskLeaveType) getIntent().getSerializableExtra("type");
        if (type == null) {
            ToastUtils.showToast(R.string.common_str_error_retry);
            finish();
            return;
        }
        initView();
        initData();
    }


    /**
     * Sets up the shared header: a back arrow routed through onClick and the leave type's name as
     * the title.
     */
    private void initView() {
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        iv_head_left.setImageResource(R.drawable.icon_common_title_black_back);

        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(type.getType_name());
    }

    /**
     * Only fills the child name and wires the click targets; no request is made until a date range
     * has been chosen.
     */
    @Override
    protected void initData() {
        child_name_tv.setText(currentBabyInfo.getName());
        child_start_date_tv.setOnClickListener(this);
        child_end_date_tv.setOnClickListener(this);
        ask_leave_tv.setOnClickListener(this);
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_askleave_form;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                onBackPressed();
                break;
            // Both date fields open the same dialog, which returns start and end together. The two
            // callbacks below behave identically.
            case R.id.child_start_date_tv:
                showTwoCalendarDialog(new CalendarTwoDateChooseDialog.onDateSelectedBack() {
                    @Override
                    public void onDateBack(Date startDate, Date endDate) {
                        // Both dates are stored before validation, so a null from the dialog
                        // replaces any earlier choice and submit() will then refuse to send.
                        startdate = startDate;
                        enddate = endDate;

                        if (startdate == null) {
                            ToastUtils.showToast(getString(R.string.common_str_please_choose_start_time));
                            return;
                        }
                        if (enddate == null) {
                            ToastUtils.showToast(getString(R.string.common_str_please_choose_end_time));
                            return;
                        }
                        // Equal dates pass, so a one-day range is accepted. If the end is earlier,
                        // the end label and enddate are cleared, and submit() then asks for an end
                        // date. The start label is left unchanged.
                        if (enddate.getTime() < startdate.getTime()) {
                            ToastUtils.showToast("请假结束日期不能小于开始日期!");
                            child_end_date_tv.setText(R.string.common_choose_date);
                            enddate = null;
                            return;
                        }
                        // Labels change only after the range has passed every check.
                        child_start_date_tv.setText(DateUtils.getGrowthDate(startdate.getTime()));
                        child_end_date_tv.setText(DateUtils.getGrowthDate(enddate.getTime()));

                        // The day count comes from the server rather than from local arithmetic.
                        // The label changes only when a count is returned.
                        diffTwoDateForLeave(startdate, enddate, new CommonStatusListener<Integer>() {
                            @Override
                            public void onSuccess(Integer days) {
                                child_count_tv.setText(days + "天");
                            }

                            @Override
                            public void onError(Exception exception) {

                            }

                            @Override
                            public void onFailure(int code, String message) {

                            }
                        });
                    }
                });
                break;
            case R.id.child_end_date_tv:
                showTwoCalendarDialog(new CalendarTwoDateChooseDialog.onDateSelectedBack() {
                    @Override
                    public void onDateBack(Date startDate, Date endDate) {
                        startdate = startDate;
                        enddate = endDate;

                        if (startdate == null) {
                            ToastUtils.showToast(getString(R.string.common_str_please_choose_start_time));
                            return;
                        }
                        if (enddate == null) {
                            ToastUtils.showToast(getString(R.string.common_str_please_choose_end_time));
                            return;
                        }
                        if (enddate.getTime() < startdate.getTime()) {
                            ToastUtils.showToast("请假结束日期不能小于开始日期!");
                            child_end_date_tv.setText(R.string.common_choose_date);
                            enddate = null;
                            return;
                        }

                        child_start_date_tv.setText(DateUtils.getGrowthDate(startdate.getTime()));
                        child_end_date_tv.setText(DateUtils.getGrowthDate(enddate.getTime()));

                        diffTwoDateForLeave(startdate, enddate, new CommonStatusListener<Integer>() {
                            @Override
                            public void onSuccess(Integer days) {
                                child_count_tv.setText(days + "天");
                            }

                            @Override
                            public void onError(Exception exception) {

                            }

                            @Override
                            public void onFailure(int code, String message) {

                            }
                        });
                    }
                });
                break;
            case R.id.ask_leave_tv:
                submit();
                break;
        }
    }


    /**
     * Sends child_id and both dates as epoch seconds: milliseconds divided by 1000, truncated,
     * then cast to int. For example, 1700000000123 ms becomes "1700000000". The map is a plain
     * HashMap, so no access-token entries are added here, unlike in submit(). A loading dialog
     * covers the request from onBefore to onRequestAfter.
     */
    public void diffTwoDateForLeave(Date start, Date end, CommonStatusListener<Integer> commonStatusListener) {

        Map<String, String> param = new HashMap<>();
        param.put("child_id", currentBabyInfo.getChild_id());
        param.put("start_time", "" + (int) (start.getTime() / 1000));
        param.put("end_time", "" + (int) (end.getTime() / 1000));

        NetworkUtils.getUrl("https://parent-api.example/v1/leave/getdays", param, new HttpRespondBack() {
            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
                dismissLoadingDialog();
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog();
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                GLogger.dSuper("s: ", "s : " + s);
                // JSONUtil decides whether the response counts as success. The full body s is then
                // parsed again to read result.days.
                JSONUtil.isOptSuccess(s, new JSONUtil.OptResultListener() {
                    @Override
                    public void success(String o) {
                        try {
                            JSONObject resp = new JSONObject(s);
                            // optInt gives 0 when "days" is absent. If "result" is absent, the
                            // resulting exception is caught below and the listener is not called.
                            int data = resp.optJSONObject("result").optInt("days");
                            if (commonStatusListener != null) {
                                commonStatusListener.onSuccess(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(int code, String msg) {
                        GLogger.eSuper("code: " + code + " msg : " + msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Transport errors only show a retry toast; the listener gets no callback.
                ToastUtils.showToast(R.string.common_str_error_retry);
            }
        });

    }


    /**
     * Requires both dates and a non-empty reason. TextUtils.isEmpty checks length only, so a
     * reason made only of spaces is accepted.
     */
    private void submit() {
        if (startdate == null) {
            ToastUtils.showToast(getString(R.string.common_str_please_choose_start_time));
            return;
        }
        if (enddate == null) {
            ToastUtils.showToast(getString(R.string.common_str_please_choose_end_time));
            return;
        }

        if (TextUtils.isEmpty(edit_reason_et.getText().toString())) {
            ToastUtils.showToast(getString(R.string.common_str_please_input_reason));
            return;
        }
        // Starts from the access-token map supplied by HttpConfig, then adds the form fields.
        // Times use the same seconds conversion as diffTwoDateForLeave.
        Map<String, String> param = HttpConfig.getAccessTokenMap();
        param.put("child_id", currentBabyInfo.getChild_id());
        param.put("leave_type", type.getLeave_type_id() + "");
        param.put("reason", edit_reason_et.getText().toString() + "");
        param.put("start_time", "" + (int) (startdate.getTime() / 1000));
        param.put("end_time", "" + (int) (enddate.getTime() / 1000));

        NetworkUtils.postUrl("https://parent-api.example/v1/leave/apply", param, new HttpRespondBack() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog();
            }

            @Override
            protected void onRequestAfter() {
                dismissLoadingDialog();
            }

            // When refreshTokenIsDead is false, the whole submit() runs again, including
            // validation and a fresh token map. Otherwise the user sees a login-conflict toast and
            // checkUserLoggedin() is called.
            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                if (!refreshTokenIsDead) {
                    submit();
                } else {
                    ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                    checkUserLoggedin();
                }
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                GLogger.eSuper(s);
                JSONUtil.isOptSuccess(s, new JSONUtil.OptResultListener() {
                    @Override
                    public void success(String o) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // "result" carries the id of the new leave request, which the detail
                            // screen needs to load it.
                            String leave_id = jsonObject.optString("result");
                            ToastUtils.showToast(R.string.common_str_ask_leave_submit_success);
                            // The detail screen is started before this form sets RESULT_OK and
                            // finishes, so the caller receives OK as the form closes.
                            AskLeaveDetailActivity.open(mContext, leave_id);
                            setResult(RESULT_OK);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(int code, String msg) {
                        GLogger.eSuper(msg);
                    }
                });
            }
        });

    }


    /**
     * Returns early while a dialog is showing, so repeated taps never stack dialogs. Each call
     * builds a new dialog with today as both initial dates, so an earlier selection is not carried
     * over.
     */
    private void showTwoCalendarDialog(CalendarTwoDateChooseDialog.onDateSelectedBack dateSelectedBack) {
        if (twoDateDialog != null && twoDateDialog.isShowing()) {
            return;
        }
        date = DateUtils.getDate();
        twoDateDialog = new CalendarTwoDateChooseDialog(mContext, date, date, null);
        twoDateDialog.setOnDateSelectedBack(dateSelectedBack);
        twoDateDialog.show();
    }

}
