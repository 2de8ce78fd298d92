/*
 * Shows a class's plans as pages in a ViewPager and moves its tab strip as those pages scroll.
 * Each page is a GradePlansListFragment built from one PlansSubItem held in fitArrs. The host
 * GradePlansActivity must be handed in through setAttchedActivity before initData or loadData will
 * act, because both check it. loadData rebuilds fitArrs and the adapter from a PlansListFragsBean.
 * Scroll offsets from the child lists arrive through onScrollY, move the tab container and are
 * passed on to the activity. The fragment registers with the activity as a data-update listener on
 * attach and unregisters on detach.
 */
package com.jalmeza.android.parent.fragment.tasklist;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.PlanCard;
import com.jalmeza.android.parent.bean.PlansListFragsBean;
import com.jalmeza.android.parent.bean.tasklist.PlansSubItem;
import com.jalmeza.android.parent.ui.tasklist.GradePlansActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.quickreturn.QuickReturnListViewOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级计划
 */

public class GradePlansFragment extends BaseFragment implements View.OnClickListener, QuickReturnListViewOnScrollListener.OnScrollListenerY, GradePlansActivity.DataUpdateListener {

    @BindView(R.id.rl_contains_tab)
    ViewGroup rl_contains_tab;

    @BindView(R.id.grade_plans_vpager)
    ViewPager grade_plans_vpager;

    @BindView(R.id.grade_plans_empty_rlay)
    RelativeLayout grade_plans_empty_rlay;

    @BindView(R.id.grade_plans_empty_child_llay)
    LinearLayout grade_plans_empty_child_llay;

    /**
     * Reads fitArrs on every call, so pages only change when a new adapter is set after the list
     * is rebuilt.
     */
    private GradePlansSubPagerAdapter madapter;

    /**
     * One PlansSubItem per page, in page order. The first page is meant to be the sort-by-category
     * page, which setCurrentItem maps to index 0.
     */
    private List<PlansSubItem> fitArrs = new ArrayList<>(2);

