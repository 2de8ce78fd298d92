/*
 * Shows the selected child's critical periods in a cover-flow pager with a circle indicator, plus
 * an explanation dialog. onCreate finishes at once with a toast if no child is selected; otherwise
 * initData sets up the header, may show the dialog, sizes the pager and starts getChildCritical.
 * The response is parsed into a CriticalList. Only when it has entries does the code install the
 * adapter, a page listener and the indicator, then restore selectedPosition. Both the dialog's
 * cancel and dismiss paths pass the "ACTION_CRITICAL" key to SPTools.firstOpenedTools, the same
 * key isFirstOpenTool checks before the dialog is shown.
 */
package com.jalmeza.android.parent.ui.baby;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.babyinfo.CriticalPagerAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.mybaby.CriticalList;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.viewpagerindicator.CirclePageIndicator;
import com.jalmeza.android.parent.widget.coverflow.CoverFlowContainer;
import com.jalmeza.android.parent.widget.dialog.CommonNoticeTipsDialog;
import com.jalmeza.android.parent.widget.input.UIHelper;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Request;

/**
 * 宝宝的关键期
 */
public class CriticalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Current child, read in onCreate; initData and the title rely on it being non-null.
     */
    private BabyInfo mBabyInfo;
    private CommonNoticeTipsDialog commonTipsDialog;

    private ArrayList<CriticalList.Critical> criticals;
    /**
     * Most recent parsed response.
     */
    private CriticalList mCriticalList;

    private CoverFlowContainer carfare_pager_container;
    private ViewPager pager;
    /**
     * Page last selected by the user; starts at 0 and is reapplied after the adapter is set.
     */
    private int selectedPosition = 0;
    @BindView(R.id.carfare_pager_indicator)
    CirclePageIndicator carfareIndicator;
    private CriticalPagerAdapter criticalPagerAdapter;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
        // Finishing here keeps initData from dereferencing a null child when building the title.
        if (mBabyInfo == null){
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
            finish();
            return;
        }
        initData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_critical;
    }

    @Override
    protected void initData() {

        iv_head_left.setVisibility(View.VISIBLE);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        ivHeadRightOne.setVisibility(View.VISIBLE);

        ivHeadRightOne.setImageResource(R.drawable.common_headbar_right_notice_tips_bg_selector);
        ivHeadRightOne.setContentDescription(getString(R.string.common_str_explain));
        tvHeadMiddle.setText(mBabyInfo.getName() + "正处于的关键期");

        iv_head_left.setOnClickListener(this);
        ivHeadRightOne.setOnClickListener(this);

        // The dialog opens automatically only when SPTools reports a first open for this key; the
        // header icon can still open it later.
        if (AppContext.SPTools.isFirstOpenTool(mContext, "ACTION_CRITICAL"))
            showNoticeTipsDialog();

        criticals = new ArrayList<>();
        carfare_pager_container = (CoverFlowContainer) findViewById(R.id.carfare_pager_container);
        pager = carfare_pager_container.getViewPager();

        // Pager width is screen width minus 50dp, with a 25dp left margin. On a 1080px screen, if
        // dipToPx scales by a density of 3, that gives a width of 930px and a margin of 75px,
        // leaving 75px on the right as well.
        int itemWidth = UIHelper.getScreenPixWidth(mContext) - UIHelper.dipToPx(mContext, 50.0F);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(UIHelper.dipToPx(mContext, 25.0F), 0, 0, 0);
        pager.setLayoutParams(layoutParams);

        getChildCritical(mBabyInfo);

    }

    /**
     * 显示提示对话框
     */
    private void showNoticeTipsDialog(){
        // Creates a new dialog on each call and overwrites the field.
        commonTipsDialog = new CommonNoticeTipsDialog(mContext, "ACTION_CRITICAL");
        commonTipsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AppContext.SPTools.firstOpenedTools(mContext, "ACTION_CRITICAL");
            }
        });
        commonTipsDialog.setOnTipMiss(new CommonNoticeTipsDialog.OnTipMiss(){
            @Override
            public void onTidDismiss() {
                AppContext.SPTools.firstOpenedTools(mContext, "ACTION_CRITICAL");
            }
        });
        // Cancelable, so a back press or outside touch goes through the onCancel listener and
        // still records the key.
        commonTipsDialog.setCancelable(true);
        commonTipsDialog.show();

    }

    /**
     * A loading dialog is shown in onBefore and hidden in onRequestAfter around the request.
     */
    private void getChildCritical(final BabyInfo babyInfo){
        Map<String, String> headMap = HttpConfig.getHttpMap();

        if (babyInfo != null && !TextUtils.isEmpty(babyInfo.getChild_id())) {
            headMap.put("child_id",  babyInfo.getChild_id());
        }else{
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
        }

        NetworkUtils.getUrl("https://api.app.example/v1/child/criticalList", headMap, new HttpRespondBack(){

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog();
            }

            @Override
            protected void onRequestAfter() {
                dismissLoadingDialog();
            }

            @Override
            protected void onRetrieveRequest(boolean isTokenDead) {
                // Unless the token is dead, the same child is requested again; a dead token shows
                // a login-conflict toast and runs the login check.
                if (!isTokenDead) {
                    getChildCritical(babyInfo);
                }else{
                    ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                    checkUserLoggedin();
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                GLogger.eSuper(response);
                mCriticalList = CriticalList.parseCriticalList(response);
                // With no entries, the pager is left without an adapter and the indicator is not
                // linked.
                if (mCriticalList.getCriticals() != null && mCriticalList.getCriticals().size()>0){

                    criticalPagerAdapter = new CriticalPagerAdapter(mContext,mCriticalList.getCriticals());

                    pager.setAdapter(criticalPagerAdapter);
                    // ViewPager keeps this many pages on each side of the current one, so a limit
                    // equal to the item count keeps every page alive.
                    pager.setOffscreenPageLimit(mCriticalList.getCriticals().size());

                    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            selectedPosition = position;

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });

                    // Linked after setAdapter, so the indicator is attached to a pager that
                    // already has its pages.
                    carfareIndicator.setViewPager(pager);
                    // This is 0 on a first load, or the last page the user chose if the list is
                    // loaded again.
                    pager.setCurrentItem(selectedPosition);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back icon closes the screen; the right icon reopens the explanation dialog.
        switch (v.getId()){
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.iv_head_right_one:
                showNoticeTipsDialog();
                break;
        }

    }
}
