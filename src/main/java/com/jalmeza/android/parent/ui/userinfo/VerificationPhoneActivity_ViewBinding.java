/*
 * Connects the four views of VerificationPhoneActivity to its fields through ButterKnife. The
 * constructor looks each view up by id in the given source view, and unbind clears the fields
 * again so the activity no longer holds them.
 */
package com.jalmeza.android.parent.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class VerificationPhoneActivity_ViewBinding<T extends VerificationPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerificationPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has a different type.
    target.register_first_phone_input_et = Utils.findRequiredViewAsType(source, R.id.register_first_phone_input_et, "field 'register_first_phone_input_et'", EditText.class);
    target.register_first_btn = Utils.findRequiredViewAsType(source, R.id.register_first_btn, "field 'register_first_btn'", Button.class);
    target.register_copyright_tv = Utils.findRequiredViewAsType(source, R.id.register_copyright_tv, "field 'register_copyright_tv'", TextView.class);
    target.iv_search_del = Utils.findRequiredViewAsType(source, R.id.iv_search_del, "field 'iv_search_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.register_first_phone_input_et = null;
    target.register_first_btn = null;
    target.register_copyright_tv = null;
    target.iv_search_del = null;

    this.target = null;
  }
}
