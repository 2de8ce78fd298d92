/*
 * Hosts the main screen: six bottom tabs, each mapped to a fragment, plus an arrears banner.
 * switchTab detaches the current tab's fragment and attaches or creates the target, found by its
 * tag in TAB_TAGS, so tab fragments survive switching. The selected index is saved and restored
 * when the activity is recreated. A logout hook is registered in the receiver's static field and
 * cleared on destroy only if it is still this activity's own. Tapping the banner opens the payment
 * screen for guardians.
 */
package com.jalmeza.android.parent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.mybaby.BabyInfoList;
import com.jalmeza.android.parent.fragment.ClassCircleFragment;
import com.jalmeza.android.parent.fragment.FamilyFragment;
import com.jalmeza.android.parent.fragment.FamilyNoteFragment;
import com.jalmeza.android.parent.fragment.KindergartenFragment;
import com.jalmeza.android.parent.fragment.MineFragment;
import com.jalmeza.android.parent.fragment.MyBabyInfoFragment;
import com.jalmeza.android.parent.receiver.JalmeZaBroadCastReceiver;
import com.jalmeza.android.parent.ui.kindergarten.PaymentActivity;
import com.jalmeza.android.parent.ui.userinfo.LoginActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：底部导航切换各个页面，显示欠费提示
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Screen width in pixels, kept in a static field for other classes to read and refreshed on
     * each onCreate.
     */
    public static int widthpx;

    private static final String KEY_CURRENT_TAB = "_main_current_tab";
    /**
     * The index order must match createTab, the tabViews array and onClick: position i in each
     * refers to the same tab.
     */
    private static final String[] TAB_TAGS = {"tab_home", "tab_class_circle", "tab_kindergarten", "tab_family_note", "tab_mine", "tab_family"};

    private FrameLayout fl_main_bottom;
    private LinearLayout ll_owing_tip;
    private TextView tv_owing_tip;
    private TextView[] tabViews;
    /**
     * -1 means no tab has been shown yet, so the first switchTab never matches it and has nothing
     * to detach.
     */
    private int currentTab = -1;
    /**
     * Remembered from the last setOwingTipGone call; a banner tap opens payment only when this is
     * true.
     */
    private boolean owingIsGuardian;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.NONE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Read before super.onCreate, so the value is already set while the base class builds the
        // screen.
        widthpx = metrics.widthPixels;
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // On recreation the saved tab is restored. The fragment manager has already restored the
        // fragments, so switchTab finds them by tag instead of adding duplicates.
        switchTab(savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_CURRENT_TAB, 0));
    }

    private void initView() {
        fl_main_bottom = (FrameLayout) findViewById(R.id.fl_main_bottom);
        ll_owing_tip = (LinearLayout) findViewById(R.id.ll_owing_tip);
        tv_owing_tip = (TextView) findViewById(R.id.tv_owing_tip);
        tabViews = new TextView[]{
                (TextView) findViewById(R.id.tv_main_tab_home),
                (TextView) findViewById(R.id.tv_main_tab_class_circle),
                (TextView) findViewById(R.id.tv_main_tab_kindergarten),
                (TextView) findViewById(R.id.tv_main_tab_family_note),
                (TextView) findViewById(R.id.tv_main_tab_mine),
                (TextView) findViewById(R.id.tv_main_tab_family)};
        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
        ll_owing_tip.setOnClickListener(this);
        // The banner stays hidden until setOwingTipGone shows it.
        ll_owing_tip.setVisibility(View.GONE);
    }

    /**
     * 注销完成后回到登录页
     */
    private final JalmeZaBroadCastReceiver.LogStatusEventHandler logStatusHook = isLogin -> {
        // Only a logout reacts; a login event is ignored. The activity finishes so that Back
        // cannot return to it.
        if (!isLogin) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        }
    };

    @Override
    protected void initData() {
        // The static field holds a single listener, and this instance replaces whatever was there.
        JalmeZaBroadCastReceiver.mMainAtyHookListener = logStatusHook;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if the field still holds this activity's hook, so a newer MainActivity that
        // has already registered keeps its listener.
        if (JalmeZaBroadCastReceiver.mMainAtyHookListener == logStatusHook) {
            JalmeZaBroadCastReceiver.mMainAtyHookListener = null;
        }
    }

    public View getFl_main_bottom() {
        return fl_main_bottom;
    }

    /**
     * 欠费提示
     *
     * @param gone       是否隐藏
     * @param isGuardian 是否为监护人（监护人点击可去缴费）
     * @param tips       提示内容
     */
    public void setOwingTipGone(boolean gone, boolean isGuardian, String tips) {
        // Stored before the visibility check, so later banner taps use the latest value.
        owingIsGuardian = isGuardian;
        // Empty tip text hides the banner even when gone is false.
        if (gone || TextUtils.isEmpty(tips)) {
            ll_owing_tip.setVisibility(View.GONE);
        } else {
            tv_owing_tip.setText(tips);
            ll_owing_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any index other than 1 to 5, including 0, returns the home fragment.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new ClassCircleFragment();
            case 2:
                return new KindergartenFragment();
            case 3:
                return new FamilyNoteFragment();
            case 4:
                return new MineFragment();
            case 5:
                return new FamilyFragment();
            default:
                return new MyBabyInfoFragment();
        }
    }

    private void switchTab(int index) {
        // Selecting the tab that is already current does nothing.
        if (index == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentTab >= 0) {
            Fragment current = fm.findFragmentByTag(TAB_TAGS[currentTab]);
            if (current != null) {
                // Detaching removes only the view and keeps the fragment and its state in the
                // manager, which is why the target can later be found by tag and attached again.
                ft.detach(current);
            }
        }
        Fragment target = fm.findFragmentByTag(TAB_TAGS[index]);
        if (target == null) {
            // A tab's fragment is created only the first time that tab is shown.
            ft.add(R.id.fl_main_content, createTab(index), TAB_TAGS[index]);
        } else {
            ft.attach(target);
        }
        // commitNow applies the change synchronously, so the fragment is in place before
        // currentTab and the selection are updated.
        ft.commitNow();
        currentTab = index;
        for (int i = 0; i < tabViews.length; i++) {
            // Exactly one tab view is marked as selected.
            tabViews[i].setSelected(i == index);
        }
        // The banner is hidden on every tab except home. Returning home does not show it again
        // until setOwingTipGone is called.
        if (index != 0) {
            ll_owing_tip.setVisibility(View.GONE);
        }
        GLogger.dSuper("MainActivity", "switchTab " + TAB_TAGS[index]);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this value back to reopen the same tab.
        outState.putInt(KEY_CURRENT_TAB, currentTab);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_tab_home:
                switchTab(0);
                break;
            case R.id.tv_main_tab_class_circle:
                switchTab(1);
                break;
            case R.id.tv_main_tab_kindergarten:
                switchTab(2);
                break;
            case R.id.tv_main_tab_family_note:
                switchTab(3);
                break;
            case R.id.tv_main_tab_mine:
                switchTab(4);
                break;
            case R.id.tv_main_tab_family:
                switchTab(5);
                break;
            case R.id.ll_owing_tip:
                // Non-guardians can tap the banner, but nothing happens.
                if (owingIsGuardian) {
                    openPayment();
                }
                break;
        }
    }

    private void openPayment() {
        List<BabyInfo> babyInfos = new ArrayList<>();
        // Reads the cached child list; when it is missing or has no children, an empty list is
        // passed on.
        BabyInfoList babyInfoList = (BabyInfoList) AppContext.getInstance().readCacheObject("_child_list");
        if (babyInfoList != null && babyInfoList.getBabyInfos() != null) {
            babyInfos.addAll(babyInfoList.getBabyInfos());
        }
        Intent intent = new Intent(mContext, PaymentActivity.class);
        // The payment screen receives every cached child as a Serializable list, plus the
        // currently selected child.
        intent.putExtra(PaymentActivity.GUARDIAN_BABYS, (Serializable) babyInfos);
        intent.putExtra(PaymentActivity.GUARDIAN_BABY_CURRENT, AppContext.getInstance().getCurrentBabyInfo());
        startActivity(intent);
    }
}
