/*
 * Provides the shared base for the app's screens. onCreate wraps the subclass layout from
 * provideContentViewId in a HeadTabView, using the header style from getHeadType and the result
 * overlay from getResultLay. It then looks up the header widgets, registers the activity with the
 * app's activity manager and tints the status bar. Protected helpers let subclasses drive the
 * header's error, empty and gone overlays, one reusable loading dialog and analytics events.
 * Lifecycle callbacks report page timing to MobclickAgent, keep a foreground flag so
 * AppContext.postActive fires once per return from the background, and remove the activity from
 * the manager on destroy.
 */
package com.jalmeza.android.parent.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.permission.EasyPermissions;
import com.jalmeza.android.parent.ui.userinfo.LoginActivity;
import com.jalmeza.android.parent.utils.CommonUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.InterceptTouchView;
import com.jalmeza.android.parent.widget.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity
        implements EasyPermissions.PermissionCallbacks, HeadTabView.IErrorIvClickListener {

    public static final int REQ_CODE1 = 101;
    /**
     * Static, so every instance shares it; each onCreate overwrites it with its own class name, so
     * it holds the name of the most recently created activity.
     */
    protected static String TAG = BaseActivity.class.getSimpleName();

    /**
     * Created once per activity in initLoadingDialog and reused by every showLoadingDialog call,
     * so at most one loading dialog shows per activity.
     */
    private LoadingDialog loadingDialog;
    /**
     * True from the first onResume until an onStop finds the whole app out of the foreground; it
     * gates postActive.
     */
    private boolean isActive;
    protected Context mContext;

    protected HeadTabView headTabView;
    private View divider_v;
    protected ImageView iv_left_close, iv_head_left, ivHeadLeft, ivHeadRightOne, ivHeadRightTwo, iv_head_right_three, ivHeadMidArrow;
    protected TextView tv_head_right_one, tvHeadMiddle;
    protected Button btnChoose;
    protected InterceptTouchView itv_left_close;

    /**
     * Default overlay settings handed to HeadTabView; subclasses override this to change them, and
     * the values false and -1 are passed on unchanged.
     */
    protected HeadTabView.ResultLay getResultLay() {
        return new HeadTabView.ResultLay(false, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once so the same header type drives construction, the icon hiding and the status
        // bar colour below.
        HeadTabView.HeadView headType = getHeadType();
        // HeadTabView inflates the subclass layout inside itself, and that wrapper, not the raw
        // layout, becomes the content view.
        headTabView = new HeadTabView(this, provideContentViewId(),
                headType, getResultLay());
        headTabView.setErrorIvClickListener(this);

        // Window transitions exist only from API 21, so older devices switch screens without the
        // fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            fade.setDuration(500L);
            //activity在切换时需要处理Transition的退出间隔，和进去时一致
            getWindow().setExitTransition(fade);
            getWindow().setEnterTransition(fade);
        }

        setContentView(headTabView);
        // Binding after setContentView ensures the subclass views ButterKnife looks up are already
        // in the window.
        ButterKnife.bind(this);

        mContext = this;
        divider_v = headTabView.findViewById(R.id.divider_v);
        // ivHeadLeft and iv_head_left name the same view.
        ivHeadLeft = iv_head_left = (ImageView) headTabView.findViewById(R.id.iv_head_left);
        ivHeadRightOne = (ImageView) headTabView.findViewById(R.id.iv_head_right_one);
        ivHeadRightTwo = (ImageView) headTabView.findViewById(R.id.iv_head_right_two);
        iv_head_right_three = (ImageView) headTabView.findViewById(R.id.iv_head_right_three);
        tvHeadMiddle = (TextView) headTabView.findViewById(R.id.tv_head_middle);
        tv_head_right_one = (TextView) headTabView.findViewById(R.id.tv_head_right_one);
        ivHeadMidArrow = (ImageView) headTabView.findViewById(R.id.iv_head_arrow);
        btnChoose = (Button) headTabView.findViewById(R.id.btn_discover_choose);
        itv_left_close = (InterceptTouchView) headTabView.findViewById(R.id.itv_left_close);
        iv_left_close = (ImageView) headTabView.findViewById(R.id.iv_left_close);

        // A SHOW header hides the mid arrow and the first two right icons by default; subclasses
        // show what they need after super.onCreate.
        if (headType == HeadTabView.HeadView.SHOW) {
            ivHeadMidArrow.setVisibility(View.GONE);
            ivHeadRightOne.setVisibility(View.GONE);
            ivHeadRightTwo.setVisibility(View.GONE);
        }

        TAG = getClass().getSimpleName();

        initLoadingDialog();
        TAG = this.getClass().getSimpleName();
        GLogger.dSuper("onCreate", "-->>" + TAG);
        // Pairs with popActivity in onDestroy, so the manager tracks every live subclass and
        // checkUserLoggedin can clear them.
        AppContext.getInstance().getActivityManager().pushActivity(this);

        // Only SHOW and WHITE headers tint the status bar here; NONE leaves it unchanged, unlike
        // BaseFragment, which falls back to the theme colour.
        if (getStatusBarType() == HeadTabView.StatusBar.IMMERSION) {
            if (headType == HeadTabView.HeadView.SHOW) {
                StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
            } else if (headType == HeadTabView.HeadView.WHITE) {
                StatusBarUtils.setStatusBarColorLight(BaseActivity.this, getResources().getColor(R.color.colorPrimaryWhite));
            }
        }
    }

    /**
     * 默认我们全局用沉浸式状态栏 如需其他 子类进行重写
     */
    protected HeadTabView.StatusBar getStatusBarType() {
        return HeadTabView.StatusBar.IMMERSION;
    }

    /**
     * Layout resource id placed under the header by HeadTabView; every subclass must supply it.
     */
    protected abstract int provideContentViewId();

    protected HeadTabView.HeadView getHeadType() {
        // NONE means onCreate hides no header icons and sets no status bar colour.
        return HeadTabView.HeadView.NONE;
    }

    protected abstract void initData();

    @Override
    public void onErrorIvClick() {
    }

    protected void resultShowError() {
        headTabView.resultErrorShow();
    }

    protected void resultShowEmpty() {
        resultShowEmpty("");
    }

    /**
     * time goes straight to the header's empty view; the no-argument form passes an empty string.
     */
    protected void resultShowEmpty(String time) {
        headTabView.resultEmptyShow(time);
    }

    protected void resultGone() {
        headTabView.resultGone();
    }

    protected void setDividerVisibility(int visibility) {
        // The null check covers a header layout without divider_v, where findViewById returned
        // null.
        if (divider_v != null)
            divider_v.setVisibility(visibility);
    }

    /**
     * Returns true when logged in. Otherwise it logs out, calls popAllActivityExceptOne with null,
     * opens LoginActivity and finishes this activity, returning false so callers can stop.
     */
    protected boolean checkUserLoggedin() {
        if (!AppContext.getInstance().isLogined()) {
            GLogger.eSuper("checkUserLoggedin isLogined false");
            AppContext.getInstance().logOut(mContext);
            AppContext.getInstance().getActivityManager().popAllActivityExceptOne(null);
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return false;
        }

        return true;
    }

    protected void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, null);
        // Cancelable, so the back key closes it and fires whichever cancel listener the last
        // showLoadingDialog set.
        loadingDialog.setCancelable(true);
    }

    protected void showLoadingDialog() {
        showLoadingDialog("");
    }

    protected void showLoadingDialog(DialogInterface.OnCancelListener onCancelListener) {
        showLoadingDialog(null, onCancelListener);
    }

    protected void showLoadingDialog(String showtxt) {
        showLoadingDialog(showtxt, null);
    }


    /**
     * Does nothing while the activity is finishing or the dialog is already visible; a second call
     * during display neither changes the text nor replaces the listener.
     */
    protected void showLoadingDialog(String showtxt, DialogInterface.OnCancelListener onCancelListener) {

        // mContext is this activity, so this reads its own finishing state.
        if (!((Activity) mContext).isFinishing()) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setOnCancelListener(onCancelListener);
                loadingDialog.show(showtxt);
            }
        }
    }

    public void sendUmengEvent(String eventId) {
        sendUmengEvent(eventId, null, null);
    }

    public void sendUmengEvent(String eventId, String userId, String childId) {
        GLogger.dSuper("umengevent", "eventId: " + eventId);
        // With both ids null or empty the event is sent without attributes. If either is set, both
        // keys are sent, e.g. userId "5" and childId null gives {user_id=5, child_id=null}.
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(childId)) {
            MobclickAgent.onEvent(this, eventId);
        } else {
            Map<String, String> tmap = new HashMap<>();
            tmap.put("user_id", userId);
            tmap.put("child_id", childId);
            MobclickAgent.onEvent(this, eventId, tmap);
        }
    }


    protected void dismissLoadingDialog() {
        // Only a visible dialog is dismissed, so calling this when nothing shows is harmless.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses without checking isShowing so the dialog does not outlive the activity's
        // window.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session and page timing start here and end in onPause, keyed by the concrete class name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // isActive is false on first resume or after onStop saw the app in the background, so
        // postActive fires once per return, not on every screen change.
        if (!isActive) {
            isActive = true;
            Log.i("onResume", "BaseActivity  从后台唤醒，进入前台");
            AppContext.getInstance().postActive();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the flag only when the whole app has left the foreground; moving between the
        // app's own activities keeps it true, so the next onResume does not post again.
        if (!CommonUtils.isAppOnForeground(this)) {
            isActive = false;
            GLogger.dSuper(TAG, "for  background  postActive :   " + getClass().getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate so the manager holds no destroyed activity.
        AppContext.getInstance().getActivityManager().popActivity(this);
    }

    /**
     * ----------------------------安卓6.0 执行危险动态权限----------------------------
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Hands the results to EasyPermissions with this activity as the target of the two
        // callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode,
                permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d(getClass().getSimpleName(), "onPermissionsGranted:" + requestCode
                + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(getClass().getSimpleName(), "onPermissionsDenied:" + requestCode
                + ":" + perms.size());
    }


}
