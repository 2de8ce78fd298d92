/*
 * Builds a tabbed ViewPager whose pages are Fragments created on demand from registered tab
 * descriptions. The constructor attaches this adapter to the pager and links the tab strip to it.
 * Callers then add tabs with addTab and call notifyDataSetChanged, which refreshes both the pager
 * and the strip.
 */
package com.jalmeza.android.parent.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalmeza.android.parent.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标签栏的分页适配器：每个标签一个 Fragment
 */
public class DiscoversFragmentAdapter extends FragmentStatePagerAdapter {

    protected final List<ViewPageInfo> mTabs = new ArrayList<>();
    private final PagerSlidingTabStrip mPagerStrip;
    private final ViewPager mViewPager;

    public DiscoversFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip pagerStrip, ViewPager pager) {
        super(fm);
        this.mPagerStrip = pagerStrip;
        this.mViewPager = pager;
        mViewPager.setAdapter(this);
        mPagerStrip.setViewPager(mViewPager);
    }

    public void addTab(String title, String tag, Class<?> clss, Bundle args) {
        // Only records the tab. Nothing appears until notifyDataSetChanged runs.
        mTabs.add(new ViewPageInfo(title, tag, clss, args));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mPagerStrip.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        ViewPageInfo info = mTabs.get(position);
        // A new Fragment is built from the class name and args each time the pager asks for this
        // page. Fragment.instantiate needs a public no-argument constructor on that class.
        return Fragment.instantiate(mViewPager.getContext(), info.clss.getName(), info.args);
    }

    @Override
    public int getItemPosition(Object object) {
        // 标签重建后旧页面全部重新创建
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }
}
