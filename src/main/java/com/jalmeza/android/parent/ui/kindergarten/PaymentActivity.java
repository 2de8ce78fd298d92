/*
 * Shows a child's fee orders in three swipeable tabs (owed, paid, all orders) and lets the user
 * switch child, open the store cart and see a one-off payment notice. onCreate reads the child
 * list and current child from the Intent. initData then picks the selected child (Intent child
 * first, then the stored id, then the first child), saves that id in SharedPreferences and builds
 * three OrdersFragment pages that each get the child and a different list URL. Picking another
 * child in the popup rewrites the pages' arguments and refreshes the visible page. Returning from
 * the cart with a marker extra jumps to the all-orders tab.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.ViewPageInfo;
import com.jalmeza.android.parent.adapter.ViewPagerAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.Base;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.pay.PaymentNoticeMsgBean;
import com.jalmeza.android.parent.fragment.OrdersFragment;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.PaymentBabysPopupWindow;
import com.jalmeza.android.parent.widget.dialog.CommonOKDialog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @description: 交费
 */

public class PaymentActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Child whose orders are shown. Once initData has run it is non-null, because every branch
     * there falls back to the first list entry.
     */
    private BabyInfo currentBabyInfo;

    /**
     * Intent extra keys for the selected child and the full child list. The same keys are reused
     * when starting CartActivity.
     */
    public static String GUARDIAN_BABY_CURRENT = "_guardian_baby_current";
    public static String GUARDIAN_BABYS = "_guardian_babys";

    /**
     * Child picker. It is created only when there are at least two children, so with one child
     * tapping the header title does nothing.
     */
    private PaymentBabysPopupWindow babysPopupWindow;

    @BindView(R.id.pager_tabstrip)
    TabLayout tabStrip;
    @BindView(R.id.content_pager)
    ViewPager contentPager;

    /**
     * Used both as the alert request's type parameter and as the first-open flag key in
     * AppContext.SPTools.
     */
    public static final String ALERT_MSG_TYPE = "payment_notice";
    /**
     * Page descriptors rebuilt on each child switch. Their args are copied into the existing
     * fragments by position.
     */
    private ArrayList<ViewPageInfo> mTabs = new ArrayList<>();
    private List<BabyInfo> babyInfos;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Holds whichever tab view was styled last. It is reassigned on every tab event and is not
     * tied to one tab.
     */
    private ViewHolder holder;
    private CommonOKDialog alertMsgDialog;
    /**
     * Tab titles in page order: owed, paid, all orders. Index 2 is the page changeToAllOrders
     * switches to.
     */
    private String owingStr = "待缴纳";
    private String paymentStr = "已缴纳";
    private String allOrdersStr = "全部订单";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_payment;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list must be non-empty; otherwise the activity shows a load error and closes before
        // any view setup or data loading.
        babyInfos = (List<BabyInfo>) getIntent().getSerializableExtra(GUARDIAN_BABYS);
        currentBabyInfo = (BabyInfo) getIntent().getSerializableExtra(GUARDIAN_BABY_CURRENT);
        if (babyInfos == null || babyInfos.size() <= 0) {
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
            finish();
            return;
        }
        // A current child whose guardian value is not "1" is replaced by the first list entry. A
        // null current child is left for initData to resolve.
        if (currentBabyInfo != null) {
            if (!TextUtils.equals(currentBabyInfo.getGuardian(), "1")) {
                currentBabyInfo = babyInfos.get(0);
            }
        }

        initView();
        initData();
    }

    private void initView() {
        // The second right icon is hidden and the first becomes the store button, handled in
        // onClick.
        ivHeadRightTwo.setVisibility(View.GONE);

        ivHeadRightOne.setImageResource(R.drawable.icon_payment_rightop_shop);
        ivHeadRightOne.setContentDescription(getString(R.string.common_str_store));
        ivHeadRightOne.setVisibility(View.VISIBLE);
        ivHeadRightOne.setOnClickListener(this);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setOnClickListener(this);
        ivHeadMidArrow.setOnClickListener(this);
    }

    /**
     * Resolves the selected child, saves its id, then builds the pager. Selection order is: an
     * Intent child matched by child_id against the list; otherwise the id stored under
     * _choosed_payment_child_id; with no stored id or no match, the first child. Example: list [A,
     * B] and no Intent child. A stored id of B selects B; a stored id of C selects A.
     */
    @Override
    protected void initData() {
        String mCurrentChoosedSid = "";
        if (currentBabyInfo != null) {
            mCurrentChoosedSid = currentBabyInfo.getChild_id();
            // initCurrentChildTitle also marks the matched entry chosen and assigns it to
            // currentBabyInfo, so from here on currentBabyInfo refers to the list entry.
            for (BabyInfo babyInfo : babyInfos) {
                if (babyInfo.getChild_id().equals(mCurrentChoosedSid)) {
                    initCurrentChildTitle(babyInfo);
                }
            }
            SharedPreferences sp = getSharedPreferences("_choosed_payment_child_id", Context.MODE_PRIVATE);
            sp.edit().putString("_choosed_payment_child_id", mCurrentChoosedSid).commit();
        }

        if (babyInfos != null && babyInfos.size() > 0) {
            SharedPreferences sp = mContext.getSharedPreferences("_choosed_payment_child_id", Context.MODE_PRIVATE);
            // When an Intent child was given, this reads back the id just written. Otherwise it
            // returns whatever an earlier visit stored, or "" if nothing was stored.
            mCurrentChoosedSid = sp.getString("_choosed_payment_child_id", "");
            if (TextUtils.isEmpty(mCurrentChoosedSid)) {
                currentBabyInfo = babyInfos.get(0);
                mCurrentChoosedSid = currentBabyInfo.getChild_id();
                initCurrentChildTitle(currentBabyInfo);
            } else {
                for (BabyInfo babyInfo : babyInfos) {
                    if (babyInfo.getChild_id().equals(mCurrentChoosedSid)) {
                        initCurrentChildTitle(babyInfo);
                    }
                }
                // No list entry matched the stored id, so fall back to the first child.
                if (currentBabyInfo == null) {
                    currentBabyInfo = babyInfos.get(0);
                    mCurrentChoosedSid = currentBabyInfo.getChild_id();
                    initCurrentChildTitle(currentBabyInfo);
                }
            }
            if (babyInfos.size() > 1) {
                babysPopupWindow = new PaymentBabysPopupWindow(mContext, headTabView.getHeadView(), ivHeadMidArrow, babyInfos);
            }

        }

        // 保存当前选择的宝宝 id
        getSharedPreferences("_choosed_payment_child_id", Context.MODE_PRIVATE).edit()
                .putString("_choosed_payment_child_id", mCurrentChoosedSid)
                .apply();

        List<String> timeTitles = new ArrayList<>();
        timeTitles.add(owingStr);
        timeTitles.add(paymentStr);
        timeTitles.add(allOrdersStr);
        List<Fragment> fragments = new ArrayList<>();


        // The three pages are all OrdersFragment and differ only in the list URL. Each receives
        // the child and its URL as arguments through getBundle.
        fragments.add(OrdersFragment.newInstance(getBundle(this.currentBabyInfo, "https://parent-api.example/v1/finance/arrearslist")));
        fragments.add(OrdersFragment.newInstance(getBundle(this.currentBabyInfo, "https://parent-api.example/v1/finance/alreadypaidlist")));
        fragments.add(OrdersFragment.newInstance(getBundle(this.currentBabyInfo, "https://parent-api.example/v1/finance/billlist")));

        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(fragments);
        mPagerAdapter.setTitles(timeTitles);
        contentPager.setAdapter(mPagerAdapter);
        // 保持所有Fragment都处于内存中
        contentPager.setOffscreenPageLimit(3);

        // Creates one tab per pager page; the loop below then replaces each tab's content with a
        // tab_item view.
        tabStrip.setupWithViewPager(contentPager);

        //添加自定义的tab样式
        for (int k = 0; k < timeTitles.size(); k++) {
            // Tabs 0 to 2 exist because there are three pages and three titles.
            TabLayout.Tab tabAt = tabStrip.getTabAt(k);
            tabAt.setCustomView(R.layout.tab_item);
            View customView = tabAt.getCustomView();
            holder = new ViewHolder(customView);
            holder.mTabItemTime.setText(String.valueOf(timeTitles.get(k)));
            //默认选中第一个，第一个字体与大小不一样。
            if (k == 0) {
                // Page 0 is selected by default, so only it starts in the selected style (17sp
                // bold). The listener below keeps the styles in sync after that.
                holder.mTabItemTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                holder.mTabItemTime.setTypeface(Typeface.DEFAULT_BOLD);
            }

        }
        //点击监听切换时处理Tab状态
        tabStrip.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                // Selected tab: 17sp bold. Unselected tab: 15sp regular.
                holder.mTabItemTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                holder.mTabItemTime.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                holder.mTabItemTime.setTypeface(Typeface.DEFAULT);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        changeTextColor(tabStrip);
        // The notice request is made only while the first-open check for payment_notice passes.
        // Dismissing the notice dialog calls firstOpenedTools with the same key.
        if (AppContext.SPTools.isFirstOpenTool(mContext, ALERT_MSG_TYPE)) {
            loadAlertMsg();
        }
    }


    //通过反射修改tab_layout
    private void changeTextColor(TabLayout tabLayout) {
        try {
            // Reads TabLayout's private mTabStrip field and calls its setSelectedIndicatorColor to
            // make the indicator opaque black. If the field or method is not found in the
            // TabLayout in use, the exception is caught and printed, and the default indicator
            // stays.
            Field sTabStrip = TabLayout.class.getDeclaredField("mTabStrip");
            sTabStrip.setAccessible(true);
            Object view = sTabStrip.get(tabLayout);
            Method sSelectedIndicatorColor = view.getClass().getDeclaredMethod("setSelectedIndicatorColor", int.class);
            sSelectedIndicatorColor.setAccessible(true);
            sSelectedIndicatorColor.invoke(view, Color.parseColor("#FF000000"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //构建传给 OrdersFragment 的参数
    private Bundle getBundle(Base entity, String url_str) {
        // Each fragment gets its list URL under ORDER_URL and the child, as a Serializable, under
        // CHILD_INFO.
        Bundle bundle = new Bundle();
        bundle.putString(OrdersFragment.ORDER_URL, url_str);
        bundle.putSerializable(OrdersFragment.CHILD_INFO, entity);
        return bundle;
    }

    /**
     * Marks the child chosen and makes it current. The header shows the fixed fees caption here,
     * unlike a child switch in showPop, which shows the child's name.
     */
    private void initCurrentChildTitle(BabyInfo babyInfo) {
        tvHeadMiddle.setVisibility(View.VISIBLE);
        babyInfo.setChooesed(true);
        currentBabyInfo = babyInfo;

        tvHeadMiddle.setText(R.string.common_str_main_btn_school_pay_the_fees);
    }


    private void loadAlertMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("type", ALERT_MSG_TYPE);
        // A parse exception or network error is only printed, and the page works the same without
        // the notice.
        NetworkUtils.getUrl("https://parent-api.example/v1/message/alertmsg", map, new HttpRespondBack() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONUtil.respResultParse(response, PaymentNoticeMsgBean.class, new JSONUtil.OnRespResultListener<PaymentNoticeMsgBean>() {
                        @Override
                        public void success(PaymentNoticeMsgBean data) throws Exception {
                            // A notice is shown only when the response parses, data is present and
                            // is_open is true. Failure codes are only logged.
                            if (data != null) {
                                if (data.isIs_open()) {
                                    showAlertMsg(data.getMsg());
                                }
                            }
                        }

                        @Override
                        public void failure(int code, String str) {
                            GLogger.dSuper("failure", "code-->> " + code + " message-->> " + str);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                e.printStackTrace();
            }
        });
    }

    private void showAlertMsg(String msg) {
        // Avoids stacking a second notice dialog while one is already showing.
        if (alertMsgDialog != null && alertMsgDialog.isShowing()) {
            return;
        }
        alertMsgDialog = new CommonOKDialog(this, "", msg);
        alertMsgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface v) {
                // The flag is updated on any dismiss, including the dismiss done in onDestroy.
                AppContext.SPTools.firstOpenedTools(mContext, ALERT_MSG_TYPE);
            }
        });
        alertMsgDialog.show();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // mPagerAdapter is null when onCreate stopped early for an empty child list. Otherwise the
        // visible page reloads each time the activity resumes, including after the cart returns.
        if (mPagerAdapter != null) {
            OrdersFragment fragment = (OrdersFragment) mPagerAdapter.getCurrentFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.onRefresh();
            }

        }
    }

    public void changeToAllOrders() {
        if (mPagerAdapter != null) {
            // Index 2 is the all-orders page. The switch is made without animation, and the
            // visible page is then refreshed.
            contentPager.setCurrentItem(2, false);
            OrdersFragment fragment = (OrdersFragment) mPagerAdapter.getCurrentFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.onRefresh();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.iv_head_right_one:
                // Ignores clicks on the store icon while it is not visible.
                if(ivHeadRightOne.getVisibility() != View.VISIBLE){
                    GLogger.eSuper("ivHeadRightOne not VISIBLE");
                    return;
                }
                Intent cartIntent = new Intent(mContext, CartActivity.class);

                cartIntent.putExtra(GUARDIAN_BABY_CURRENT, currentBabyInfo);
                cartIntent.putExtra(GUARDIAN_BABYS, (Serializable) babyInfos);

                // Request code 10023 is matched again in onActivityResult.
                startActivityForResult(cartIntent, 10023);
                break;
            case R.id.tv_head_middle:
            case R.id.iv_head_arrow:
                showPop();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10023 && resultCode == Activity.RESULT_OK) {
            GLogger.eSuper("back", "============");
            if (data != null) {
                GLogger.eSuper("back", "========data====" + data);
                String str = data.getStringExtra("GO_PAYMENT_THIRD_FRAGMENT");
                // The cart asks for the jump by putting the string GO_PAYMENT_THIRD_FRAGMENT under
                // the extra key of the same name. Any other result leaves the current tab as it
                // is.
                if ("GO_PAYMENT_THIRD_FRAGMENT".equals(str)) {
                    changeToAllOrders();
                }
            }
        }
    }

    private void showPop() {
        // Null when there is only one child, which makes header taps do nothing.
        if (babysPopupWindow != null) {
            babysPopupWindow.setOnPopwindowClickListener(new PaymentBabysPopupWindow.OnPopwindowClickListener() {
                @Override
                public void onSelectBackData(BabyInfo babyInfo) {
                    // Reselecting the current child does nothing. currentBabyInfo is non-null here
                    // because initData always assigns it.
                    if (babyInfo != null && !TextUtils.equals(babyInfo.getChild_id(), currentBabyInfo.getChild_id())) {
                        //记录当前选中宝贝
                        currentBabyInfo = babyInfo;
                        //换标题
                        StringBuilder sb = new StringBuilder();
                        // The title becomes "nickname-name", or just the name when the nickname is
                        // empty; for example, nickname N and name M give "N-M".
                        if (!TextUtils.isEmpty(currentBabyInfo.getNickname())) {
                            sb.append(currentBabyInfo.getNickname());
                            sb.append("-");
                        }
                        sb.append(currentBabyInfo.getName());
                        tvHeadMiddle.setText(sb.toString());
                        //重建标签列表
                        mTabs.clear();
                        // Same three URLs as in initData, now bundled with the newly chosen child.
                        mTabs.add(new ViewPageInfo(owingStr, owingStr, OrdersFragment.class, getBundle(currentBabyInfo, "https://parent-api.example/v1/finance/arrearslist")));
                        mTabs.add(new ViewPageInfo(paymentStr, paymentStr, OrdersFragment.class, getBundle(currentBabyInfo, "https://parent-api.example/v1/finance/alreadypaidlist")));
                        mTabs.add(new ViewPageInfo(allOrdersStr, allOrdersStr, OrdersFragment.class, getBundle(currentBabyInfo, "https://parent-api.example/v1/finance/billlist")));
                        for (int i = 0; i < mTabs.size(); i++) {
                            // The existing fragments get new arguments by position rather than
                            // being replaced, and then only the visible one is refreshed.
                            mPagerAdapter.getItem(i).setArguments(mTabs.get(i).args);
                        }
                        ((OrdersFragment) mPagerAdapter.getCurrentFragment()).onRefresh();

                    }
                }
            });
            babysPopupWindow.show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity, and it also fires
        // the dialog's dismiss listener.
        if (alertMsgDialog != null) {
            alertMsgDialog.dismiss();
        }
    }

    /**
     * Wraps a tab's custom view so the code can reach its tab_item_time label.
     */
    class ViewHolder {
        TextView mTabItemTime;

        ViewHolder(View view) {
            mTabItemTime = view.findViewById(R.id.tab_item_time);
        }
    }
}
