/*
 * Looks up the nine views that LoginActivity declares with BindView, assigns each one to its field
 * by resource id, and unbind sets every field back to null.
 */
package com.jalmeza.android.parent.ui.userinfo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Every lookup is required, and the quoted field name identifies the field if a view is
    // missing or has the wrong type.
    target.cellphone_edt = Utils.findRequiredViewAsType(source, R.id.cellphone_edt, "field 'cellphone_edt'", EditText.class);
    target.auth_code_edt = Utils.findRequiredViewAsType(source, R.id.auth_code_edt, "field 'auth_code_edt'", EditText.class);
    target.get_auth_code_tv = Utils.findRequiredViewAsType(source, R.id.get_auth_code_tv, "field 'get_auth_code_tv'", TextView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.login_tv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'login_tv'", TextView.class);
    target.login_pwd_tv = Utils.findRequiredViewAsType(source, R.id.login_pwd_tv, "field 'login_pwd_tv'", TextView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.tv_private_licess = Utils.findRequiredViewAsType(source, R.id.tv_private_licess, "field 'tv_private_licess'", TextView.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cellphone_edt = null;
    target.auth_code_edt = null;
    target.get_auth_code_tv = null;
    target.iv_del = null;
    target.login_tv = null;
    target.login_pwd_tv = null;
    target.tv_agreement = null;
    target.tv_private_licess = null;
    target.cb_check = null;
  }
}
