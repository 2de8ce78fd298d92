/*
 * Binds the seven view fields of UpdateDialogActivity by their ids and clears them again. The
 * one-argument constructor searches the window's decor view for those views. unbind nulls every
 * bound field and can succeed only once per binding object.
 */
package com.jalmeza.android.parent.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class UpdateDialogActivity_ViewBinding implements Unbinder {
  private UpdateDialogActivity target;

  public UpdateDialogActivity_ViewBinding(UpdateDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDialogActivity_ViewBinding(UpdateDialogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.update_content = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'update_content'", TextView.class);
    target.update_title = Utils.findRequiredViewAsType(source, R.id.tv_update_title, "field 'update_title'", TextView.class);
    target.btn_update = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btn_update'", TextView.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", TextView.class);
    target.ll_update_no = Utils.findRequiredViewAsType(source, R.id.ll_update_no, "field 'll_update_no'", LinearLayout.class);
    target.ll_update_app = Utils.findRequiredViewAsType(source, R.id.ll_update_app, "field 'll_update_app'", LinearLayout.class);
    target.tv_app_new = Utils.findRequiredViewAsType(source, R.id.tv_app_new, "field 'tv_app_new'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateDialogActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_content = null;
    target.update_title = null;
    target.btn_update = null;
    target.btn_cancle = null;
    target.ll_update_no = null;
    target.ll_update_app = null;
    target.tv_app_new = null;
  }
}
