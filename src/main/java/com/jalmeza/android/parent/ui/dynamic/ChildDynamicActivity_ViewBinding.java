/*
 * Binds six views of a ChildDynamicActivity by id from the given root, including its tab layout,
 * view pager and app bar. It releases them in unbind, which can succeed only once.
 */
package com.jalmeza.android.parent.ui.dynamic;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class ChildDynamicActivity_ViewBinding implements Unbinder {
  private ChildDynamicActivity target;

  @UiThread
  public ChildDynamicActivity_ViewBinding(ChildDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildDynamicActivity_ViewBinding(ChildDynamicActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mTopParent = Utils.findRequiredViewAsType(source, R.id.top_parent, "field 'mTopParent'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildDynamicActivity target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.mTitleTv = null;
    target.mTabLayout = null;
    target.mTopParent = null;
    target.mViewPager = null;
    target.mAppBar = null;
  }
}
