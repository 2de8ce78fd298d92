/*
 * Shows one child's reports as three swipeable tabs (observation records, evaluation report and
 * growth report) under a collapsing app bar. initView pairs a title array with a fragment list in
 * ReportAdapter, links the TabLayout to the ViewPager, and styles the selected tab through
 * TabUtils. An app-bar offset listener switches the top bar between two looks once the bar has
 * collapsed past 88 dp. The first is transparent with a white back icon, and the second is opaque
 * and light, with a visible title and a black back icon.
 */
package com.jalmeza.android.parent.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.family.ChildInfoBean;
import com.jalmeza.android.parent.fragment.dynamic.EvaluationReportFragment;
import com.jalmeza.android.parent.fragment.dynamic.GrowthReportFragment;
import com.jalmeza.android.parent.utils.TabUtils;
import com.jalmeza.android.parent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChildDynamicActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.top_parent)
    FrameLayout mTopParent;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    /**
     * Collapse threshold in pixels, taken from Utils.dp2px for 88 dp and compared against the app
     * bar's vertical offset.
     */
    private int dp88;

    /**
     * The ChildInfoBean goes under the "child" extra; putExtra only accepts it if it is
     * Serializable or Parcelable.
     */
    public static void openActivity(Context context, ChildInfoBean infoBean){
        Intent intent=new Intent(context,ChildDynamicActivity.class);
        intent.putExtra("child",infoBean);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_child_report;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
        initView();
    }

    private void initView() {
        dp88 = Utils.dp2px(this, 88f);
        backIv.setOnClickListener(view -> finish());

        List<BaseFragment> fragments=new ArrayList<>(2);
        // Titles and fragments are matched by index, and ReportAdapter counts pages from the
        // titles, so both must have the same length, which is three here.
        String[] strings={getResources().getString(R.string.common_str_statistics_observernote_nums),
        getResources().getString(R.string.common_str_evaluation_report),
                getResources().getString(R.string.common_str_grow_report)
        };

        fragments.add(ObserverRecordFragment.getFragment());
        fragments.add(EvaluationReportFragment.getFragment());
        fragments.add(GrowthReportFragment.getFragment());



        ReportAdapter adapter=new ReportAdapter(getSupportFragmentManager(),strings,fragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The first tab is styled in a posted runnable because setupWithViewPager has already
        // selected it before the listener below is added; that listener only reacts to later
        // selections.
        mTabLayout.post(()->{TabUtils.tabSelect(mTabLayout,mTabLayout.getTabAt(0));});

        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabUtils.tabSelect(mTabLayout,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when the bar is fully expanded and grows more negative while it
            // collapses. With dp88 = 176, an offset of -100 keeps the transparent style and -200
            // switches to the opaque one.
            if (verticalOffset > -dp88) {
                mTitleTv.setVisibility(View.INVISIBLE);
                mTitleTv.setVisibility(View.INVISIBLE);
                mTopParent.setBackgroundColor(getResources().getColor(R.color.transparent));
                StatusBarUtils.setStatusBarColorLight(this, getResources().getColor(R.color.theme_color));
                backIv.setImageResource(R.drawable.icon_back_white);
            } else {
                mTitleTv.setVisibility(View.VISIBLE);
                mTopParent.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                StatusBarUtils.setStatusBarColorLight(this, getResources().getColor(R.color.color_f8f8f8));
                backIv.setImageResource(R.drawable.icon_back_black);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Inner adapter that keeps the title array and fragment list passed to it without copying
     * them.
     */
    class ReportAdapter extends FragmentPagerAdapter {


        private String[] titles;
        private List<BaseFragment> fragments;

        public ReportAdapter(FragmentManager fm,String[] titles,List<BaseFragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments=fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in initView for this position rather than creating a new
            // one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
