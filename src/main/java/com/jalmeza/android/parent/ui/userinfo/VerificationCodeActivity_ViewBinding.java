/*
 * Connects the five views of VerificationCodeActivity to its fields. The constructor looks up each
 * id in source and assigns the view, checked against its expected type, to the matching field of
 * target. unbind clears those fields and the stored target, and it can run only once per binding.
 */
package com.jalmeza.android.parent.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class VerificationCodeActivity_ViewBinding<T extends VerificationCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerificationCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message if the id is missing
    // from the layout or the view has another type.
    target.register_second_send2_tv = Utils.findRequiredViewAsType(source, R.id.register_second_send2_tv, "field 'register_second_send2_tv'", TextView.class);
    target.register_second_authcode_gpv = Utils.findRequiredViewAsType(source, R.id.register_second_authcode_gpv, "field 'register_second_authcode_gpv'", GridPasswordView.class);
    target.register_second_btn = Utils.findRequiredViewAsType(source, R.id.register_second_btn, "field 'register_second_btn'", Button.class);
    target.register_second_receive_needtime_tv = Utils.findRequiredViewAsType(source, R.id.register_second_receive_needtime_tv, "field 'register_second_receive_needtime_tv'", TextView.class);
    target.register_copyright_tv = Utils.findRequiredViewAsType(source, R.id.register_copyright_tv, "field 'register_copyright_tv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.register_second_send2_tv = null;
    target.register_second_authcode_gpv = null;
    target.register_second_btn = null;
    target.register_second_receive_needtime_tv = null;
    target.register_copyright_tv = null;

    this.target = null;
  }
}
