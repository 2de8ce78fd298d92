/*
 * Verifies the phone number passed in the "phone" extra with a one-time code. The screen shows the
 * number and starts a 60-second countdown that keeps the resend label disabled; once the countdown
 * ends, tapping the label posts the number to the server again. The user types the code into the
 * grid view, or it can be filled in from a recent SMS read through a content observer. Tapping the
 * button checks the code's length and sends the number and code for verification. On success the
 * next screen is opened for result with request code 100, and a RESULT_OK from it is passed back
 * before this screen finishes.
 */
package com.jalmeza.android.parent.ui.userinfo;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.permission.AfterPermissionGranted;
import com.jalmeza.android.parent.permission.EasyPermissions;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证手机
 */

public class VerificationCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.register_second_send2_tv)
    TextView register_second_send2_tv;
    @BindView(R.id.register_second_authcode_gpv)
    GridPasswordView register_second_authcode_gpv;
    @BindView(R.id.register_second_btn)
    Button register_second_btn;
    @BindView(R.id.register_second_receive_needtime_tv)
    TextView register_second_receive_needtime_tv;

    @BindView(R.id.register_copyright_tv)
    TextView register_copyright_tv;

    /**
     * Phone number from the launching intent; onCreate finishes the screen before any other use if
     * it is empty, and it serves both as the request parameter and as the SMS address filter.
     */
    private String cellphoneno;
    /**
     * Assigned only when registerSmsListener finds READ_SMS already granted; otherwise it stays
     * null.
     */
    private SmsObserver smsObserver;
    private CountDownTimer countDownTimer; //倒计时器
    /**
     * 1 * 60 * 1000 = 60000 ms; with the 1000 ms interval used in startTimer, the label counts
     * down from about 60s.
     */
    public final int DEFAULT_COUNTDOWN_MILLIS = 1* 60 *1000;
    private Handler handler = new Handler();
    /**
     * Root of the SMS content provider, used both for the observer registration and for the query,
     * so any change beneath it leads to a fresh read.
     */
    private Uri SMS_INBOX = Uri.parse("content://sms/");
    /**
     * Created on the thread that constructs the activity, so observer callbacks are delivered
     * there and may update views directly.
     */
    public Handler smsHandler = new Handler();

    /**
     * Runs a full query on every change notification, so repeated notifications for one message
     * just set the same code again.
     */
    class SmsObserver extends ContentObserver {

        public SmsObserver(Context context, Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            getSmsFromPhone();
        }
    }

    /**
     * Cancels any running countdown first so a resend cannot leave two timers writing to the same
     * label, then greys the label, makes it unclickable and starts a fresh 60-second countdown.
     */
    private void startTimer() {
        cancelTimer();
        register_second_receive_needtime_tv.setText("重新获取验证码(60s)");
        register_second_receive_needtime_tv.setTextColor(getResources().getColor(R.color.common_system_caccce_color));
        register_second_receive_needtime_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        register_second_receive_needtime_tv.setClickable(false);
        countDownTimer = new CountDownTimer(DEFAULT_COUNTDOWN_MILLIS,1000) {
            @Override
            public void onTick(long l) {
                register_second_receive_needtime_tv.setText(
                        "重新获取验证码（" + l / 1000 + "s)");
                register_second_receive_needtime_tv.setClickable(false);
            }

            @Override
            public void onFinish() {
                register_second_receive_needtime_tv.setText(R.string.common_str_verification_code_reget);
                register_second_receive_needtime_tv.setTextColor(getResources().getColor(R.color.common_6ea2c5_press_6494b4_selector));
                register_second_receive_needtime_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                register_second_receive_needtime_tv.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Does nothing when no timer has been created yet, as on the first call from startTimer.
     */
    private void cancelTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing or empty "phone" extra ends the screen right away with a toast, so initData
        // and the first countdown run only when a number is present.
        super.onCreate(savedInstanceState);
        cellphoneno = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(cellphoneno)) {
            ToastUtils.showToast("数据异常");
            finish();
        } else {
            initData();
        }
    }

    @AfterPermissionGranted(102)
    private void registerSmsListener() {
        if (EasyPermissions.hasPermissions(this,Manifest.permission.READ_SMS)) {
            smsObserver =new SmsObserver(this,smsHandler);
            getContentResolver().registerContentObserver(SMS_INBOX, true, smsObserver);
        }else {
            EasyPermissions.requestPermissions(this, getString(R.string.common_sys_str_permission_record_audio),
                    102, Manifest.permission.READ_SMS);
        }
    }

    @Override
    protected void initData() {
        ivHeadLeft.setVisibility(View.VISIBLE);
        ivHeadLeft.setOnClickListener(this);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_register_input_authcode);
        String protocol = getString(R.string.agree_protocol_part1) + "<font color='#52BC71'>" + getString(R.string.agree_protocol_part2) + "</font>";
        register_copyright_tv.setText(Html.fromHtml(protocol));

        String send2no = getString(R.string.common_str_register_authcode_send2) + "<font color='#52BC71'>" + cellphoneno + "</font>";
        register_second_send2_tv.setText(Html.fromHtml(send2no));
        register_second_btn.setOnClickListener(this);
        register_second_receive_needtime_tv.setOnClickListener(this);

        register_second_authcode_gpv.setPasswordVisibility(true);
        startTimer();
    }

    @Override
    public void onClick(View view) {
        // The resend branch can only fire after the countdown has finished, because the label
        // stays unclickable until then.
        switch (view.getId()) {
            case R.id.register_second_receive_needtime_tv:  //重发验证码
                verificationCode();
                break;
            case R.id.register_second_btn:
                doChangeSet();
                break;
            case R.id.iv_head_left:
                finish();
                break;
            default:
                break;
        }
    }

    //读取最新收到的验证码短信并自动填充验证码
    public void getSmsFromPhone() {
        try {
            GLogger.eSuper("getSmsFromPhone start ....");
            ContentResolver cr = getContentResolver();
            String[] projection = new String[] { "body" };
            // Selects only messages whose address equals cellphoneno and whose date is later than
            // now minus 600000 ms (ten minutes); the number is bound as an argument, while the
            // cutoff is concatenated into the clause as a literal.
            String where = " address = ? AND date >  "
                    + (System.currentTimeMillis() - 10 * 60 * 1000);
            String[] whereArgs = new String[] { cellphoneno };
            // Rows are sorted newest first, so moveToFirst picks the most recent match and older
            // rows are ignored.
            Cursor cur = cr.query(SMS_INBOX, projection, where, whereArgs, "date desc");
            if (null == cur) {
                GLogger.eSuper("cur is null");
                return;
            }
            if (cur.moveToFirst()) {
                String number = cur.getString(cur.getColumnIndex("address"));// 手机号
                cur.getString(cur.getColumnIndex("person"));
                String body = cur.getString(cur.getColumnIndex("body"));
                // 这里我是要获取自己短信服务号码中的验证码~
                Pattern pattern = Pattern.compile(" [a-zA-Z0-9]{10}");
                Matcher matcher = pattern.matcher(body);

                if (matcher.find()) {
                    // The match is 11 characters including the leading space, so substring(1, 11)
                    // keeps just the ten code characters, e.g. " AB12CD34EF" becomes "AB12CD34EF".
                    String res = matcher.group().substring(1, 11);
                    GLogger.eSuper("getSmsFromPhone start ....res "+res);
                    register_second_authcode_gpv.setPassword(res);
                }
            }
            GLogger.eSuper("cur is not run in ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendSmsCode() {
        // Passes the Runnable field verificationCode, not the method of the same name, together
        // with handler to AppContext's click-token runner.
        AppContext.getInstance().runTaskBaseClickToken(handler, verificationCode);
    }


    public void doChangeSet() {
        // Rejects an empty entry and anything under six characters, so "12345" gets the second
        // toast; only a longer entry is sent for verification.
        if (TextUtils.isEmpty(register_second_authcode_gpv.getPassWord())) {
            ToastUtils.showToast("请输入验证码");
        } else if (register_second_authcode_gpv.getPassWord().length() < 6) {
            ToastUtils.showToast("请输入正确的验证码");
        } else {
            changePasswordVerificationCode();
        }
    }

    /***发送短信**/
    private void verificationCode() {
        // Posts the phone number with the access token as the Authorization header; a loading
        // dialog covers the request from onBefore until onRequestAfter.
        Map<String, String> map = new HashMap<>();
        map.put("cellphone", cellphoneno);

        Map<String, String> head = new HashMap<>();
        head.put("Authorization", AppContext.getInstance().getAccessToken());
        NetworkUtils.postUrl("https://api.example/v1/auth/pwdcode", map,head, new HttpRespondBack(false) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog("...");
            }

            @Override
            protected void onRequestAfter() {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                JSONUtil.isOptSuccess(s, new JSONUtil.OptResultListener() {

                    @Override
                    public void success(String result) {
                        GLogger.vSuper("RegisterFirstActivity ", "success: " + result);

                        ToastUtils.showToast("已发送至:" + cellphoneno);
                        // Restarting the countdown disables the resend label for another minute
                        // after each successful send.
                        startTimer();
                    }

                    @Override
                    public void failure(int code, String message) {
                        // A server-side failure is only logged; the label stays clickable, so the
                        // user can tap it again.
                        GLogger.vSuper("RegisterFirstActivity ", "failure: " + code + " message: " + message);
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast("发送验证码失败");
            }
        });
    }

    /**验证码合法性**/
    private void changePasswordVerificationCode() {
        // Starts from the parameter map that HttpConfig.getClientToken returns for the PASSWORD
        // kind, then adds the phone number and the entered code.
        Map<String, String> map = HttpConfig.getClientToken(HttpConfig.HttpEnum.PASSWORD);
        map.put("cellphone", cellphoneno);
        map.put("code", register_second_authcode_gpv.getPassWord());
        Map<String, String> head = new HashMap<>();
        head.put("Authorization", AppContext.getInstance().getAccessToken());
        NetworkUtils.postUrl("https://api.example/v1/auth/verifypwdcode", map, head, new HttpRespondBack(false) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog("...");
            }

            @Override
            protected void onRequestAfter() {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                GLogger.dSuper("RegisterSecondActivity ", "register : onResponse " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // ret_code is read with optString and compared to the string form of
                    // RET_CODE_SUCCESS, so it matches whether the JSON holds it as a number or as
                    // a string.
                    if (jsonObject.optString("ret_code").equals(String.valueOf(JSONUtil.RET_CODE_SUCCESS))) {
                        // The server's "result" value, not the typed code, is forwarded as "code"
                        // to the next screen, and request code 100 is what onActivityResult checks
                        // for.
                        Intent intent = new Intent(mContext, VerificationPassWordActivity.class);
                        intent.putExtra("phone", cellphoneno);
                        intent.putExtra("code", jsonObject.optString("result"));
                        startActivityForResult(intent, 100);
                    } else {
                        ToastUtils.showToast(jsonObject.optString("ret_msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the screen started with code 100 makes this one finish with
        // RESULT_OK as well, passing success on to whatever started it; any other result keeps the
        // user here.
        if (requestCode == 100 && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Wraps verificationCode() for code that takes a Runnable, as sendSmsCode does; it shares the
     * method's name, but Java keeps fields and methods apart.
     */
    Runnable verificationCode = new Runnable() {
        @Override
        public void run() {
            verificationCode();
        }
    };
    /**
     * Same kind of wrapper for the verification request.
     */
    Runnable changeVerificationCode = new Runnable() {
        @Override
        public void run() {
            changePasswordVerificationCode();
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onTick and onFinish from updating views after the activity is
        // gone.
        super.onDestroy();
        cancelTimer();
    }



}
