/*
 * Settings screen made of rows that open other screens, check for an update or sign out. initView
 * makes this activity the click listener for the rows and the header back button, and fills the
 * version row from a saved update flag. onClick routes taps by view id. logout shows a confirm
 * dialog: with a network it refreshes the client token first, then logs out and closes the screen;
 * with no network it logs out locally at once. onDetachedFromWindow dismisses whichever dialogs
 * exist.
 */
package com.jalmeza.android.parent.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.token.TokenResult;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.utils.NetUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.utils.Utils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.dialog.CommonIsOrNoDialog;
import com.jalmeza.android.parent.widget.dialog.PassWordOkDialog;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.aty_seting_general_qst_llay)
    LinearLayout aty_seting_general_qst_llay;
    @BindView(R.id.aty_seting_feedback_llay)
    LinearLayout aty_seting_feedback_llay;
    @BindView(R.id.aty_seting_pwd_llay)
    LinearLayout aty_seting_pwd_llay;
    @BindView(R.id.aty_seting_aboutus_llay)
    LinearLayout aty_seting_aboutus_llay;
    @BindView(R.id.ll_copyright_app)
    LinearLayout ll_copyright_app;
    @BindView(R.id.aty_seting_exit_llay)
    LinearLayout aty_seting_exit_llay;
    @BindView(R.id.ll_update_app)
    LinearLayout ll_update_app;
    @BindView(R.id.tv_show_update)
    TextView tv_show_update;
    @BindView(R.id.iv_update_arrow)
    ImageView iv_update_arrow;

    /**
     * Kept as a field so that onDetachedFromWindow can dismiss it; logout replaces it each time it
     * runs.
     */
    CommonIsOrNoDialog commonisOrNotDialog;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses bound views and header views from BaseActivity, so it runs after
        // super.onCreate; initData is empty.
        initView();
        initData();
    }

    private void initView() {
        aty_seting_general_qst_llay.setOnClickListener(this);
        aty_seting_feedback_llay.setOnClickListener(this);
        aty_seting_pwd_llay.setOnClickListener(this);
        aty_seting_aboutus_llay.setOnClickListener(this);
        aty_seting_exit_llay.setOnClickListener(this);
        ll_copyright_app.setOnClickListener(this);
        ll_update_app.setOnClickListener(this);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(getString(R.string.common_str_setting));

        // The flag is read only once, so the row shows the state at screen creation. When true it
        // shows the new-version text and the arrow.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("_app_update_share", Context.MODE_PRIVATE);
        boolean hasNewVersion = sharedPreferences.getBoolean("_app_update_true", false);

        if (hasNewVersion) {//发现新版本
            tv_show_update.setText("发现新版本");
            iv_update_arrow.setVisibility(View.VISIBLE);
        } else {//当前版本
            // When the flag is false, a version name of 1.2.3 gives the text 当前版本v1.2.3 with a
            // trailing space, and the arrow is hidden.
            tv_show_update.setText("当前版本" + "v" + Utils.getCurrentVersionName(mContext) + " ");
            iv_update_arrow.setVisibility(View.GONE);
        }
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // An id that matches no case is ignored.
        switch (v.getId()) {
            case R.id.aty_seting_general_qst_llay:
                startActivity(new Intent(mContext, SettingGeneralQstActivity.class));
                break;
            case R.id.aty_seting_feedback_llay:
                startActivity(new Intent(mContext, AppFeedBackActivity.class));
                break;
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.aty_seting_exit_llay:
                logout();
                break;
            case R.id.ll_copyright_app:
                startActivity(new Intent(mContext, SettingCopyRightActivity.class));
                break;
            case R.id.ll_update_app:
                // The update check is handed to AppContext with this activity and false; this
                // row's text is not refreshed afterwards.
                AppContext.getInstance().checkUpdate(this, false);
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logout() {

        // The dialog is built with the key ACTION_LOGIN_OUT; cancelling it does nothing.
        commonisOrNotDialog = new CommonIsOrNoDialog(mContext, "ACTION_LOGIN_OUT");
        commonisOrNotDialog.setOnTipMiss(new CommonIsOrNoDialog.OnTipMiss() {
            @Override
            public void onCancelDismiss() {
            }

            @Override
            public void onTidDismiss() {

                // With a network, logOut runs only after the token refresh succeeds. On error or
                // failure the user stays signed in and sees the logout-failure toast. With no
                // network, the local logOut runs at once.
                if (NetUtil.checkNetWorkInfo(mContext)) {
                    AppContext.getInstance().refreshClienttToken(new CommonStatusListener<TokenResult>() {
                        @Override
                        public void onSuccess(TokenResult commonresp) {
                            AppContext.getInstance().logOut(mContext);
                            logOrNot();
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(mContext.getString(R.string.common_sys_str_logout_failure));
                        }

                        @Override
                        public void onFailure(int failureCode, String message) {
                            ToastUtils.showToast(mContext.getString(R.string.common_sys_str_logout_failure));
                        }
                    });
                } else {
                    AppContext.getInstance().logOut(mContext);
                    logOrNot();
                }
            }
        });
        commonisOrNotDialog.show();
    }

    /**
     * Only finishes the screen; AppContext.logOut has already done the sign-out before this is
     * called.
     */
    private void logOrNot() {
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private PassWordOkDialog passWordOkDialog;

    /**
     * Each dialog is null-checked because it may never have been created.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (commonisOrNotDialog != null) {
            commonisOrNotDialog.dismiss();
        }
        if (passWordOkDialog != null) {
            passWordOkDialog.dismiss();
        }
    }
}
