/*
 * Binds the gallery activity's view fields for ButterKnife. The two-argument constructor looks
 * each id up under the given root view and assigns it, typed, to the matching activity field, and
 * unbind sets those fields back to null. The one-argument constructor uses the window's decor view
 * as the root.
 */
package com.jalmeza.android.parent.ui.gallery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeza.android.parent.R;

public class CommonGalleryActivity_ViewBinding implements Unbinder {
  private CommonGalleryActivity target;

  @UiThread
  public CommonGalleryActivity_ViewBinding(CommonGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonGalleryActivity_ViewBinding(CommonGalleryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another type, so the layout must
    // contain all seven views.
    target.bottom_opt_llay = Utils.findRequiredViewAsType(source, R.id.bottom_opt_llay, "field 'bottom_opt_llay'", LinearLayout.class);
    target.clear_llay = Utils.findRequiredViewAsType(source, R.id.clear_llay, "field 'clear_llay'", LinearLayout.class);
    target.class_gallery_clear_tv = Utils.findRequiredViewAsType(source, R.id.class_gallery_clear_tv, "field 'class_gallery_clear_tv'", TextView.class);
    target.save_llay = Utils.findRequiredViewAsType(source, R.id.save_llay, "field 'save_llay'", LinearLayout.class);
    target.class_gallery_save_tv = Utils.findRequiredViewAsType(source, R.id.class_gallery_save_tv, "field 'class_gallery_save_tv'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTitleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonGalleryActivity target = this.target;
    // unbind may run only once. A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_opt_llay = null;
    target.clear_llay = null;
    target.class_gallery_clear_tv = null;
    target.save_llay = null;
    target.class_gallery_save_tv = null;
    target.mViewPager = null;
    target.mTitleTab = null;
  }
}
