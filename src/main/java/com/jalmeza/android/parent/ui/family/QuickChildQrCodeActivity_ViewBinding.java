/*
 * Wires each view field of QuickChildQrCodeActivity to the view with the matching id under a root
 * view, and clears those fields again on unbind.
 */
package com.jalmeza.android.parent.ui.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class QuickChildQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which also marks the binding as used up.
   */
  private QuickChildQrCodeActivity target;

  public QuickChildQrCodeActivity_ViewBinding(QuickChildQrCodeActivity target) {
    // With no root given, the search starts at the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuickChildQrCodeActivity_ViewBinding(QuickChildQrCodeActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given view type; the quoted field name
    // describes the field in the error raised when it does not.
    target.baby_details_head_civ = Utils.findRequiredViewAsType(source, R.id.baby_details_head_civ, "field 'baby_details_head_civ'", ImageView.class);
    target.child_name_tv = Utils.findRequiredViewAsType(source, R.id.child_name_tv, "field 'child_name_tv'", TextView.class);
    target.child_gender_iv = Utils.findRequiredViewAsType(source, R.id.child_gender_iv, "field 'child_gender_iv'", ImageView.class);
    target.class_name_tv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'class_name_tv'", TextView.class);
    target.arrive_time_tv = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv, "field 'arrive_time_tv'", TextView.class);
    target.leave_time_tv = Utils.findRequiredViewAsType(source, R.id.leave_time_tv, "field 'leave_time_tv'", TextView.class);
    target.arrive_iv = Utils.findRequiredViewAsType(source, R.id.arrive_iv, "field 'arrive_iv'", ImageView.class);
    target.leave_iv = Utils.findRequiredViewAsType(source, R.id.leave_iv, "field 'leave_iv'", ImageView.class);
    target.child_qrcode_iv = Utils.findRequiredViewAsType(source, R.id.child_qrcode_iv, "field 'child_qrcode_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuickChildQrCodeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // activity even if a later step fails.
    this.target = null;

    target.baby_details_head_civ = null;
    target.child_name_tv = null;
    target.child_gender_iv = null;
    target.class_name_tv = null;
    target.arrive_time_tv = null;
    target.leave_time_tv = null;
    target.arrive_iv = null;
    target.leave_iv = null;
    target.child_qrcode_iv = null;
  }
}
