/*
 * Shows one child's attendance summary for one month, takes a hand-drawn signature, and submits it
 * as the parent's confirmation. onCreate checks the two intent extras. initView then sets up the
 * header and the signature pad, and initData fetches the detail, which initDetailData renders and
 * which is kept in detailBean. Pressing confirm runs a chain: the pad is saved as a PNG, the file
 * is uploaded, and the string the upload returns is posted with detailBean's id to the confirm
 * endpoint. On success the screen returns RESULT_OK and closes.
 */
package com.jalmeza.android.parent.ui.askleave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.askleave.AskAttendanceDetailBean;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpUploadRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.PathUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.GraffitiView;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.utils.Utils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Acts as its own click listener, so the back icon, the clear button and the confirm button all go
 * through onClick.
 */
public class AskAttendanceDetailSubmitActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.time_tv)
    TextView                  time_tv;
    @BindView(R.id.attendance_summary_tv)
    TextView                  attendance_summary_tv;
    @BindView(R.id.attendance_normal_tv)
    TextView                  attendance_normal_tv;
    @BindView(R.id.attendance_thing_tv)
    TextView                  attendance_thing_tv;
    @BindView(R.id.attendance_sick_tv)
    TextView                  attendance_sick_tv;
    @BindView(R.id.attendance_free_tv)
    TextView                  attendance_free_tv;
    @BindView(R.id.attendance_none_tv)
    TextView                  attendance_none_tv;
    @BindView(R.id.sign_pad_flay)
    FrameLayout               sign_pad_flay;
    @BindView(R.id.sign_center_tv)
    TextView                  sign_center_tv;
    @BindView(R.id.sign_clear_tv)
    TextView                  sign_clear_tv;
    @BindView(R.id.confirm_tv)
    TextView                  confirm_tv;
    @BindView(R.id.attendance_detail_llay)
    LinearLayout              attendance_detail_llay;
    @BindView(R.id.attendance_all_ok_llay)
    LinearLayout              attendance_all_ok_llay;
    /**
     * Created in code rather than bound from the layout, because its pixel size is computed from
     * the screen width in initSignPad.
     */
    private   GraffitiView    signView;
    /**
     * Holds the last detail returned by initData. It stays null until that fetch succeeds, and the
     * upload success path checks it before posting the confirmation.
     */
    private   AskAttendanceDetailBean detailBean;


    private String child_id;
    private String month;
    private int    signViewWidth;

    /**
     * Uses request code 101, so the caller's onActivityResult sees RESULT_OK after a successful
     * confirmation. Both strings must be non-empty, or onCreate closes the screen at once.
     */
    public static void open(Activity context, String child_id, String month) {
        Intent intent = new Intent(context, AskAttendanceDetailSubmitActivity.class);
        intent.putExtra("child_id", child_id);
        intent.putExtra("month", month);
        context.startActivityForResult(intent, 101);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_attendance_detail_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        child_id = getIntent().getStringExtra("child_id");
        month = getIntent().getStringExtra("month");
        // The detail and confirm requests both need these two values. Without them the screen
        // shows a retry toast and finishes before any view setup or network call.
        if (TextUtils.isEmpty(child_id) || TextUtils.isEmpty(month)) {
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
        tvHeadMiddle.setText(R.string.common_str_attdance_summary);

        sign_clear_tv.setOnClickListener(this);
        // Confirm starts disabled and only the pad's touch listener enables it, so an untouched
        // pad cannot be submitted.
        confirm_tv.setEnabled(false);
        confirm_tv.setOnClickListener(this);
        sign_center_tv.setVisibility(View.VISIBLE);
        // The hint label lies over the pad. Touching it hides the label, and returning false
        // leaves the event unconsumed. This path does not enable confirm; only a touch on the pad
        // itself does.
        sign_center_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sign_center_tv.setVisibility(View.GONE);
                return false;
            }
        });
        initSignPad();
    }

    /**
     * The pad fills the screen width minus a 15dp margin and a 3dp inset on each side, and it is
     * 200dp tall minus the two 3dp insets. Example: if dp2px gives 45 for 15dp, 9 for 3dp and 600
     * for 200dp on a 1080-pixel screen, the width is 1080 - 90 - 18 = 972 and the height is 600 -
     * 18 = 582.
     */
    private void initSignPad() {
        int marginH = Utils.dp2px(mContext, 15f);
        int perWidth= Utils.dp2px(mContext, 3f);
        int signViewHeight = Utils.dp2px(mContext, 200f);
        signViewWidth = Utils.getScreenWidth(mContext) - marginH * 2 - (perWidth * 2);
        int fixSignViewHeight = signViewHeight - perWidth * 2;
        GLogger.dSuper("initSignPad", "layP w: " + signViewWidth + " h : " + fixSignViewHeight);
        signView = new GraffitiView(sign_pad_flay.getContext(), signViewWidth, fixSignViewHeight);
        // Inserting at index 0 makes the pad draw first, so later children of the frame, such as
        // the hint label, stay on top of it.
        sign_pad_flay.addView(signView, 0);
        signView.requestFocus();
        // Returning false lets the GraffitiView still receive the touch and draw. The first stroke
        // hides the hint and enables confirm.
        signView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sign_center_tv.setVisibility(View.GONE);
                confirm_tv.setEnabled(true);
                return false;
            }
        });

    }

    /**
     * Writes the pad to a new PNG in the image directory, named with the current milliseconds so
     * each save makes a separate file. The listener is called synchronously: onSuccess gets the
     * file, and an IOException goes to onError.
     */
    private void saveBitmapToLocal(final CommonStatusListener<File> commonStatusListener) {
        try {
            File base = PathUtils.getInstance().getImagePath();
            File file = new File(base, String.format("sign_bitmap_%d.png", System.currentTimeMillis()));
            GLogger.dSuper("saveBitmapToLocal", "savebitmap file: " + file.getAbsolutePath());
            signView.saveBitmapToPNG(file);
            if (null != commonStatusListener) {
                commonStatusListener.onSuccess(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (null != commonStatusListener) {
                commonStatusListener.onError(e);
            }
        }
    }

    /**
     * 业务相关
     */
    @Override
    protected void initData() {
        // Starts from the shared base parameter map and adds the two keys this endpoint needs.
        Map<String, String> httpMap = HttpConfig.getHttpMap();
        httpMap.put("child_id", child_id);
        httpMap.put("month", month);
        GLogger.eSuper("list", httpMap.toString());
        NetworkUtils.getUrl("https://app-api.example/v1/childattendance/detail", httpMap, new HttpCommonRespBack<AskAttendanceDetailBean>() {
            @Override
            protected void onSuccess(String response,
                                     Integer code,
                                     CommonRespBean<AskAttendanceDetailBean> resultBaseBean) {
                GLogger.eSuper("response", response);
                detailBean = resultBaseBean.getResult();
                // A missing result leaves the labels unfilled and detailBean null, and the null
                // detailBean later stops the confirmation from being posted.
                if (detailBean == null) {
                    return;
                }
                initDetailData(detailBean);
            }

            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                if (refreshTokenIsDead) {
                    checkUserLoggedin();
                } else {
                    initData();
                }
            }

            @Override
            protected void onFailure(Integer code, String msg) {
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper("data is null or  empty " + msg);
            }
        });
    }

    private void initDetailData(AskAttendanceDetailBean data) {
        time_tv.setText(data.getMonthStr());
        attendance_summary_tv.setText(data.getSummaryTxt());

        // If every day is in order, only the all-ok panel is shown. Otherwise the per-type counts
        // panel is shown instead.
        if (data.isAllWorks()) {
            attendance_all_ok_llay.setVisibility(View.VISIBLE);
            attendance_detail_llay.setVisibility(View.GONE);
        } else {
            attendance_all_ok_llay.setVisibility(View.GONE);
            attendance_detail_llay.setVisibility(View.VISIBLE);
            AskAttendanceDetailBean.ContentBean content = data.getContent();
            List<AskAttendanceDetailBean.ContentBean.AttendanceDataBean> attendanceData = content.getAttendance_data();
            // Each count line is the type's localized name, a colon, the count from getTypeBean,
            // and a unit suffix. A type with no entry shows "0". Example: if getTypeBean(3)
            // returns a bean whose count is 2, attendance_thing_tv shows the name for type 3
            // followed by ":2" and the suffix. When the list is empty, the labels keep their
            // layout text.
            if (attendanceData != null && attendanceData.size() > 0) {
                attendance_normal_tv.setText(mContext.getString(data.getTypeNameResid(1)) + ":"
                        + (content.getTypeBean(1) != null ? (content.getTypeBean(1).getNum()) : "0") + "天");
                attendance_thing_tv.setText(mContext.getString(data.getTypeNameResid(3)) + ":"
                        + (content.getTypeBean(3) != null ? (content.getTypeBean(3).getNum()) : "0") + "天");
                attendance_sick_tv.setText(mContext.getString(data.getTypeNameResid(5)) + ":"
                        + (content.getTypeBean(5) != null ? (content.getTypeBean(5).getNum()) : "0") + "天");
                attendance_free_tv.setText(mContext.getString(data.getTypeNameResid(7)) + ":"
                        + (content.getTypeBean(7) != null ? (content.getTypeBean(7).getNum()) : "0") + "天");
                attendance_none_tv.setText(mContext.getString(data.getTypeNameResid(0)) + ":"
                        + (content.getTypeBean(0) != null ? (content.getTypeBean(0).getNum()) : "0") + "天");
            }
        }
    }


    /**
     * Posts the detail id and the string returned by the upload. A missing bean or a result of 0
     * counts as failure and shows a retry toast. Any other result sets RESULT_OK for the caller of
     * open and closes the screen.
     */
    private void postConFirm(String detailId, String img) {
        Map map = HttpConfig.getHttpMap();
        map.put("id", detailId);
        map.put("confirm_img", "" + img);
        NetworkUtils.postUrl("https://app-api.example/v1/childattendance/confirm", map, new HttpCommonRespBack<Integer>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<Integer> resultBaseBean) {
                GLogger.eSuper("response", response);
                if (resultBaseBean == null || resultBaseBean.getResult() == 0) {
                    ToastUtils.showToast(R.string.common_str_error_retry);
                } else {
                    ToastUtils.showToast("确认成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                if (refreshTokenIsDead) {
                    checkUserLoggedin();
                } else {
                    // Reissues the confirmation with the same id and image string after the token
                    // refresh.
                    postConFirm(detailId, img);
                }
            }

            @Override
            protected void onFailure(Integer code, String msg) {
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper("radar data is null or  empty " + msg);
            }
        });
    }

    /**
     * 上传签名
     */
    private void postUploadConfirm(final File finalPath) {
        // Unlike the other two requests, this one builds its own map holding only the access
        // token. The file is sent under the form field "img" with its own file name.
        String url = "https://app-api.example/v1/parent/uploadConfirm";
        Map<String, String> map = new HashMap<>();
        map.put("access_token", AppContext.getInstance().getAccessToken());
        List<PostFormBuilder.FileInput> linkedList = new ArrayList<>();
        linkedList.add(new PostFormBuilder.FileInput("img", finalPath.getName(), finalPath));
        NetworkUtils.postFiles(url, map, linkedList, new HttpUploadRespondBack() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The loading dialog shown here is dismissed in onRequestAfter.
                showLoadingDialog("正在提交签名信息");
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                GLogger.eSuper("onError", e.getMessage());
                ToastUtils.showToast("提交失败:数据异常");
            }

            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                super.onRetrieveRequest(refreshTokenIsDead);
                if (refreshTokenIsDead) {
                    checkUserLoggedin();
                } else {
                    postUploadConfirm(finalPath);
                }
            }

            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // isOptSuccess parses the response and decides which callback runs. On success its
                // message string becomes confirm_img for postConFirm, so the confirmation is only
                // sent after the upload succeeds.
                JSONUtil.isOptSuccess(response, new JSONUtil.OptResultListener() {
                    @Override
                    public void success(String subMessage) {
                        GLogger.eSuper("result: " + subMessage);
                        if (detailBean == null) {
                            ToastUtils.showToast(R.string.common_str_error_retry);
                            return;
                        }
                        postConFirm(detailBean.getId() + "", subMessage);
                    }

                    @Override
                    public void failure(int errorCode, String errorMessage) {
                        // A 400 code shows the server's message to the user. Any other code is
                        // only logged.
                        if (errorCode == 400) {
                            ToastUtils.showToast(errorMessage);
                        } else {
                            GLogger.dSuper("uploadChildHeadIcon failure ", "code -->> "
                                    + errorCode + "message -->> " + errorMessage);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                this.onBackPressed();
                break;
            case R.id.sign_clear_tv:
                // Wipes the strokes and the source bitmap, shows the hint again and disables
                // confirm, returning the pad to the state initView left it in.
                signView.clear();
                signView.setSrcBitmap(null);
                sign_center_tv.setVisibility(View.VISIBLE);
                confirm_tv.setEnabled(false);
                break;
            case R.id.confirm_tv:
                // Saving and uploading run in sequence inside this listener. If saving fails, only
                // a stack trace is printed and nothing is uploaded.
                saveBitmapToLocal(new CommonStatusListener<File>() {
                    @Override
                    public void onSuccess(File commonresp) {
                        GLogger.dSuper(TAG, "photo file : " + commonresp.getAbsolutePath());
                        postUploadConfirm(commonresp);
                    }

                    @Override
                    public void onFailure(int status, String statusDescription) {
                    }

                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                    }
                });
                break;
        }
    }

}
