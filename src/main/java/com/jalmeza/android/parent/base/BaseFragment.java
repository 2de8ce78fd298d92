/*
 * Gives fragments the same header-wrapped layout as BaseActivity. onCreateView builds a
 * HeadTabViewForFragment around getLayoutId, binds ButterKnife to it, looks up the header widgets
 * and tints the host's status bar. Loading dialog and analytics calls go to the host activity,
 * which must be a BaseActivity because it is cast directly. Permission results go to
 * EasyPermissions, and onDetach closes the host's loading dialog.
 */
package com.jalmeza.android.parent.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.permission.EasyPermissions;
import com.jalmeza.android.parent.ui.userinfo.LoginActivity;
import com.jalmeza.android.parent.widget.HeadTabViewForFragment;

import java.util.List;

public abstract class BaseFragment extends Fragment
        implements EasyPermissions.PermissionCallbacks, HeadTabViewForFragment.IErrorIvClickListener {
    public static final int REQ_CODE_1 = 150;
    public static final int REQ_CODE_2 = 151;

    protected Button btnChoose;
    protected ImageView ivHeadLeft, ivHeadRightOne, ivHeadRightTwo, ivHeadMidArrow;
    protected TextView tv_head_right_one, tvHeadMiddle;
    private View divider_v, LineView, addNoteView, classView, familyView;
    protected HeadTabViewForFragment headTabView;
    protected Context mContext;
    private BaseActivity baseActivity;

    protected HeadTabViewForFragment.ResultLay getResultLay() {
        return new HeadTabViewForFragment.ResultLay(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getContext() is the host activity while attached and null once detached.
        mContext = getContext();

        headTabView = new HeadTabViewForFragment(mContext, getLayoutId(),
                getHeadType(), getResultLay());

        // The two-argument bind is used because a fragment has no window content of its own;
        // binding to headTabView covers both the header and the subclass layout.
        ButterKnife.bind(this, headTabView);
        headTabView.setErrorIvClickListener(this);

        divider_v = headTabView.findViewById(R.id.divider_v);
        ivHeadLeft = (ImageView) headTabView.findViewById(R.id.iv_head_left);
        ivHeadRightOne = (ImageView) headTabView.findViewById(R.id.iv_head_right_one);
        ivHeadMidArrow = (ImageView) headTabView.findViewById(R.id.iv_head_arrow);
        ivHeadRightTwo = (ImageView) headTabView.findViewById(R.id.iv_head_right_two);
        tvHeadMiddle = (TextView) headTabView.findViewById(R.id.tv_head_middle);
        tv_head_right_one = (TextView) headTabView.findViewById(R.id.tv_head_right_one);
        btnChoose = (Button) headTabView.findViewById(R.id.btn_discover_choose);

        // Throws ClassCastException if the host is not a BaseActivity.
        baseActivity = ((BaseActivity) getActivity());

        // getHeadType is called here, in the constructor call above and in statusBar, so overrides
        // must return the same value each time.
        if (getHeadType() == HeadTabViewForFragment.HeadView.SHOW) {
            ivHeadMidArrow.setVisibility(View.GONE);
            ivHeadRightOne.setVisibility(View.GONE);
            ivHeadRightTwo.setVisibility(View.GONE);
        }

        statusBar();
        return headTabView;
    }

    /**
     * 状态栏
     */
    private void statusBar() {
        // Runs only when a subclass opts into IMMERSION (the default is Normal); a NONE header
        // falls back to the theme colour.
        if (getStatusBarType() == HeadTabViewForFragment.StatusBar.IMMERSION) {
            if (getHeadType() == HeadTabViewForFragment.HeadView.SHOW) {
                StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.theme_color));
            } else if (getHeadType() == HeadTabViewForFragment.HeadView.WHITE) {
                StatusBarUtils.setStatusBarColorLight(getActivity(), getResources().getColor(R.color.colorPrimaryWhite));
            } else {
                StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.theme_color));
            }
        }
    }

    /**
     * 默认普通状态栏 如需沉浸式 子类进行重写
     */
    protected HeadTabViewForFragment.StatusBar getStatusBarType() {
        return HeadTabViewForFragment.StatusBar.Normal;
    }

    /**
     * Layout resource id that HeadTabViewForFragment places under the header.
     */
    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public void onErrorIvClick() {
    }

    protected void resultShowError() {
        headTabView.resultErrorShow();
    }

    protected void resultShowEmpty() {
        // Unlike the activity version, no time text is passed to the empty view.
        headTabView.resultEmptyShow();
    }

    protected void resultGone() {
        headTabView.resultGone();
    }

    protected void setDividerVisibility(int visibility) {
        if (divider_v != null)
            divider_v.setVisibility(visibility);
    }

    protected HeadTabViewForFragment.HeadView getHeadType() {
        return HeadTabViewForFragment.HeadView.NONE;
    }


    /**
     * When not logged in it always logs out and returns false; LoginActivity opens and the host
     * finishes only while the fragment is attached. Unlike BaseActivity, no other managed
     * activities are popped.
     */
    protected boolean checkUserLoggedin() {
        if (!AppContext.getInstance().isLogined()) {
            AppContext.getInstance().logOut(mContext);
            if (isAdded() && getActivity() != null) {
                startActivity(new Intent(mContext, LoginActivity.class));
                // Skips finish when the host is already finishing.
                if (!getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }

            return false;
        }

        return true;
    }


    /**
     * --------------------------动态权限适配回调---------------------------------
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Hands the results to EasyPermissions with this fragment as the target of the callbacks
        // below.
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

    @Override
    public void onDetach() {
        super.onDetach();
        dismissLoadingDialog();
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


    protected void showLoadingDialog(String showtxt, DialogInterface.OnCancelListener onCancelListener) {
        // Does nothing while detached; otherwise the host's rules apply, so a dialog already
        // showing keeps its text.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadingDialog(showtxt, onCancelListener);
        }
    }

    public void sendUmengEvent(String eventId) {
        // The event is dropped when the fragment is not attached to a host.
        if (getActivity() != null && isAdded()) {
            ((BaseActivity) getActivity()).sendUmengEvent(eventId, null, null);
        }
    }

    public void sendUmengEvent(String eventId, String userId, String childId) {
        if (getActivity() != null && isAdded()) {
            ((BaseActivity) getActivity()).sendUmengEvent(eventId, userId, childId);
        }
    }


    protected void dismissLoadingDialog() {
        // No-op when detached; the host's dialog itself is checked for visibility before
        // dismissing.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        }
    }

}
