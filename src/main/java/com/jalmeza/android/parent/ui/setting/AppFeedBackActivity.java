/*
 * Lets a signed-in user send app feedback with a subject, title, body and contact. initData sets
 * up the header back and Submit actions, seeds the subject from the default bean and the contact
 * from the user's phone, and gives the subject label and arrow to a popup whose selection replaces
 * choicedFeedBackAction. Submit runs submitFeedBack, which checks the body length before submit
 * posts a form map to the feedback endpoint. On success the screen shows a toast and closes; on
 * failure it only shows a toast. initData uses header views from BaseActivity, so it must run
 * after super.onCreate.
 */
package com.jalmeza.android.parent.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.FeedBackSubjectBean;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.MaxLengthWatcher;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.dialog.FeedBackSubjectPopupWindow;

import java.util.HashMap;
import java.util.Map;

/*
 * 意见反馈界面
 * */
public class AppFeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Upper bound given to MaxLengthWatcher for the content field; the lower bound of 10
     * characters is checked separately in submitFeedBack.
     */
    private static final int MAX_LENGTH = 500;
    /**
     * Starts at 1 and is overwritten in initData with the default subject's id.
     */
    private int feedback_subject_id = 1;

    /**
     * These views are filled by AppFeedBackActivity_ViewBinding from the layout ids; the arrow and
     * subject label are also passed to the popup's constructor.
     */
    @BindView(R.id.app_feedback_arrow_down_iv)
    ImageView app_feedback_arrow_down_iv;
    @BindView(R.id.app_feedback_subject_tv)
    TextView app_feedback_subject_tv;
    @BindView(R.id.app_feedback_title_et)
    EditText app_feedback_title_et;
    @BindView(R.id.app_feedback_content_et)
    EditText app_feedback_content_et;
    @BindView(R.id.app_feedback_contact_et)
    EditText app_feedback_contact_et;

    private FeedBackSubjectPopupWindow feedbackPopupWindow;
    /**
     * Selected subject; submit sends its type, not its id. It is set in initData, so submit
     * depends on initData having run.
     */
    private FeedBackSubjectBean choicedFeedBackAction;

    /**
     * Starts the screen with no extras; the screen reads the token and user info from AppContext
     * itself.
     */
    public static void openActivity(Activity context) {
        Intent actIntent = new Intent(context, AppFeedBackActivity.class);
        context.startActivity(actIntent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_app_feedback;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_feedback);
        tv_head_right_one.setVisibility(View.VISIBLE);
        tv_head_right_one.setText(R.string.common_submit_txt_hint);
        tv_head_right_one.setOnClickListener(this);

        // The default subject is applied to the label and id before the popup exists, so a subject
        // is shown even if the user never opens the picker.
        choicedFeedBackAction = FeedBackSubjectBean.getDefInstance(mContext);
        feedback_subject_id = choicedFeedBackAction.getFeedBackId();
        app_feedback_subject_tv.setText(choicedFeedBackAction.getFeedBacktitle());
        app_feedback_subject_tv.setOnClickListener(this);

        // The same input-length message is used by this watcher and by the too-short check in
        // submitFeedBack.
        app_feedback_content_et.addTextChangedListener(new MaxLengthWatcher(mContext,
                MAX_LENGTH, app_feedback_content_et, getString(R.string.common_app_feedback_str_inputlength)));

        //反馈主题的显示和弹框
        feedbackPopupWindow = new FeedBackSubjectPopupWindow(mContext, app_feedback_subject_tv, app_feedback_arrow_down_iv);
        // A pick in the popup changes both the subject sent by submit and the label text.
        feedbackPopupWindow.setOnPopwindowClickListener(new FeedBackSubjectPopupWindow.OnPopwindowClickListener() {
            @Override
            public void onSelectBackData(FeedBackSubjectBean feedbackAction) {
                choicedFeedBackAction = feedbackAction;
                app_feedback_subject_tv.setText(feedbackAction.getFeedBacktitle());
            }
        });

        //联系方式默认显示当前登录用户的手机号
        app_feedback_contact_et.setText(AppContext.getInstance().getUserInfoBean().getCellphone());


    }

    /**
     * Dismisses the popup when the window goes away so it is not left attached to a window that no
     * longer exists.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (feedbackPopupWindow != null) {
            feedbackPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.tv_head_right_one:
                submitFeedBack();
                break;
            case R.id.app_feedback_subject_tv:
                // The popup is created in initData, so this is null only if initData has not run.
                if (feedbackPopupWindow != null) {
                    feedbackPopupWindow.show();
                }
                break;

        }
    }

    /**
     * Empty text or fewer than 10 characters shows the hint and sends nothing; for example 9
     * characters stops here and 10 characters goes on to submit. The 500 cap is left to the
     * watcher.
     */
    private void submitFeedBack() {
        String charSequence = app_feedback_content_et.getText().toString();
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
        // Title and contact are sent as typed and may be empty, since only the content is checked.
        Map<String, String> feedbackMap = new HashMap<>();
        feedbackMap.put("access_token", AppContext.getInstance().getAccessToken());
        feedbackMap.put("type", choicedFeedBackAction.getFeedBackType());
        feedbackMap.put("title", app_feedback_title_et.getText().toString());
        feedbackMap.put("content", app_feedback_content_et.getText().toString());
        feedbackMap.put("contact", app_feedback_contact_et.getText().toString());

        // The reply comes back through callbacks. On success the screen finishes; on failure the
        // typed text stays, so the user can tap Submit again.
        NetworkUtils.postUrl("https://parent-app-api.example/v1/feedback/save", feedbackMap, new HttpCommonRespBack<Integer>() {
            @Override
            protected void onSuccess(String originString, Integer checkCode, CommonRespBean<Integer> commonRespBean) {
                ToastUtils.showToast("您的反馈我们已经收到，如有疑问，我们将与您取得联系，谢谢");
                finish();
            }

            @Override
            protected void onFailure(Integer checkCode, String message) {
                ToastUtils.showToast("提交失败");
            }
        });
    }
}
