/*
 * Binds SettingActivity's nine views by id: seven row layouts, the update text and the update
 * arrow. unbind sets them all to null again. The one-argument constructor searches the activity's
 * decor view, so the content view must already be set. The two-argument constructor accepts any
 * root view.
 */
package com.jalmeza.android.parent.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a repeated call can be detected.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the source tree or the view has
    // another type, and the message names the field. Every one of these ids must therefore exist
    // in the layout being bound.
    target.aty_seting_general_qst_llay = Utils.findRequiredViewAsType(source, R.id.aty_seting_general_qst_llay, "field 'aty_seting_general_qst_llay'", LinearLayout.class);
    target.aty_seting_feedback_llay = Utils.findRequiredViewAsType(source, R.id.aty_seting_feedback_llay, "field 'aty_seting_feedback_llay'", LinearLayout.class);
    target.aty_seting_pwd_llay = Utils.findRequiredViewAsType(source, R.id.aty_seting_pwd_llay, "field 'aty_seting_pwd_llay'", LinearLayout.class);
    target.aty_seting_aboutus_llay = Utils.findRequiredViewAsType(source, R.id.aty_seting_aboutus_llay, "field 'aty_seting_aboutus_llay'", LinearLayout.class);
    target.ll_copyright_app = Utils.findRequiredViewAsType(source, R.id.ll_copyright_app, "field 'll_copyright_app'", LinearLayout.class);
    target.aty_seting_exit_llay = Utils.findRequiredViewAsType(source, R.id.aty_seting_exit_llay, "field 'aty_seting_exit_llay'", LinearLayout.class);
    target.ll_update_app = Utils.findRequiredViewAsType(source, R.id.ll_update_app, "field 'll_update_app'", LinearLayout.class);
    target.tv_show_update = Utils.findRequiredViewAsType(source, R.id.tv_show_update, "field 'tv_show_update'", TextView.class);
    target.iv_update_arrow = Utils.findRequiredViewAsType(source, R.id.iv_update_arrow, "field 'iv_update_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws IllegalStateException rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so the activity must not
    // use them after unbind.
    target.aty_seting_general_qst_llay = null;
    target.aty_seting_feedback_llay = null;
    target.aty_seting_pwd_llay = null;
    target.aty_seting_aboutus_llay = null;
    target.ll_copyright_app = null;
    target.aty_seting_exit_llay = null;
    target.ll_update_app = null;
    target.tv_show_update = null;
    target.iv_update_arrow = null;
  }
}
