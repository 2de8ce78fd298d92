/*
 * Binds the gallery XRecyclerView and the empty-state layout into the fragment's fields, and nulls
 * both on unbind.
 */
package com.jalmeza.android.parent.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommonGalleryFragment_ViewBinding implements Unbinder {
  private CommonGalleryFragment target;

  @UiThread
  public CommonGalleryFragment_ViewBinding(CommonGalleryFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if a view is missing or of another type. Both
    // views must exist in the inflated layout.
    target.class_gallery_rv = Utils.findRequiredViewAsType(source, R.id.class_gallery_rv, "field 'class_gallery_rv'", XRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonGalleryFragment target = this.target;
    // target is nulled on the first unbind, so a repeated unbind throws here instead of touching
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.class_gallery_rv = null;
    target.ll_empty = null;
  }
}
