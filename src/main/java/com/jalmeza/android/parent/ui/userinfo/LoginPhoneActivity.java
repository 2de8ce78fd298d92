/*
 * Phone-number-and-password sign-in screen. onCreate goes straight to MainActivity when a session
 * already exists. Otherwise initData wires the views, and the phone watcher, password watcher and
 * agreement checkbox all call changeLoginButtonBg. That method enables the login button only for
 * an 11-character phone, a password of at least 6 characters and a ticked box. A login tap passes
 * through a network-permission step to dologin, which re-validates the form and schedules login
 * through AppContext with the shared main-looper handler. A successful token request stores the
 * tokens and then loads the child list; only a non-empty list reaches loginFinish. The
 * forgot-password link requests a code and opens FindPwdActivity.
 */
package com.jalmeza.android.parent.ui.userinfo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

public class LoginPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_top)
    LinearLayout ll_top;//修改手机号
    @BindView(R.id.cellphone_edt)
    EditText cellphone_edt;//手机号
    @BindView(R.id.pwd_edt)
    EditText pwd_edt;//密码
    @BindView(R.id.forget_pwd_tv)
    TextView forget_pwd_tv;//忘记密码
    @BindView(R.id.login_tv)
    TextView login_tv;//登录
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;//用户协议
    @BindView(R.id.tv_private_licess)
    TextView tv_private_licess;//隐私政策
    @BindView(R.id.cb_check)
    CheckBox cb_check;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.pwd_show_iv)
    ImageView pwd_show_iv;

    /**
     * Set by the text watchers; changeLoginButtonBg recomputes isPhoneValid from the field itself
     * before using it.
     */
    private boolean isPhoneValid;
    /**
     * True once the password has 6 or more characters; only gates the button, since dologin just
     * requires it to be non-empty.
     */
    private boolean isPwdValid;

    /**
     * Phone number from the "phoneno" extra, used to prefill the field; the extra may be absent.
     */
    private String phoneno;
    /**
     * Main-looper handler created in initData and passed with the login runnable to
     * runTaskBaseClickToken.
     */
    private Handler handler;

    /**
     * Null until the permission explanation dialog is first built; kept so onDetachedFromWindow
     * can dismiss it.
     */
    private CommonIsOrNoDialog commonisOrNotDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a stored login this screen is skipped, and initData never runs, so no listeners are
        // attached.
        if (AppContext.getInstance().isLogined()) {
            goMainAty();
        } else {
            initData();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses the explanation dialog if one was created, so it does not outlive the window.
        if (commonisOrNotDialog != null) commonisOrNotDialog.dismiss();
    }

    private void goMainAty() {
        startActivity(new Intent(mContext, MainActivity.class));
        // Finishing removes the login screen from the back stack.
        finish();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.NONE;
    }

    @Override
    protected void initData() {
        //设置状态栏底色为白色
        StatusBarUtils.setStatusBarColorLight(this,getResources().getColor(R.color.white));
        phoneno = getIntent().getStringExtra("phoneno");
        forget_pwd_tv.setOnClickListener(this);
        // The password starts masked; pwd_show_iv switches between this and
        // HideReturnsTransformationMethod.
        pwd_edt.setTransformationMethod(new PasswordTransformationMethod().getInstance());
        pwd_show_iv.setOnClickListener(this);
        login_tv.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        ll_top.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_private_licess.setOnClickListener(this);
        handler = new Handler(Looper.getMainLooper());
        // setText also fires the phone watcher added below only if it were already attached, so
        // the button state is first computed on the next edit or checkbox change.
        cellphone_edt.setText(phoneno);
        // Puts the cursor after the prefilled number.
        cellphone_edt.setSelection(cellphone_edt.getText().length());
        cellphone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text.
                if (s.length() > 0) {
                    iv_del.setVisibility(View.VISIBLE);
                } else {
                    iv_del.setVisibility(View.GONE);
                }
                // Checks length only: "02345678901" counts here and enables the button, and only
                // the pattern check in dologin rejects it.
                if (s.length() == 11) {
                    isPhoneValid = true;
                } else {
                    isPhoneValid = false;
                }
                changeLoginButtonBg();
            }
        });
        pwd_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example 5 characters keep the button disabled, while 6 enable it if the
                // phone and checkbox also pass.
                if (s.length() >= 6) {
                    isPwdValid = true;
                } else {
                    isPwdValid = false;
                }
                changeLoginButtonBg();
            }
        });
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the agreement re-evaluates the button with the current phone and
                // password state.
                changeLoginButtonBg();
            }
        });
        // Requests a fresh client token with no callback; login later sends AppContext's client
        // token in the Authorization header.
        AppContext.getInstance().refreshClienttToken(null);
    }

    private void changeLoginButtonBg() {
        GLogger.eSuper("changeLoginButtonBg", "isPhoneChange: " + isPhoneValid + " isPwChange: " + isPwdValid + " isAgreementChecked: " + cb_check.isChecked());
        // Reads the field length directly, because the checkbox listener calls in without the
        // phone watcher having run.
        if (cellphone_edt.getText().length() == 11) {
            isPhoneValid = true;
        } else {
            isPhoneValid = false;
        }
        // All three conditions are required; any one failing disables the button.
        if (isPhoneValid && isPwdValid && cb_check.isChecked()) {
            login_tv.setEnabled(true);
        } else {
            login_tv.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top:
                // Passes the current number on; request code 10 is matched in onActivityResult.
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("phoneno", cellphone_edt.getText().toString());
                startActivityForResult(intent, 10);
                break;
            case R.id.iv_del:
                // Clearing fires the phone watcher, which hides the clear icon and disables login.
                cellphone_edt.setText("");
                break;
            case R.id.pwd_show_iv:
                // HideReturnsTransformationMethod means the password is currently visible, so this
                // branch masks it again and swaps the icon.
                if (pwd_edt.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    pwd_show_iv.setImageResource(R.drawable.icon_login_pwd_no_show);
                    pwd_edt.setTransformationMethod(new PasswordTransformationMethod().getInstance());
                } else {
                    //转化为显示密码的transformationmethod
                    pwd_edt.setTransformationMethod(new HideReturnsTransformationMethod().getInstance());
                    pwd_show_iv.setImageResource(R.drawable.icon_login_pwd_show);
                }
                //移动光标到文本末尾
                pwd_edt.setSelection(pwd_edt.getText().length());
                break;
            case R.id.forget_pwd_tv:
                // Same two checks as dologin: non-empty, then a 1 followed by exactly ten digits,
                // so "12345678901" passes and "02345678901" shows the illegal-number toast.
                if (TextUtils.isEmpty(cellphone_edt.getText().toString())) {
                    ToastUtils.showToast(R.string.common_str_cellphone_must_not_empty);
                    return;
                }
                if (!Pattern.compile("1\\d{10}$").matcher(cellphone_edt.getText().toString()).matches()) {
                    ToastUtils.showToast(R.string.common_str_cellphone_illegal);
                    return;
                }
                sendCode();
                break;
            case R.id.login_tv:
                // Only a form the button logic accepted goes on to the permission step.
                if(login_tv.isEnabled()){
                    getReadPhonePermission();
                }
                break;
            case R.id.tv_agreement:
                Intent intent1 = new Intent(mContext, WebActivity.class);
                // Opens the user agreement page in WebActivity with its title.
                intent1.putExtra("_web_url", "http://www.kidsapp.example/pages/protocol.html");
                intent1.putExtra("_web_title", "用户协议");
                startActivity(intent1);
                break;
            case R.id.tv_private_licess:
                Intent intent2 = new Intent(mContext, WebActivity.class);
                // Opens the privacy policy page in WebActivity with its title.
                intent2.putExtra("_web_url", "https://web-view.kidsapp.example/orange/views/agreement/policy.html");
                intent2.putExtra("_web_title", "隐私政策");
                startActivity(intent2);
                break;
        }
    }

    private void sendCode() {
        // Stays unclickable until onRequestAfter restores it, so repeated taps cannot start
        // overlapping code requests.
        forget_pwd_tv.setClickable(false);
        AppContext.getInstance().sendForgetPwd(cellphone_edt.getText().toString(), new HttpRespondBack(false) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog("...");
            }

            @Override
            protected void onRequestAfter() {
                dismissLoadingDialog();
                forget_pwd_tv.setClickable(true);

            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // Only a success moves on to FindPwdActivity with the number; a failure is logged
                // and shows nothing to the user.
                JSONUtil.isOptSuccess(response, new JSONUtil.OptResultListener() {
                    @Override
                    public void success(String result) {
                        GLogger.vSuper("RegisterFirstActivity ", "success: " + result);
                        ToastUtils.showToast(R.string.common_str_auth_code_send_success);
                        FindPwdActivity.openActivity(mContext, cellphone_edt.getText().toString(), FindPwdActivity.TYPE_FIND_PASSWORD);
                    }

                    @Override
                    public void failure(int code, String message) {
                        GLogger.vSuper("RegisterFirstActivity ", "failure: " + code + " message: " + message);
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Network errors show a generic retry toast.
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    /**
     * The request below uses code 107, and its outcome is handled in onPermissionsGranted and
     * onPermissionsDenied.
     */
    @AfterPermissionGranted(156)
    private void getReadPhonePermission() {
        // With both network-state permissions already held, login proceeds at once.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE)) {
            dologin();
        } else {

            // Once the explanation dialog has been dismissed either way, later taps log in without
            // asking again.
            if (AppContext.SPTools.isShowGetPhoneStatusDialog(mContext)) {
                dologin();
            } else {
                commonisOrNotDialog = new CommonIsOrNoDialog(this, "COMMON_GET_PHONE_STATUS_DIALOG");
                commonisOrNotDialog.setOnTipMiss(new CommonIsOrNoDialog.OnTipMiss() {
                    @Override
                    public void onTidDismiss() {
                        // Confirming records that the dialog was shown, then asks the system for
                        // both permissions under code 107.
                        AppContext.SPTools.setGetPhoneStatusDialogShown(mContext);

                        EasyPermissions.requestPermissions(mContext, getString(R.string.common_sys_str_permission_read_phone_status),
                                107, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
                    }

                    @Override
                    public void onCancelDismiss() {
                        // Declining also records the dialog as shown and logs in without the
                        // permissions.
                        AppContext.SPTools.setGetPhoneStatusDialogShown(mContext);
                        dologin();
                    }
                });
                commonisOrNotDialog.show();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial still proceeds to login after warning the user.
        if (requestCode == 107) {
            ToastUtils.showToast(R.string.common_sys_str_permission_read_phone_status_fail);
            dologin();

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Granting under code 107 continues the login started in getReadPhonePermission.
        if (requestCode == 107) dologin();
    }


    /**
     * Checks run in order: empty phone, phone pattern, empty password, agreement, network. The
     * first failing check shows its toast and stops the login.
     */
    public void dologin() {
        if (TextUtils.isEmpty(cellphone_edt.getText().toString())) {
            ToastUtils.showToast(R.string.common_str_cellphone_must_not_empty);
            return;
        }
        if (!Pattern.compile("1\\d{10}$").matcher(cellphone_edt.getText().toString()).matches()) {
            ToastUtils.showToast(R.string.common_str_cellphone_illegal);
            return;
        }
        if (TextUtils.isEmpty(pwd_edt.getText().toString())) {
            ToastUtils.showToast(getString(R.string.common_str_please_input_pwd));
            return;
        }
        if (!cb_check.isChecked()) {
            ToastUtils.showToast(getString(R.string.common_str_look_protocol));
            return;
        }
        if (!NetUtil.checkNetWorkInfo(mContext)) {
            ToastUtils.showToast(getString(R.string.common_str_network_not_avaliable));
            GLogger.eSuper(getClass().getSimpleName(), "network is error verfiyPhoneNum abort ");
            return;
        }
        // The actual request is not sent here; AppContext runs the login runnable through the
        // main-looper handler.
        AppContext.getInstance().runTaskBaseClickToken(handler, login);
    }

    /**
     * One Runnable instance is kept so every call passes the same object.
     */
    Runnable login = () -> login();

    private void login() {
        // Captured before the request so the number saved on success matches the one that was
        // sent.
        final String phoneno = cellphone_edt.getText().toString();
        // The parameters start from HttpConfig's client-token map for the PASSWORD grant, then get
        // the credentials added.
        Map<String, String> params = HttpConfig.getClientToken(HttpConfig.HttpEnum.PASSWORD);
        params.put("cellphone", phoneno);
        params.put("pwd", pwd_edt.getText().toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", AppContext.getInstance().getClientToken());
        NetworkUtils.postUrl("https://parent-app-api.kidsapp.example/v1/auth/token", params, headers, new HttpCommonRespBack<TokenResult>(false) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog();
            }

            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
                dismissLoadingDialog();
            }

            @Override
            protected void onRetrieveRequest(boolean outTime) {
                super.onRetrieveRequest(outTime);
                // On a timeout retry, checks whether the user ended up logged in anyway.
                if (outTime) checkUserLoggedin();
            }

            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<TokenResult> commonRespBean) {
                if (commonRespBean != null) {
                    TokenResult result = commonRespBean.getResult();
                    GLogger.dSuper(LoginPhoneActivity.TAG, "" + result);
                    // The old refresh token is cleared before the new pair is cached; the refresh
                    // object copies five fields from the token result.
                    AppContext.getInstance().clearRefrshToken();
                    AppContext.getInstance().saveCacheObject(result, "login_token");
                    RefreshTokenResult refresh_result = new RefreshTokenResult(result.getAccess_token(), result.getExpires_in(), result.getToken_type(), result.getScope(), result.getRefresh_token());
                    AppContext.getInstance().saveCacheObject(refresh_result, "refresh_token");
                    // Saving the tokens does not finish login; initChildList must still find at
                    // least one child.
                    AppContext.SPTools.saveCurrentLoginedPhoneno(LoginPhoneActivity.this, phoneno);
                    initChildList();
                } else {
                    ToastUtils.showToast("登录出错");
                    // A null body shows a login error and closes the loading dialog.
                    dismissLoadingDialog();
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                // Code 400 shows the auth error string; other codes show the server message, and
                // null concatenates to the text "null".
                if (code == 400) {
                    ToastUtils.showToast(getString(R.string.common_str_login_authcode_error));
                } else {
                    ToastUtils.showToast(message + "");
                }
            }
        });
    }

    private void initChildList() {
        // Reopened because the token request's loading dialog was dismissed in onRequestAfter.
        showLoadingDialog();
        AppContext.getInstance().loadChildList(new CommonStatusListener<BabyInfoList>() {
            @Override
            public void onSuccess(BabyInfoList commonresp) {
                // Only a non-empty list completes login, and its first child becomes current. An
                // empty or null list calls clearAllUserInfo and shows a retry toast.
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
                // Errors clear user info so the saved tokens do not leave a half-finished login.
                AppContext.getInstance().clearAllUserInfo();
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                GLogger.eSuper("code: " + code + " message : " + message);
                // Codes of 100000 and above show the server message and keep user info; lower
                // codes show a generic retry and clear it.
                if (code >= 100000) {
                    ToastUtils.showToast(message);
                } else {
                    ToastUtils.showToast(getString(R.string.common_str_error_retry));
                    AppContext.getInstance().clearAllUserInfo();
                }
                dismissLoadingDialog();
            }
        });
    }

    private void loginFinish() {
        // Starts MainActivity, broadcasts completion, sets RESULT_OK for any caller, then closes
        // this screen.
        startActivity(new Intent(mContext, MainActivity.class));
        BroadCastSender.sendLoginComplete(mContext);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from LoginActivity (request 10) closes this screen as well.
        if(requestCode==10&&resultCode==RESULT_OK){
            finish();
        }
    }
}
