/*
 * Sends a complaint to the same endpoint as the feedback screen, with the fixed type 99, a typed
 * title and body, and the signed-in user's phone as the contact. initData sets up the header back
 * and Submit actions. submitComplaint checks the body length, then submit posts the form. On
 * success the screen closes; on failure it shows a toast.
 */
package com.jalmeza.android.parent.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.HashMap;
import java.util.Map;

/*
 * 投诉建议
 * */
public class ComplaintActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by ComplaintActivity_ViewBinding, which uses the field name
     * getApp_complaint_content_et as it stands for the content field.
     */
    @BindView(R.id.app_complaint_title_et)
    EditText app_complaint_title_et;
    @BindView(R.id.app_complaint_content_et)
    EditText getApp_complaint_content_et;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_complaint;
    }

    /**
     * Starts the screen with no extras.
     */
    public static void openActivity(Activity context) {
        Intent actIntent = new Intent(context, ComplaintActivity.class);
        context.startActivity(actIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData sets header views from BaseActivity, so it runs after super.onCreate.
        initData();
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void initData() {
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_complaint);
        tv_head_right_one.setVisibility(View.VISIBLE);
        tv_head_right_one.setText(R.string.common_submit_txt_hint);
        tv_head_right_one.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.tv_head_right_one:
                submitComplaint();
                break;

        }
    }

    /**
     * Uses the same rule as the feedback screen: empty or under 10 characters, for example 9,
     * shows the input-length hint and stops. No length watcher is attached on this screen.
     */
    private void submitComplaint() {
        String charSequence = getApp_complaint_content_et.getText().toString();
        if (TextUtils.isEmpty(charSequence) || charSequence.length() < 10) {
            ToastUtils.showToast(getString(R.string.common_app_feedback_str_inputlength));
            return;
        } else {
            submit();
        }
    }

    /**
     * 提交反馈
     */
    public void submit() {
        Map<String, String> feedbackMap = new HashMap<>();
        feedbackMap.put("access_token", AppContext.getInstance().getAccessToken());
        // The type is always the string 99 here rather than a chosen subject.
        feedbackMap.put("type", "99");
        feedbackMap.put("title", app_complaint_title_et.getText().toString());
        feedbackMap.put("content", getApp_complaint_content_et.getText().toString());
        // The contact is read from the stored user info when the form is sent, not from a field
        // the user can edit.
        feedbackMap.put("contact", AppContext.getInstance().getUserInfoBean().getCellphone());

        // Success finishes the activity; failure keeps the input so the user can submit again.
        NetworkUtils.postUrl("https://parent-app-api.example/v1/feedback/save", feedbackMap, new HttpCommonRespBack<Integer>() {
            @Override
            protected void onSuccess(String originString, Integer checkCode, CommonRespBean<Integer> commonRespBean) {
                ToastUtils.showToast("您的投诉我们已经收到，我们将尽快处理，如有疑问，您还可以通过官方邮箱或者QQ与我们取得联系，谢谢");
                finish();
            }

            @Override
            protected void onFailure(Integer checkCode, String message) {
                ToastUtils.showToast("提交失败");
            }
        });
    }
}
