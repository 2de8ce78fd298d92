/*
 * Lets the user set a new password after phone verification. It receives the phone number and a
 * code through the "phone" and "code" extras, checks the typed password locally and posts all
 * three values with the access token. A clear icon appears only while the input holds text, and
 * tapping the protocol text opens it in WebActivity. On a successful response it returns RESULT_OK
 * and finishes, and the verification screen that started it then finishes in turn.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码的
 */

public class VerificationPassWordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.register_first_phone_input_et)
    EditText register_first_phone_input_et;
    @BindView(R.id.register_first_btn)
    Button register_first_btn;

    @BindView(R.id.register_copyright_tv)
    TextView register_copyright_tv;

    @BindView(R.id.iv_search_del)
    ImageView iv_search_del;

    private List<String> logSuccess = new ArrayList<>();
    /**
     * Both values come straight from the intent extras and go into the update request unchanged;
     * the code is the value returned by the verification step, not one typed on this screen.
     */
    private String cellphoneno;
    private String code;
    private Handler handler = new Handler() {
    };

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_verification_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cellphoneno = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        initData();
    }

    @Override
    protected void initData() {
        ivHeadLeft.setVisibility(View.VISIBLE);
        // Tapping the back icon only finishes, so the caller receives the default cancelled
        // result.
        ivHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.verification_password);
        String protocol = getString(R.string.agree_protocol_part1) + "<font color='#52BC71'>" + getString(R.string.agree_protocol_part2) + "</font>";
        register_copyright_tv.setText(Html.fromHtml(protocol));
        register_first_btn.setOnClickListener(this);
        register_copyright_tv.setOnClickListener(this);
        iv_search_del.setOnClickListener(this);
        register_first_phone_input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear icon's space in the layout, so the
                // field does not shift as text appears and disappears.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    iv_search_del.setVisibility(View.VISIBLE);
                } else {
                    iv_search_del.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_copyright_tv:
                Intent intent1 = new Intent(mContext, WebActivity.class);
                intent1.putExtra("_web_url","http://web.example/cms/pages/protocol.html");
                intent1.putExtra("_web_title","协议");
                startActivity(intent1);
                break;
            case R.id.iv_search_del:
                // Clearing the text triggers onTextChanged, which hides the clear icon again.
                register_first_phone_input_et.setText("");
                break;
            case R.id.register_first_btn:
                changePassWord();
                break;
            case R.id.iv_head_left:
                finish();
                break;
        }
    }

    /**
     * 点击确定按钮：密码不能为空，密码位数在6~16，网络可用时提交修改
     */
    public void changePassWord() {
        /*保证密码不为空*/
        if (TextUtils.isEmpty(register_first_phone_input_et.getText().toString())) {
            ToastUtils.showToast("密码不能为空");
        } else if (!checkPassWord(register_first_phone_input_et.getText().toString())) {
            ToastUtils.showToast("密码设置有误，请重新输入6~16位字母或数字");
        } else if (!NetUtil.checkNetWorkInfo(mContext)) {
            ToastUtils.showToast("网络不可用");
            GLogger.eSuper(getClass().getSimpleName(), "network is error login abort ");
        } else {
            ensurChangePassWord();
        }
    }

    /**
     * 点击确定设置密码
     */
    private void ensurChangePassWord() {
        // Sends the phone number, the code from the previous step and the typed password; the
        // dialog shows from onBefore until onRequestAfter.
        Map<String, String> map = new HashMap<>();
        map.put("cellphone", cellphoneno);
        map.put("code", code);
        String passWord = register_first_phone_input_et.getText().toString();
        map.put("password", passWord);
        Map<String, String> head = new HashMap<>();
        head.put("Authorization", AppContext.getInstance().getAccessToken());
        NetworkUtils.postUrl("https://api.example/v1/auth/updatepwd", map,head, new HttpRespondBack(false) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog("密码修改中...");
            }

            @Override
            protected void onRequestAfter() {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                GLogger.dSuper("RegisterSecondActivity ", "pasword: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // RESULT_OK is set before finish so the verification screen's onActivityResult
                    // receives it and closes too.
                    if (jsonObject.optString("ret_code").equals(String.valueOf(JSONUtil.RET_CODE_SUCCESS))) {
                        ToastUtils.showToast("密码设置成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // On a non-success code the screen stays open and shows the server's
                        // ret_msg, so the user can try again.
                        ToastUtils.showToast("密码设置请求异常：" + jsonObject.optString("ret_msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast("密码修改请求异常：" + e.getMessage());
            }
        });
    }

    /**
     * 判断密码是否合法
     */
    private boolean checkPassWord(String num) {
        // Only the length is checked, with both 6 and 16 accepted: 5 or 17 characters fail and
        // "abcdef" passes, and the characters themselves are not examined.
        return !(num.length() < 6 || num.length() > 16);
    }

    /**
     * Calls ensurChangePassWord directly, so running it skips the empty, length and network checks
     * in changePassWord; it is a separate field that shares that method's name.
     */
    Runnable changePassWord = new Runnable() {
        @Override
        public void run() {
            ensurChangePassWord();
        }
    };
}
