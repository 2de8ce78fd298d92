/*
 * Connects KindergartenFragment's four view fields to views in its layout and releases them again.
 * The constructor looks each field up by id in source, and findRequiredViewAsType fails if a view
 * is missing or has the wrong type. unbind nulls the fields and the stored target, so a second
 * unbind throws.
 */
package com.jalmeza.android.parent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class KindergartenFragment_ViewBinding<T extends KindergartenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public KindergartenFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_kindergarten_address = Utils.findRequiredViewAsType(source, R.id.ll_kindergarten_address, "field 'll_kindergarten_address'", ViewGroup.class);
    target.ll_kindergarten_timetable = Utils.findRequiredViewAsType(source, R.id.ll_kindergarten_timetable, "field 'll_kindergarten_timetable'", ViewGroup.class);
    target.ll_kindergarten_payment = Utils.findRequiredViewAsType(source, R.id.ll_kindergarten_payment, "field 'll_kindergarten_payment'", ViewGroup.class);
    target.iv_activity_top = Utils.findRequiredViewAsType(source, R.id.iv_activity_top, "field 'iv_activity_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, which is what lets a repeated unbind be detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_kindergarten_address = null;
    target.ll_kindergarten_timetable = null;
    target.ll_kindergarten_payment = null;
    target.iv_activity_top = null;

    this.target = null;
  }
}
