/*
 * Butter Knife view binding for SchedulesDataFragment. It assigns the tab strip and the view pager
 * from the root view. unbind nulls both fields and the target reference.
 */
package com.jalmeza.android.parent.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.PagerSlidingTabStrip;

public class SchedulesDataFragment_ViewBinding implements Unbinder {
  private SchedulesDataFragment target;

  @UiThread
  public SchedulesDataFragment_ViewBinding(SchedulesDataFragment target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view type fails at bind time.
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'tabStrip'", PagerSlidingTabStrip.class);
    target.contentPager = Utils.findRequiredViewAsType(source, R.id.content_pager, "field 'contentPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulesDataFragment target = this.target;
    // Because target is cleared first, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.contentPager = null;
  }
}
