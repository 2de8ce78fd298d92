/*
 * Shows a child's profile and QR code, and keeps polling the server for the child's arrive and
 * leave times until both are recorded. The child comes from the "baby_detailsinfo" intent extra
 * set by open(). initData stops the screen if the extra is missing. Otherwise it fills the profile
 * and starts a CountDownTimer that calls refreshQrCode every 3 seconds. The timer is cancelled
 * once both times are non-zero, or in onDestroy. Pressing back sets RESULT_OK for the caller.
 */
package com.jalmeza.android.parent.ui.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.askleave.QuickAskLeaveBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.userinfo.UserInfoFixHeadIconActivity;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.HashMap;
import java.util.Map;

public class QuickChildQrCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.baby_details_head_civ)
    ImageView baby_details_head_civ;
    @BindView(R.id.child_name_tv)
    TextView child_name_tv;
    @BindView(R.id.child_gender_iv)
    ImageView child_gender_iv;
    @BindView(R.id.class_name_tv)
    TextView class_name_tv;
    @BindView(R.id.arrive_time_tv)
    TextView arrive_time_tv;
    @BindView(R.id.leave_time_tv)
    TextView leave_time_tv;
    @BindView(R.id.arrive_iv)
    ImageView arrive_iv;
    @BindView(R.id.leave_iv)
    ImageView leave_iv;
    @BindView(R.id.child_qrcode_iv)
    ImageView child_qrcode_iv;
    /**
     * Set in initData from the intent. The gender, guardian and child_id fields drive the icon,
     * the click rule and every request.
     */
    private BabyInfo babyInfo;
    /**
     * Used as a repeating poller rather than a real countdown; it is null if initData ended early.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setDividerVisibility(View.VISIBLE);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setImageDrawable(getDrawable(R.drawable.icon_back_black));
        // Going through onBackPressed means the header arrow also sets RESULT_OK.
        iv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_quick_kaoqin);

        tv_head_right_one.setVisibility(View.GONE);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_quick_baby_qrcode_info;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    /**
     * The extra key must match the one initData reads, or the screen shows a load error and
     * closes.
     */
    public static void open(Context context, BabyInfo babyInfo) {
        Intent intent = new Intent(context, QuickChildQrCodeActivity.class);
        intent.putExtra("baby_detailsinfo", babyInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        babyInfo = (BabyInfo) getIntent().getSerializableExtra("baby_detailsinfo");
        GLogger.dSuper("QuickChildQrCodeActivity->> initData", "BabyInfo-->> " + babyInfo);
        // Finishing before the timer is created means refreshQrCode never runs with a null child.
        if (babyInfo == null) {
            ToastUtils.showToast(R.string.common_str_data_loaderror);
            finish();
            return;
        }
        loadBabyInfo();

        // With a Long.MAX_VALUE duration, onFinish is effectively never reached. Ticks come every
        // 3000 ms until cancel is called.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 3 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshQrCode();
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    /**
     * Despite its name, this method fetches only the arrive and leave times; the QR image is
     * loaded once in loadBabyInfo.
     */
    private void refreshQrCode() {
        Map<String,String>param = new HashMap<>();
        param.put("child_id",babyInfo.getChild_id());
        NetworkUtils.getUrl("https://parent-app-api.example/v1/child/getArriveAndLeaveTime", param, new HttpCommonRespBack<QuickAskLeaveBean>() {
            @Override
            protected void onSuccess(String data, Integer code, CommonRespBean<QuickAskLeaveBean> data_bean) {
                QuickAskLeaveBean result = data_bean.getResult();
                if (result!=null){
                    int arrive_time = result.getArrive_time();
                    // Zero means no record yet. It shows the no-record text and hides the icon.
                    if (arrive_time!=0){
                        // The server time is in seconds. Multiplying by the long literal 1000l
                        // gives milliseconds in a long, so 2,000,000,000 s becomes
                        // 2,000,000,000,000 ms without int overflow.
                        arrive_time_tv.setText(DateUtils.getDayHourMinus(arrive_time*1000l));
                        arrive_iv.setVisibility(View.VISIBLE);
                    }else{
                        arrive_time_tv.setText(R.string.common_str_has_no_record);
                        arrive_iv.setVisibility(View.GONE);
                    }
                    int leave_time = result.getLeave_time();
                    if (leave_time!=0){
                        leave_time_tv.setText(DateUtils.getDayHourMinus(leave_time*1000l));
                        leave_iv.setVisibility(View.VISIBLE);
                    }else{
                        leave_time_tv.setText(R.string.common_str_has_no_record);
                        leave_iv.setVisibility(View.GONE);
                    }
                    // Polling stops only when both times exist; if either is still zero, the next
                    // tick asks again.
                    if (arrive_time!=0&&leave_time!=0&&countDownTimer!=null){
                        countDownTimer.cancel();
                    }
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                // Failures are only logged, and the timer keeps polling.
                GLogger.eSuper("error , "+code +" msg : "+message);
            }
        });
    }

    //child baby details info
    private void loadBabyInfo() {
        GLogger.eSuper("head --> : " + babyInfo.getHead());
        ImageLoadTool.getInstance().load(baby_details_head_civ,
                babyInfo.getHead(), ImageLoadTool.default_childinfo_opt);
        child_name_tv.setText(babyInfo.getNickname());
        String gender = babyInfo.getGender();
        // A gender of "1" gives the boy icon. Any other value, including null, gives the girl
        // icon, since TextUtils.equals accepts null.
        child_gender_iv.setImageDrawable(getResources().getDrawable(TextUtils.equals("1",gender)
                ? R.drawable.icon_boy : R.drawable.icon_girl));
        class_name_tv.setText(babyInfo.getClass_name());

        // The access token and child_id go in the query string, and the URL is passed through
        // NetworkUtils.resolve before the image loader fetches it.
        String qrcodeUrl = "https://parent-app-api.example/v1/child/getQrcode?access_token=" +
                AppContext.getInstance().getAccessTokenNoPreFix() + "&child_id=" + babyInfo.getChild_id();
        ImageLoadTool.getInstance().loadF3f(child_qrcode_iv,NetworkUtils.resolve(qrcodeUrl));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aty_baby_details_headicon_llay:
                // Only a child whose guardian flag is "1" opens the head-icon editor; for others,
                // the tap does nothing.
                if (TextUtils.equals("1",babyInfo.getGuardian()))
                    //是监护人，可以进入设置界面的
                    UserInfoFixHeadIconActivity.openChildHead(this, babyInfo);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, so no requests or view updates happen after the activity
        // is destroyed.
        if(countDownTimer!=null)
            countDownTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed, which finishes the activity.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
