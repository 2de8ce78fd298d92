/*
 * A tab pager that can drop all its tabs at once, so the tab set can be rebuilt from scratch.
 */
package com.jalmeza.android.parent.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.jalmeza.android.parent.widget.PagerSlidingTabStrip;

/**
 * 课程数据分析的分类标签页，可整体重建
 */
public class SyllabusFragmentAdapter extends DiscoversFragmentAdapter {

    public SyllabusFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip pagerStrip, ViewPager pager) {
        super(fm, pagerStrip, pager);
    }

    public void removeAll() {
        mTabs.clear();
        // This refreshes both the pager and the strip. Every page reports POSITION_NONE, so the
        // old fragments are discarded.
        notifyDataSetChanged();
    }
}
