/*
 * Lets a user reset a password by phone. The screen gets a phone number and a type through the
 * intent, shows a masked password field and a code field, and starts a 60-second countdown on the
 * send-code button. Two text watchers enable the confirm button only when both fields hold at
 * least six characters. Confirm checks the password length and the code again, then posts phone,
 * code and new password, and a success closes the screen. Tapping send-code disables the button
 * and asks for a new code; it restarts the countdown on success and enables the button again on
 * failure.
 */
package com.jalmeza.android.parent.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Public constant for callers to pass as the type argument; this class only stores and saves
     * the type it receives.
     */
    public static int TYPE_FIND_PASSWORD = 101;
    /**
     * cellphoneno is the number codes are sent to and the password is reset for; mCode is filled
     * in when confirm gets past its code check.
     */
    private String cellphoneno, mCode;
    private CountDownTimer mDownTimer;
    private int mtype;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.pwd_edt)
    EditText pwd_edt;
    @BindView(R.id.pwd_show_iv)
    ImageView pwd_show_iv;
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;
    @BindView(R.id.send_validate_code_tv)
    TextView send_validate_code_tv;
    @BindView(R.id.validate_code_tv)
    EditText validate_code_tv;
    @BindView(R.id.validate_telephone_title_tv)
    TextView validate_telephone_title_tv;
    @BindView(R.id.setting_pwd_title)
    TextView setting_pwd_title;
    /**
     * Reset to 60 whenever a countdown is armed and decremented on each tick; the seconds shown on
     * screen come from the timer itself.
     */
    private int timeCount;
    /**
     * isCode and isPwd are set by the two text watchers and combined in changeLoginButtonBg.
     */
    private boolean isCode;
    private boolean isPwd;
    /**
     * Made when the activity object is built, on the main thread, and handed to
     * runTaskBaseClickToken on confirm.
     */
    private Handler handler = new Handler();


    /**
     * Puts cellphone and type into the extras under the same keys that onCreate and
     * onSaveInstanceState use.
     */
    public static void openActivity(Context context, String cellphone, int type) {
        Intent intent = new Intent(context, FindPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cellphone", cellphone);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.NONE;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColorLight(this, getResources().getColor(R.color.white));
        // A fresh start reads the intent; after recreation the values come from the bundle written
        // in onSaveInstanceState, with type defaulting to 0.
        if (savedInstanceState == null) {
            mtype = getIntent().getIntExtra("type", 0);
            cellphoneno = getIntent().getStringExtra("cellphone");
        } else {
            mtype = savedInstanceState.getInt("type", 0);
            cellphoneno = savedInstanceState.getString("cellphone");
        }
        initData();
    }

    @Override
    protected void initData() {
        iv_back.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        pwd_show_iv.setOnClickListener(this);
        send_validate_code_tv.setOnClickListener(this);
        // The password starts masked, and pwd_show_iv toggles it.
        pwd_edt.setTransformationMethod(new PasswordTransformationMethod().getInstance());
        // The send button starts disabled and is enabled again only by the countdown's onFinish or
        // by a failed send.
        send_validate_code_tv.setEnabled(false);
        send_validate_code_tv.setClickable(false);
        timeCount = 60;
        // Posted so that focus is requested once the view is attached.
        validate_code_tv.post(() -> validate_code_tv.requestFocus());
        // Starts the first countdown as soon as the screen opens, without sending a code from this
        // screen.
        iv_back.post(this::downTime);
        validate_telephone_title_tv.setText(String.format(getString(R.string.common_str_validate_telephone_title), cellphoneno));
        validate_code_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six characters count as a full code; for example 5 digits keep isCode false, so
                // confirm stays disabled.
                if (s.length() >= 6) {
                    isCode = true;
                } else {
                    isCode = false;
                }
                changeLoginButtonBg();
            }
        });
        pwd_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same six-character minimum as the code field; the upper limit of 18 is
                // checked only when confirm is tapped.
                if (s.length() >= 6) {
                    isPwd = true;
                } else {
                    isPwd = false;
                }
                changeLoginButtonBg();
            }
        });
    }

    /**
     * Keeps confirm enabled exactly when both flags are true; it runs after every edit of either
     * field.
     */
    private void changeLoginButtonBg() {
        if (isCode && isPwd) {
            confirm_tv.setClickable(true);
            confirm_tv.setEnabled(true);
        } else {
            confirm_tv.setClickable(false);
            confirm_tv.setEnabled(false);
        }
    }

    private void downTime() {
        // One timer is built the first time and then reused; calling start on it again restarts a
        // 60-second run that ticks every 1000 ms.
        if (mDownTimer == null) {
            mDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeCount--;
                    // Seconds are truncated, so 59,400 ms left shows 59. The label parts are
                    // wrapped in a font colour tag while the number keeps the default colour.
                    String text = "<font color='#C4CACC'>" + "倒计时" + "</font>" + (int) (millisUntilFinished / 1000) + "<font color='#C4CACC'>" + "s" + "</font>";
                    send_validate_code_tv.setText(Html.fromHtml(text));
                }

                @Override
                public void onFinish() {
                    // Only after the full minute does the button become usable again and show the
                    // get-code label.
                    send_validate_code_tv.setEnabled(true);
                    send_validate_code_tv.setClickable(true);
                    send_validate_code_tv.setText(R.string.common_str_login_getauth_code);
                }
            };
        }
        mDownTimer.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            // iv_head_left is the base header's left button; both ids simply close the screen.
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.pwd_show_iv:
                // HideReturnsTransformationMethod means the password is visible right now, so this
                // branch masks it again and swaps the icon.
                if (pwd_edt.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    pwd_show_iv.setImageResource(R.drawable.icon_login_pwd_no_show);
                    pwd_edt.setTransformationMethod(new PasswordTransformationMethod().getInstance());
                } else {
                    pwd_edt.setTransformationMethod(new HideReturnsTransformationMethod().getInstance());
                    pwd_show_iv.setImageResource(R.drawable.icon_login_pwd_show);
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                pwd_edt.setSelection(pwd_edt.getText().length());
                break;
            case R.id.confirm_tv:
                // The checks run in this order: empty password, password length outside 6 to 18,
                // empty code. The first one that fails shows its toast and stops; for example a
                // 20-character password is rejected even though the button was enabled.
                if (TextUtils.isEmpty(pwd_edt.getText().toString())) {
                    ToastUtils.showToast(getString(R.string.common_str_password_empty));
                    break;
                } else if (pwd_edt.getText().toString().length() < 6 || pwd_edt.getText().toString().length() > 18) {
                    ToastUtils.showToast(R.string.common_str_repassword_length);
                    break;
                } else if (TextUtils.isEmpty(mCode = validate_code_tv.getText().toString())) {
                    ToastUtils.showToast(R.string.common_str_auth_code_must_not_empty);
                    break;
                }
                // The reset request is not called directly; it is passed with the handler to
                // AppContext's runTaskBaseClickToken.
                AppContext.getInstance().runTaskBaseClickToken(handler, this::changePasswordVerificationCode);


                break;
            case R.id.send_validate_code_tv:
                // Disabled at once so repeated taps cannot fire more requests while this one is
                // running.
                send_validate_code_tv.setEnabled(false);
                send_validate_code_tv.setClickable(false);
                timeCount = 60;
                verificationCode();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void verificationCode() {
        // The loading dialog is shown in onBefore and dismissed in onRequestAfter around the
        // request.
        AppContext.getInstance().sendForgetPwd(cellphoneno, new HttpRespondBack(false) {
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
            public void onResponse(String response) {
                super.onResponse(response);
                // isOptSuccess routes the response to success or failure. Success restarts the
                // countdown, which keeps the button disabled for another minute.
                JSONUtil.isOptSuccess(response, new JSONUtil.OptResultListener() {
                    @Override
                    public void success(String data) {
                        GLogger.vSuper("FindPwdActivity ", "success: " + data);
                        ToastUtils.showToast("已发送至:" + cellphoneno);
                        validate_telephone_title_tv.setText(String.format(getString(R.string.common_str_validate_telephone_title), cellphoneno));
                        downTime();
                    }

                    @Override
                    public void failure(int status, String msg) {
                        GLogger.vSuper("FindPwdActivity ", "failure: " + status + " message: " + msg);
                        send_validate_code_tv.setEnabled(true);
                        send_validate_code_tv.setClickable(true);
                        ToastUtils.showToast("发送验证码失败");
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                send_validate_code_tv.setEnabled(true);
                send_validate_code_tv.setClickable(true);
                ToastUtils.showToast("发送验证码失败");
            }
        });

    }


    /**
     * 修改密码+验证码
     */
    private void changePasswordVerificationCode() {
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", cellphoneno);
        // Reads the code field again rather than mCode, so it sends whatever the field holds when
        // the task runs.
        params.put("code", validate_code_tv.getText().toString());
        params.put("password", pwd_edt.getText().toString());
        Map<String, String> token = new HashMap<>();
        // The client token from AppContext goes in the Authorization header, and the body carries
        // phone, code and new password.
        token.put("Authorization", AppContext.getInstance().getClientToken());
        NetworkUtils.postUrl("https://api.example/v1/auth/forgetpassword", params, token, new HttpRespondBack(false) {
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
            public void onResponse(String response) {
                super.onResponse(response);
                GLogger.dSuper("FindPwdActivity ", "register : onResponse " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String ret_code = jsonObject.optString("ret_code");
                    // ret_code is compared as a string with RET_CODE_SUCCESS, so a missing
                    // ret_code counts as failure and its ret_msg is shown.
                    if (ret_code.equals(String.valueOf(JSONUtil.RET_CODE_SUCCESS))) {
                        ToastUtils.showToast(R.string.common_str_findpwd_success);
                        finish();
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
                // Shows the exception's own message text as the toast.
                ToastUtils.showToast(e.getMessage());
            }
        });

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cellphone", cellphoneno);
        // The code is written too, but onCreate reads back only type and cellphone.
        outState.putString("code", mCode);
        outState.putInt("type", mtype);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks stop touching views once the activity is
        // destroyed.
        if (mDownTimer != null) mDownTimer.cancel();
    }
}
