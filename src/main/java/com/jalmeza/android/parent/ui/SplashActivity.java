/*
 * Runs the launch screen. On each start it shows a non-cancelable protocol dialog until the user
 * has agreed once, then starts the app whichever button is pressed. Starting the app sets the user
 * agent and then, depending on login state, either loads the child list or refreshes the client
 * token. After a three-second countdown it opens the intro screen on the first launch of this
 * version, otherwise the main screen when logged in or the login screen when not.
 */
package com.jalmeza.android.parent.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.mybaby.BabyInfoList;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.ui.common.CommonPermissionProtocolDialog;
import com.jalmeza.android.parent.ui.userinfo.LoginActivity;
import com.jalmeza.android.parent.utils.PackageUtil;
import com.jalmeza.android.parent.widget.HeadTabView;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds before the splash moves on; the timer ticks each second but ignores
     * the ticks.
     */
    private final long WAIT_TIME_MILLIS = 3000;
    private CountDownTimer countDownTimer;

    protected Context mContext;
    private CommonPermissionProtocolDialog permissionProtocolDialog;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.NONE;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarTransparenLight(this);
        // When the launcher sends its MAIN intent again while the app's task already exists, this
        // splash is not the task root, so it finishes at once instead of restarting the flow on
        // top of the existing task.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        mContext = this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen checks the stored agreement again.
        showAgressUserProtocolDialog();
    }

    private void showAgressUserProtocolDialog() {
        if (!AppContext.SPTools.getAgreeUserPermissProtocol(mContext)) {
            // Stops a second dialog from stacking when onStart runs again while one is still
            // showing.
            if (permissionProtocolDialog != null && permissionProtocolDialog.isShowing()) {
                return;
            }

            permissionProtocolDialog = new CommonPermissionProtocolDialog(mContext);
            // Neither back nor a tap outside closes it, so one of its two buttons must be pressed.
            permissionProtocolDialog.setCancelable(false);
            permissionProtocolDialog.setCanceledOnTouchOutside(false);
            permissionProtocolDialog.setOnTipMiss(new CommonPermissionProtocolDialog.OnTipMiss() {
                @Override
                public void onTipDismiss() {
                    // Only the confirm path stores the agreement; the cancel path enters the app
                    // without it, so the dialog returns on the next start.
                    AppContext.SPTools.setAgreeUserPermissProtocol(mContext);
                    if (permissionProtocolDialog != null) {
                        permissionProtocolDialog.dismiss();
                    }
                    enterApp();
                }

                @Override
                public void onCancelDismiss() {
                    if (permissionProtocolDialog != null) {
                        permissionProtocolDialog.dismiss();
                    }
                    enterApp();
                }
            });
            permissionProtocolDialog.show();
        } else {
            enterApp();
        }
    }


    @Override
    protected void initData() {
        String userAgent = HttpConfig.getUserAgent(AppContext.getInstance());

        //1、初始化userAgent信息
        AppContext.getInstance().setUserAgentString(userAgent);
        //2、刷新ClienttToken/加载孩子列表
        if (AppContext.getInstance().isLogined()) {
            initChildList();
        } else {
            AppContext.getInstance().refreshClienttToken(null);
        }

    }

    private void initChildList() {

        AppContext.getInstance().loadChildList(new CommonStatusListener<BabyInfoList>() {
            @Override
            public void onSuccess(BabyInfoList mBabyInfoList) {
                // Only a non-empty list is cached under "_child_list" and its first entry made the
                // current child; a null or empty result leaves the earlier state as it was.
                if (mBabyInfoList != null && mBabyInfoList.getBabyInfos() != null && mBabyInfoList.getBabyInfos().size() > 0) {
                    AppContext.getInstance().saveCacheObject(mBabyInfoList, "_child_list");
                    AppContext.getInstance().setCurrentBabyInfo(mBabyInfoList.getBabyInfos().get(0));
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {

            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }


    private void enterApp() {
        // Data setup starts before the countdown and is not awaited; the timer navigates after
        // WAIT_TIME_MILLIS whether or not the child list has loaded.
        initData();
        countDownTimer = new CountDownTimer(WAIT_TIME_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                //1、判断版本是否是第一次打开
                if (AppContext.SPTools.isCurrentVerFirstOpen(mContext, PackageUtil.getAppVersionName(mContext))) {//假如为true
                    startActivity(new Intent(SplashActivity.this, AppIntroActivity.class));
                    finish();
                } else {
                    //2、判断是否登录
                    if (AppContext.getInstance().isLogined()) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    } else {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    }
                    finish();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown so onFinish cannot start another screen after the window is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
