/*
 * Drives phone-number login with a one-time SMS code. initData wires the inputs: the phone field's
 * watcher enables the code button only for a number matching the eleven-digit pattern, and the
 * code field's watcher enables the login button once six non-blank characters are entered. The
 * code button goes through getVerificationCode, and a successful send starts a sixty-second
 * countdown that holds the button disabled. The login button passes a network-permission step into
 * dologin, which validates again before login posts the token request. On a token, login stores
 * the tokens and phone number, then initChildList selects the first child and loginFinish opens
 * the main screen.
 */
package com.jalmeza.android.parent.ui.userinfo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfoList;
import com.jalmeza.android.parent.bean.token.RefreshTokenResult;
import com.jalmeza.android.parent.bean.token.TokenResult;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.permission.AfterPermissionGranted;
import com.jalmeza.android.parent.permission.EasyPermissions;
import com.jalmeza.android.parent.ui.MainActivity;
import com.jalmeza.android.parent.utils.BroadCastSender;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.NetUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.dialog.CommonIsOrNoDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Implements OnClickListener itself, so one onClick switch serves every clickable view registered
 * in initData.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.cellphone_edt)
    EditText cellphone_edt;
    @BindView(R.id.auth_code_edt)
    EditText auth_code_edt;
    @BindView(R.id.get_auth_code_tv)
    TextView get_auth_code_tv;
    @BindView(R.id.login_tv)
    TextView login_tv;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.login_pwd_tv)
    TextView login_pwd_tv;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_private_licess)
    TextView tv_private_licess;
    @BindView(R.id.cb_check)
    CheckBox cb_check;

    /**
     * Main-looper handler created in initData and passed with the login task in dologin.
     */
    private Handler handler;
    /**
     * Built lazily by startCountDown on the first successful send and reused for later sends;
     * cancelled in onDestroy.
     */
    private CountDownTimer mVerifyCodeTimer;
    private final int TIMELEFT = 101;
    /**
     * Countdown length in seconds; startCountDown turns it into 60 * 1000 = 60000 ms with
     * one-second ticks.
     */
    private final int TIMECOUNT = 60;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.NONE;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColorLight(this, getResources().getColor(R.color.white));
        handler = new Handler(Looper.getMainLooper());
        // An optional number from the caller prefills the field, and the cursor is then moved to
        // the end of that text.
        phoneno = getIntent().getStringExtra("phoneno");
        login_tv.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        login_tv.setClickable(false);
        login_tv.setEnabled(false);
        get_auth_code_tv.setOnClickListener(this);
        login_pwd_tv.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_private_licess.setOnClickListener(this);
        cellphone_edt.setText(phoneno);
        cellphone_edt.setSelection(cellphone_edt.getText().length());
        cellphone_edt.requestFocus();
        cellphone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the phone field holds text.
                if (s.length() > 0) {
                    iv_del.setVisibility(View.VISIBLE);
                } else {
                    iv_del.setVisibility(View.GONE);
                }
                // Re-evaluated on every edit: "1000000000" (ten digits) disables the code button,
                // and typing one more digit to make "10000000000" enables it.
                if (checkPhoneNo()) {
                    get_auth_code_tv.setEnabled(true);
                } else {
                    get_auth_code_tv.setEnabled(false);
                }
            }
        });
        auth_code_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled only at six or more characters after trimming: "12345" or "  12345 "
                // keeps login off, "123456" turns it on.
                if (TextUtils.isEmpty(s) || TextUtils.getTrimmedLength(s) < 6) {
                    login_tv.setClickable(false);
                    login_tv.setEnabled(false);
                } else {
                    login_tv.setClickable(true);
                    login_tv.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * matches() must cover the whole text, so only a "1" followed by exactly ten digits, eleven in
     * total, passes; empty text returns false before the regex runs.
     */
    private boolean checkPhoneNo() {
        if (TextUtils.isEmpty(cellphone_edt.getText().toString())) {
            return false;
        }
        Pattern p = Pattern.compile("1\\d{10}$");
        Matcher m = p.matcher(cellphone_edt.getText().toString());
        return m.matches();
    }

    /**
     * Holds only the prefill value from the intent; login reads the current field text instead.
     */
    private String phoneno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.login_tv:
                getReadPhonePermission();
                break;
            case R.id.get_auth_code_tv:
                // The code button is disabled before the request goes out so repeated taps cannot
                // send twice; the request's failure and error callbacks, or the countdown's end,
                // enable it again.
                auth_code_edt.requestFocus();
                get_auth_code_tv.setClickable(false);
                get_auth_code_tv.setEnabled(false);
                getVerificationCode();
                break;
            case R.id.iv_del:
                cellphone_edt.setText("");
                break;
            case R.id.login_pwd_tv:
                Intent intent = new Intent(this, LoginPhoneActivity.class);
                intent.putExtra("phoneno", cellphone_edt.getText().toString());
                // A RESULT_OK from the password screen makes onActivityResult close this screen as
                // well.
                startActivityForResult(intent, REQ_REGISTER);
                break;
            case R.id.tv_agreement:
                // The agreement and privacy entries both open WebActivity, passing the page URL
                // and title as extras.
                Intent intent_agreement = new Intent(mContext, WebActivity.class);
                intent_agreement.putExtra("_web_url",
                        "http://www.vendor.example/pages/protocol.html");
                intent_agreement.putExtra("_web_title",
                        "用户协议");
                startActivity(intent_agreement);
                break;
            case R.id.tv_private_licess://隐私政策
                Intent intent_private = new Intent(mContext, WebActivity.class);
                intent_private.putExtra("_web_url",
                        "https://web-view.vendor.example/orange/views/agreement/policy.html");
                intent_private.putExtra("_web_title",
                        "隐私政策");
                startActivity(intent_private);
                break;
        }
    }

    @AfterPermissionGranted(156)
    private void getReadPhonePermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission
                .ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE)) {
            // Have permission, do the thing!
            dologin();
        } else {
            /**
             * 已提示过则直接登录，否则先弹出说明对话框
             */
            if (AppContext.SPTools
                    .isShowGetPhoneStatusDialog
                            (mContext)) {
                dologin();
            } else {
                // Kept in a field so onDetachedFromWindow can dismiss it.
                commonisOrNotDialog = new CommonIsOrNoDialog(this, "COMMON_GET_PHONE_STATUS_DIALOG");
                commonisOrNotDialog.setOnTipMiss(new CommonIsOrNoDialog.OnTipMiss() {
                    @Override
                    public void onTidDismiss() {
                        AppContext.SPTools.setGetPhoneStatusDialogShown(mContext);
                        // Request code 107 routes the result to onPermissionsGranted or
                        // onPermissionsDenied, and both of them go on to dologin.
                        EasyPermissions.requestPermissions(mContext, getString(R.string.common_sys_str_permission_read_phone_status),
                                107, new String[]{Manifest.permission
                                        .ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE});
                    }

                    @Override
                    public void onCancelDismiss() {
                        AppContext.SPTools.setGetPhoneStatusDialogShown(mContext);
                        dologin();
                    }
                });
                commonisOrNotDialog.show();
            }
        }
    }

    private CommonIsOrNoDialog commonisOrNotDialog;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 107:
                ToastUtils.showToast(R.string.common_sys_str_permission_read_phone_status_fail);
                dologin();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            //读取手机状态
            case 107:
                dologin();
                break;
        }
    }

    /**
     * Validates again because it is reached from the permission callbacks as well as the button.
     * Checks run in order: empty phone, pattern mismatch, empty code, unchecked agreement box, no
     * network, and the first failing check shows its toast and stops. The code is only checked for
     * emptiness here, so the six-character minimum rests on the button's enabled state.
     */
    public void dologin() {
        if (TextUtils.isEmpty(cellphone_edt.getText().toString())) {
            ToastUtils.showToast(getString(R.string.common_str_cellphone_must_not_empty));
            return;
        }
        Pattern p = Pattern.compile("1\\d{10}$");
        Matcher m = p.matcher(cellphone_edt.getText().toString());
        if (m.matches()) {
            if (TextUtils.isEmpty(auth_code_edt.getText().toString())) {
                ToastUtils.showToast(getString(R.string.common_str_please_input_auth_code));
            } else {
                if (!cb_check.isChecked()) {
                    ToastUtils.showToast(getString(R.string.common_str_look_protocol));
                    return;
                }
                if (NetUtil.checkNetWorkInfo(mContext)) {
                    // login is handed over as a method reference together with the main-looper
                    // handler rather than called directly.
                    AppContext.getInstance().runTaskBaseClickToken(handler, this::login);
                } else {
                    ToastUtils.showToast(getString(R.string.common_str_network_not_avaliable));
                    GLogger.eSuper(getClass().getSimpleName(), "network is error verfiyPhoneNum abort ");
                }
            }
        } else {
            ToastUtils.showToast(getString(R.string.common_str_cellphone_illegal));
        }
    }

    /**
     * Applies the same phone and network checks as dologin before sending. A check that fails
     * returns early without enabling the button, but the next edit to the phone field re-evaluates
     * the button through the phone watcher.
     */
    public void getVerificationCode() {
        if (TextUtils.isEmpty(cellphone_edt.getText().toString())) {
            ToastUtils.showToast(getString(R.string.common_str_cellphone_must_not_empty));
            return;
        }
        Pattern p = Pattern.compile("1\\d{10}$");
        Matcher m = p.matcher(cellphone_edt.getText().toString());
        if (!m.matches()) {
            ToastUtils.showToast(getString(R.string.common_str_cellphone_illegal));
            return;
        }
        if (!NetUtil.checkNetWorkInfo(mContext)) {
            ToastUtils.showToast(getString(R.string.common_str_network_not_avaliable));
            GLogger.eSuper(getClass().getSimpleName(),
                    "network is error verfiyPhoneNum abort ");
            return;
        }
        // 发送验证码
        AppContext.getInstance().sendLoginCode(cellphone_edt.getText()
                .toString(), new HttpRespondBack(false) {
            @Override
            public void onResponse(String response) {
                // The JSON result decides the branch: success keeps the button disabled and starts
                // the countdown, and failure makes it tappable again for a retry.
                JSONUtil.isOptSuccess(response, new JSONUtil.OptResultListener() {
                    @Override
                    public void success(String result) {
                        GLogger.vSuper("LoginActivity ", "success: " + result);
                        ToastUtils.showToast(R.string.common_str_auth_code_send_success);
                        get_auth_code_tv.setEnabled(false);
                        get_auth_code_tv.setClickable(false);
                        startCountDown();
                    }

                    @Override
                    public void failure(int code, String msg) {
                        GLogger.vSuper("LoginActivity ", "failure: " + msg);
                        get_auth_code_tv.setClickable(true);
                        get_auth_code_tv.setEnabled(true);
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                // A transport error also makes the button tappable again so the user can retry.
                super.onError(call, e);
                e.printStackTrace();
                get_auth_code_tv.setClickable(true);
                get_auth_code_tv.setEnabled(true);
            }
        });
    }

    /**
     * The first call builds the timer and later calls restart the same instance. Each tick shows
     * the remaining whole seconds, e.g. 59500 ms / 1000 = 59, rendered through Html.fromHtml so
     * the font tags show as grey text. Each tick also disables the button again, so if a
     * phone-field edit enables it mid-countdown, that lasts at most about one second.
     */
    private void startCountDown() {
        if (mVerifyCodeTimer == null) {
            mVerifyCodeTimer = new CountDownTimer(TIMECOUNT * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String content = "<font color='#C4CACC'>倒计时</font>"
                            + (int) (millisUntilFinished / 1000)
                            + "<font color='#C4CACC'>s</font>";
                    get_auth_code_tv.setText(Html.fromHtml(content));
                    get_auth_code_tv.setClickable(false);
                    get_auth_code_tv.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    // The button is re-enabled only when the countdown ends, and its label changes
                    // to a retry prompt.
                    get_auth_code_tv.setText("重新获取");
                    get_auth_code_tv.setClickable(true);
                    get_auth_code_tv.setEnabled(true);
                }
            };
        }

        mVerifyCodeTimer.start();
    }


    /**
     * Starts from the client-token parameter map for the password grant, adds the phone number and
     * code, sends the client token as the Authorization header, and parses the reply as
     * TokenResult.
     */
    private void login() {

        // Read from the field at call time; this local shadows the field of the same name.
        String phoneno = cellphone_edt.getText().toString();
        Map<String, String> params =
                HttpConfig.getClientToken(HttpConfig.HttpEnum.PASSWORD);
        params.put("cellphone", phoneno);
        params.put("code",
                auth_code_edt.getText().toString());

        Map<String, String> headers = new HashMap<>();

        headers.put("Authorization",
                AppContext.getInstance().getClientToken());
        NetworkUtils.postUrl("https://parent-app-api.vendor.example/v1/auth/token", params, headers,
                new HttpCommonRespBack<TokenResult>(true) {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The loading dialog is shown before the request and dismissed in
                        // onRequestAfter, and again in onError.
                        LoginActivity.this.showLoadingDialog(LoginActivity.this
                                .getString(R.string.common_str_loging));
                    }

                    @Override
                    protected void onRetrieveRequest(boolean isNeed) {
                        super.onRetrieveRequest(isNeed);
                        // checkUserLoggedin is called only when the callback reports isNeed as
                        // true.
                        if (isNeed) {
                            LoginActivity.this.checkUserLoggedin();
                        }
                    }

                    @Override
                    protected void onRequestAfter() {
                        super.onRequestAfter();
                        LoginActivity.this.dismissLoadingDialog();
                    }


                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        ToastUtils.showToast("登录请求异常：" + e.getMessage());
                        LoginActivity.this.dismissLoadingDialog();
                    }

                    @Override
                    protected void onFailure(Integer code, String msg) {
                        // A 400 status shows the wrong-code message; any other code shows the
                        // server message, and "" + msg turns a null message into the text "null".
                        switch (code) {
                            default:
                                ToastUtils.showToast("" + msg);
                                break;
                            case 400:
                                ToastUtils.showToast(LoginActivity.this.getString(R.string.common_str_login_authcode_error));
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(String response, Integer code, CommonRespBean<TokenResult> bean) {
                        // A null result only shows an error toast and stores nothing.
                        TokenResult result = bean.getResult();
                        GLogger.dSuper(LoginActivity.TAG, "" + result);
                        if (result != null) {
                            //清除之前的认证key
                            AppContext.getInstance().clearRefrshToken();
                            //将token 保存到本地
                            AppContext.getInstance().saveCacheObject(result,
                                    "login_token");
                            // The refresh-token record is built from the same five token fields
                            // and cached under its own key, after the old one is cleared.
                            RefreshTokenResult refreshToken = new RefreshTokenResult(
                                    result.getAccess_token(),
                                    result.getExpires_in(),
                                    result.getToken_type(),
                                    result.getScope(),
                                    result.getRefresh_token()
                            );
                            AppContext.getInstance().saveCacheObject(refreshToken,
                                    "refresh_token");
                            AppContext.SPTools.saveCurrentLoginedPhoneno
                                    (LoginActivity.this, phoneno);

                            // 登录成功 加载当前用户信息到本地缓存中
                            AppContext.getInstance().loadUserInfoBean(true,
                                    new CommonStatusListener() {
                                        @Override
                                        public void onSuccess(Object commonresp) {
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                        }
                                    });
                            // 注册推送通知
                            AppContext.getInstance().registerPush();
                            // The flow continues to the child list only after the tokens and phone
                            // number are saved and push registration is called.
                            LoginActivity.this.initChildList();
                        } else {
                            ToastUtils.showToast("登录出错");
                        }
                    }
                });
    }

    /**
     * Login completes only if at least one child comes back; the first one becomes the current
     * child. An empty or null list, or an error, clears all user info and leaves the screen open.
     * Failures with code 100000 or above only show the server message and keep the user info,
     * while lower codes clear it. The loading dialog is dismissed on every path.
     */
    private void initChildList() {
        showLoadingDialog();
        AppContext.getInstance().loadChildList(new CommonStatusListener<BabyInfoList>() {
            @Override
            public void onSuccess(BabyInfoList commonresp) {
                if (commonresp != null && commonresp.getBabyInfos() != null && commonresp.getBabyInfos().size() > 0) {
                    AppContext.getInstance().setCurrentBabyInfo(commonresp.getBabyInfos().get(0));
                    loginFinish();
                } else {
                    AppContext.getInstance().clearAllUserInfo();
                    ToastUtils.showToast(R.string.error_try);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(getString(R.string.common_str_error_retry));
                AppContext.getInstance().clearAllUserInfo();
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                GLogger.eSuper("code: " + code + " message : " + msg);
                if (code >= 100000) {
                    ToastUtils.showToast(msg);
                } else {
                    ToastUtils.showToast(getString(R.string.common_str_error_retry));
                    AppContext.getInstance().clearAllUserInfo();
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    /**
     * Broadcasts completion, opens the main screen, and returns RESULT_OK to any caller before
     * closing this screen.
     */
    private void loginFinish() {
        BroadCastSender.sendLoginComplete(mContext);
        startActivity(new Intent(mContext, MainActivity.class));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Request code 0x000a = 10 for the password screen; onActivityResult compares against it.
     */
    public static final int REQ_REGISTER = 0x000a;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_REGISTER && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks that would otherwise keep updating the code button
        // after the screen is destroyed.
        cancelTimerTask();
    }

    private void cancelTimerTask() {
        if (mVerifyCodeTimer != null) {
            mVerifyCodeTimer.cancel();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null until the explanation dialog has been created in getReadPhonePermission.
        if (commonisOrNotDialog != null) {
            commonisOrNotDialog.dismiss();
        }
    }
}
