/*
 * Pages through a fixed list of Fragments that already exist, each with a matching title. It
 * remembers which Fragment is currently in front so callers can reach it through
 * getCurrentFragment.
 */
package com.jalmeza.android.parent.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定 Fragment 列表的分页适配器，记录当前显示的页面
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment mCurrentFragment;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The titles list needs at least as many entries as this list, because getPageTitle indexes it
     * by the same position.
     */
    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(List<String> titles) {
        mTitles = titles;
        notifyDataSetChanged();
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager calls this whenever the primary page changes, so the field always tracks the
        // page being shown.
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
