/*
 * Butter Knife Unbinder for BottomCalendarPopDialog: it looks up each bound view by id in the
 * given tree, assigns it to the dialog's fields, and routes taps on system_ok_tv to onViewClicked.
 * system_ok_tv is both a field and a click target, so its view is found once, cast for the field
 * and kept for unbind. Unbinding clears every field and detaches that listener, and it works only
 * once.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class BottomCalendarPopDialog_ViewBinding implements Unbinder {
  private BottomCalendarPopDialog target;

  private View view7f0a0530;

  public BottomCalendarPopDialog_ViewBinding(BottomCalendarPopDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BottomCalendarPopDialog_ViewBinding(final BottomCalendarPopDialog target, View source) {
    this.target = target;

    View view;
    target.title_week_tv = Utils.findRequiredViewAsType(source, R.id.title_week_tv, "field 'title_week_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // A missing id throws, and the message names the quoted field and method.
    view = Utils.findRequiredView(source, R.id.system_ok_tv, "field 'system_ok_tv' and method 'onViewClicked'");
    // Checks that the found view is a TextView before assigning it to the field.
    target.system_ok_tv = Utils.castView(view, R.id.system_ok_tv, "field 'system_ok_tv'", TextView.class);
    view7f0a0530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content_llay = Utils.findRequiredViewAsType(source, R.id.content_llay, "field 'content_llay'", LinearLayout.class);
    target.ask_status_iv = Utils.findRequiredViewAsType(source, R.id.ask_status_iv, "field 'ask_status_iv'", ImageView.class);
    target.status_llay = Utils.findRequiredViewAsType(source, R.id.status_llay, "field 'status_llay'", LinearLayout.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomCalendarPopDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_week_tv = null;
    target.title_tv = null;
    target.system_ok_tv = null;
    target.content_llay = null;
    target.ask_status_iv = null;
    target.status_llay = null;
    target.status_tv = null;

    // Removes the click listener so the retained view no longer points at the dialog.
    view7f0a0530.setOnClickListener(null);
    view7f0a0530 = null;
  }
}