    /**
     * Comes from onAttach. It receives the page-change and scroll events that this fragment
     * forwards.
     */
    private GradePlansActivity mActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grade_plans;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The cast throws ClassCastException when the host is any other activity type.
            mActivity = (GradePlansActivity) context;
            // Paired with unregisterDataUpdateListener in onDetach.
            mActivity.registerDataUpdateListener(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void initData() {
        // All four conditions must hold. attchedActivity is only set by setAttchedActivity, so
        // when it is unset this call only logs.
        if (isAdded() && attchedActivity != null && !attchedActivity.isFinishing() && grade_plans_vpager != null) {
            // Starts with an empty list, so the pager has zero pages until loadData fills it.
            fitArrs = new ArrayList<>(2);
            madapter = new GradePlansSubPagerAdapter(getChildFragmentManager());
            grade_plans_vpager.setAdapter(madapter);
            // Keeps up to two pages on each side of the current one alive, so pages keep their
            // list state when the user swipes.
            grade_plans_vpager.setOffscreenPageLimit(2);
            grade_plans_vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                // A page change slides the tab strip back into view, both here and in the
                // activity.
                public void onPageSelected(int pos) {
                    onPagerScroll();
                    if (mActivity != null) {
                        mActivity.onPagerScroll();
                    }
                }

                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                public void onPageScrollStateChanged(int arg0) {
                }

            });
            grade_plans_vpager.setCurrentItem(0);

            // The three buttons of the empty layout report their clicks to onClick.
            grade_plans_empty_rlay.findViewById(R.id.class_plan_add_byself_btn).setOnClickListener(this);
            grade_plans_empty_rlay.findViewById(R.id.class_plan_will_show_btn).setOnClickListener(this);
            grade_plans_empty_rlay.findViewById(R.id.class_plan_has_delayed_btn).setOnClickListener(this);
        } else {
            GLogger.dSuper("initData", "initData-- isAdded >> " + isAdded());
        }
    }

    /**
     * Maps a subtitle string resource id to a page index. plans_sub_sortby_category goes to page 0
     * and any other id goes to page 1. For example, a list page loaded with the category item
     * selects page 0.
     */
    public void setCurrentItem(final int indexpagersubId) {
        if (grade_plans_vpager != null) {
            if (indexpagersubId == R.string.plans_sub_sortby_category) {
                grade_plans_vpager.setCurrentItem(0);
            } else {
                grade_plans_vpager.setCurrentItem(1);
            }
        }
    }

    /**
     * 加载数据
     *
     * @param plansListFragsBean
     */
    public void loadData(PlansListFragsBean plansListFragsBean) {
        GLogger.eSuper("panda", "loadData===" + plansListFragsBean);
        // The call is dropped when the bean is null, the activity is unset or the fragment is not
        // added.
        if (plansListFragsBean != null && attchedActivity != null && isAdded()) {
            // With a null or empty category list, only child mode shows the child empty layout.
            // The pages are left as they were.
            if (plansListFragsBean.getSortByCategory() == null || plansListFragsBean.getSortByCategory().isEmpty()) {
                if (TextUtils.equals(attchedActivity.fromflag, "grade_from_flag_child")) {
                    grade_plans_empty_child_llay.setVisibility(View.VISIBLE);
                }
            } else {
                grade_plans_empty_rlay.setVisibility(View.GONE);
                grade_plans_empty_child_llay.setVisibility(View.GONE);
                // Clearing first stops repeated loads from stacking duplicate pages.
                fitArrs.clear();

                if (TextUtils.equals(attchedActivity.fromflag, "grade_from_flag_child")) {
                    fitArrs.add(new PlansSubItem(R.string.plans_sub_sortby_category, plansListFragsBean.getClassID(),
                            plansListFragsBean.getTimeStamp(), plansListFragsBean.getPage(),
                            plansListFragsBean.getSortByCategory()));

                    // Setting a new adapter, instead of notifying the old one, makes the pager
                    // build fresh page fragments from the rebuilt fitArrs.
                    madapter = new GradePlansSubPagerAdapter(getChildFragmentManager());
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        grade_plans_vpager.setAdapter(madapter);
                        grade_plans_vpager.setOffscreenPageLimit(2);
                        grade_plans_vpager.setCurrentItem(0);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof GradePlansActivity) {
            ((GradePlansActivity) getActivity()).unregisterDataUpdateListener(this);
        }
    }

    /**
     * An inner class, so getCount, getItem and getPageTitle always read the outer fitArrs as it
     * currently stands.
     */
    public class GradePlansSubPagerAdapter extends FragmentStatePagerAdapter {

        public GradePlansSubPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int item) {
            if (fitArrs.get(item) != null) {
                // The tab title is the string behind the item's subtitle resource id.
                return getResources().getString(fitArrs.get(item).getSubTitleresId());
            } else {
                return "XXX";
            }
        }

        @Override
        public int getCount() {
            return fitArrs.size();
        }

        @Override
        public Fragment getItem(int item) {
            // Each page gets its PlansSubItem before it is attached. The list fragment reads it in
            // onActivityCreated.
            GradePlansListFragment gradePlansListFragment = new GradePlansListFragment();
            gradePlansListFragment.setPlansSubItem(fitArrs.get(item));
            return gradePlansListFragment;
        }
    }


    /**
     * Supplied by the caller, separately from mActivity. It provides fromflag and the finishing
     * check.
     */
    private GradePlansActivity attchedActivity;

    public void setAttchedActivity(GradePlansActivity attchedActivity) {
        this.attchedActivity = attchedActivity;
    }

    @Override
    public void onScrollY(int scrolly) {
        // The tab strip follows the list's scroll offset directly, and the activity receives the
        // same value.
        rl_contains_tab.setTranslationY(scrolly);
        if (mActivity != null) {
            mActivity.onScrollY(scrolly);
        }
    }

    public void onPagerScroll() {
        // Animates from the current offset back to 0 over 100 ms, which is 1000 / 10.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_contains_tab, "translationY", rl_contains_tab.getTranslationY(), 0);
        animator.setDuration(1000 / 10);
        animator.start();
    }

    @Override
    public void onDataRemoveUpdate(PlanCard planCard) {

    }
}
