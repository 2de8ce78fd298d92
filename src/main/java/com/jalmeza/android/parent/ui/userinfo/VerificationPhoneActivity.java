/*
 * Screen where a parent confirms a mobile number so the server can send a password verification
 * code. initData sets up the header, the tappable protocol text and the number field, and locks
 * the field when a logged-in number is already stored. Tapping the submit button runs
 * changePassWord, which checks the number and the network before verificationCode posts the number
 * with the access token. On a successful reply VerificationCodeActivity opens for a result under
 * REQ_REGISTER. When that screen returns RESULT_OK, this one passes RESULT_OK on to its own caller
 * and finishes.
 */
package com.jalmeza.android.parent.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.NetUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

public class VerificationPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.register_first_phone_input_et)
    EditText register_first_phone_input_et;    //手机号输入框
    @BindView(R.id.register_first_btn)
    Button register_first_btn;
    @BindView(R.id.register_copyright_tv)
    TextView register_copyright_tv;            //协议
    @BindView(R.id.iv_search_del)
    ImageView iv_search_del;                   //删除按钮


    /**
     * Request code for the VerificationCodeActivity launch; onActivityResult reacts only to
     * results that carry this code.
     */
    public static final int REQ_REGISTER = 100;

    private Handler handler = new Handler() {

    };
    Runnable verificationCode = new Runnable() {
        @Override
        public void run() {
            verificationCode();
        }
    };


    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_verification_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {
        ivHeadLeft.setVisibility(View.VISIBLE);
        ivHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.verification_phone);

        //协议信息
        String content = getString(R.string.agree_protocol_part1) + "<font color='#52BC71'>" + getString(R.string.agree_protocol_part2) + "</font>";
        // Html.fromHtml renders the second protocol part in green, but the whole text view, not
        // just the green part, is the click target that opens the protocol page.
        register_copyright_tv.setText(Html.fromHtml(content));

        register_first_btn.setOnClickListener(this);
        register_copyright_tv.setOnClickListener(this);
        iv_search_del.setOnClickListener(this);

        // When a logged-in number is stored, it is shown and the field is disabled, so the code
        // always goes to that number and no watcher is attached. With an empty value the field
        // stays editable, and the watcher below drives the clear button.
        String phoneNo = AppContext.SPTools.getCurrentLoginedPhoneno(this);
        register_first_phone_input_et.setText(phoneNo);
        if (TextUtils.isEmpty(phoneNo)){
            register_first_phone_input_et.setEnabled(true);
            //监听手机号输入框变化
            register_first_phone_input_et.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                    // The clear button is shown only while the field holds text: typing one digit
                    // shows it, and deleting the last one hides it.
                    if (!TextUtils.isEmpty(s.toString())) {
                        iv_search_del.setVisibility(View.VISIBLE);
                    } else {
                        iv_search_del.setVisibility(View.INVISIBLE);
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
        }else {
            register_first_phone_input_et.setEnabled(false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case REQ_REGISTER:
                // Only RESULT_OK is passed back; a cancelled code screen leaves this one open so
                // the user can request another code.
                if (resultCode == RESULT_OK){
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_copyright_tv:
                // The protocol page address and title reach WebActivity through the _web_url and
                // _web_title extras.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("_web_url", "http://kinder-app.example/cms/pages/protocol.html");
                intent.putExtra("_web_title", "协议");
                startActivity(intent);
                break;

            case R.id.iv_search_del:
                // Emptying the field also fires the text watcher, which hides this button when the
                // field is editable.
                register_first_phone_input_et.setText("");
                break;
            case R.id.register_first_btn:
                changePassWord();
                break;

            case R.id.iv_head_left:
                finish();
                break;


            default:
                break;
        }
    }


    /**
     * 发送验证码
     */
    public void changePassWord() {
        // Checks run in order: empty number, number format, then network. Each failure shows a
        // toast and returns before any request is sent.
        if (TextUtils.isEmpty(register_first_phone_input_et.getText().toString())) {
            ToastUtils.showToast("手机号不能为空");
            return;
        }

        if (checkPhoNum(register_first_phone_input_et.getText().toString())) {
        } else {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }

        // The network is tested last, so a bad number is reported even when offline; a network
        // failure is also written to the error log.
        if (!NetUtil.checkNetWorkInfo(mContext)) {
            ToastUtils.showToast("网络不可用");
            GLogger.eSuper(this.getClass().getSimpleName(), "network is error login abort ");
            return;
        }

        verificationCode();
    }

    private void verificationCode() {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("cellphone", register_first_phone_input_et.getText().toString());

        Map<String, String> headers = new HashMap<>();
        // The stored access token goes into the Authorization header as is, with no scheme prefix
        // added here.
        headers.put("Authorization", AppContext.getInstance().getAccessToken());

        NetworkUtils.postUrl("https://parent-app-api.kinder-app.example/v1/auth/pwdcode", postParams, headers, new HttpRespondBack(false) {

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
                // JSONUtil.isOptSuccess decides from the response body which of the two callbacks
                // runs. Only success moves the flow on; failure is just logged and shows nothing
                // to the user here.
                JSONUtil.isOptSuccess(response, new JSONUtil.OptResultListener() {
                    @Override
                    public void success(String result) {
                        GLogger.vSuper("RegisterFirstActivity ", "success: " + result);

                        Intent intent = new Intent(mContext, VerificationCodeActivity.class);
                        // The number is read from the field again when the reply arrives and is
                        // handed to the code screen under the phone extra.
                        intent.putExtra("phone", register_first_phone_input_et.getText().toString());
                        startActivityForResult(intent,REQ_REGISTER);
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
            }
        });
    }


    /**
     * @param num 手机号
     * @return 判断手机正则
     */
    private boolean checkPhoNum(String num) {
        GLogger.eSuper(num);
        // matches() has to cover the whole input, so the number must be exactly 11 digits starting
        // with 1. For example, 13800138000 passes, while 1380013800 (ten digits), +8613800138000
        // and numbers containing spaces fail.
        Pattern p = Pattern.compile("1\\d{10}$");
        Matcher m = p.matcher(num);
        return m.matches();
    }

}
