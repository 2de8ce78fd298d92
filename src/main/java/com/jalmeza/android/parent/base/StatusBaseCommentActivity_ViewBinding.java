/*
 * ButterKnife-style binding for StatusBaseCommentActivity: the constructor looks up each required
 * view by id in the source view and writes it into the activity's protected fields, and unbind
 * clears those fields again. A binding may be unbound once; a second unbind throws.
 */
package com.jalmeza.android.parent.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

/**
 * StatusBaseCommentActivity 的视图绑定
 */
public class StatusBaseCommentActivity_ViewBinding<T extends StatusBaseCommentActivity> implements Unbinder {

  protected T target;

  @UiThread
  public StatusBaseCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, naming the
    // field in its message.
    target.lv_test_result = Utils.findRequiredViewAsType(source, R.id.lv_test_result, "field 'lv_test_result'", ListView.class);
    target.ll_input_bottom = Utils.findRequiredViewAsType(source, R.id.ll_input_bottom, "field 'll_input_bottom'", RelativeLayout.class);
    target.edit_input_text = Utils.findRequiredViewAsType(source, R.id.edit_input_text, "field 'edit_input_text'", EditText.class);
    target.tv_input_send = Utils.findRequiredViewAsType(source, R.id.tv_input_send, "field 'tv_input_send'", TextView.class);
    target.tv_input_limit = Utils.findRequiredViewAsType(source, R.id.tv_input_limit, "field 'tv_input_limit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target afterwards makes a repeated unbind throw here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_test_result = null;
    target.ll_input_bottom = null;
    target.edit_input_text = null;
    target.tv_input_send = null;
    target.tv_input_limit = null;
    this.target = null;
  }
}
