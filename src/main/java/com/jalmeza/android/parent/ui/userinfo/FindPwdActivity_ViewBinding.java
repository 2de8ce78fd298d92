/*
 * Connects FindPwdActivity to its layout. The constructor finds eight views by id under the given
 * root, casts each to its field's declared type and assigns it to the activity. unbind sets them
 * back to null so the activity no longer holds the views.
 */
package com.jalmeza.android.parent.ui.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  /**
   * With only the activity given, the window's decor view is used as the root for every lookup.
   */
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdActivity_ViewBinding(FindPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.pwd_edt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwd_edt'", EditText.class);
    target.pwd_show_iv = Utils.findRequiredViewAsType(source, R.id.pwd_show_iv, "field 'pwd_show_iv'", ImageView.class);
    target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    target.send_validate_code_tv = Utils.findRequiredViewAsType(source, R.id.send_validate_code_tv, "field 'send_validate_code_tv'", TextView.class);
    target.validate_code_tv = Utils.findRequiredViewAsType(source, R.id.validate_code_tv, "field 'validate_code_tv'", EditText.class);
    target.validate_telephone_title_tv = Utils.findRequiredViewAsType(source, R.id.validate_telephone_title_tv, "field 'validate_telephone_title_tv'", TextView.class);
    target.setting_pwd_title = Utils.findRequiredViewAsType(source, R.id.setting_pwd_title, "field 'setting_pwd_title'", TextView.class);
  }

  @Override
  public void unbind() {
    FindPwdActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is cleared, so any use of these views after unbind finds null.
    target.iv_back = null;
    target.pwd_edt = null;
    target.pwd_show_iv = null;
    target.confirm_tv = null;
    target.send_validate_code_tv = null;
    target.validate_code_tv = null;
    target.validate_telephone_title_tv = null;
    target.setting_pwd_title = null;
  }
}
