/*
 * Connects MembersDetailsInfoActivity's five view fields to their views in the layout, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view. unbind
 * may run only once per binding.
 */
package com.jalmeza.android.parent.ui.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class MembersDetailsInfoActivity_ViewBinding implements Unbinder {
  private MembersDetailsInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so every layout id under the activity's
   * window can be found.
   */
  public MembersDetailsInfoActivity_ViewBinding(MembersDetailsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembersDetailsInfoActivity_ViewBinding(MembersDetailsInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
  }

  @Override
  public void unbind() {
    MembersDetailsInfoActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_head = null;
    target.tv_phone = null;
    target.tv_del = null;
    target.tv_setting = null;
  }
}
