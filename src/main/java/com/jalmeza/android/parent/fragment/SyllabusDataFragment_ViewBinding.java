/*
 * Binds SyllabusDataFragment's views with Butter Knife. The constructor looks up the tab strip and
 * the pager in the inflated view and assigns them to the fragment's fields, throwing if either id
 * is missing or has the wrong type. unbind nulls both fields and drops the target.
 */
package com.jalmeza.android.parent.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.PagerSlidingTabStrip;

public class SyllabusDataFragment_ViewBinding implements Unbinder {

    private SyllabusDataFragment target;


    public SyllabusDataFragment_ViewBinding(SyllabusDataFragment target, View source) {
        this.target = target;

        target.tabStrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'tabStrip'", PagerSlidingTabStrip.class);
        target.contentPager = Utils.findRequiredViewAsType(source, R.id.content_pager, "field 'contentPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SyllabusDataFragment target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabStrip = null;
        target.contentPager = null;
    }
}
