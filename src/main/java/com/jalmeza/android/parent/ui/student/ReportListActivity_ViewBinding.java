/*
 * Binds ReportListActivity's swipe layout, empty-state container and status text to views found by
 * id under the given root view, after the base binding has bound its own fields. unbind lets the
 * base class release its fields and then sets these three to null.
 */
package com.jalmeza.android.parent.ui.student;

import android.support.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.StatusBaseCommentActivity_ViewBinding;

public class ReportListActivity_ViewBinding<T extends ReportListActivity> extends StatusBaseCommentActivity_ViewBinding<T> {
  @UiThread
  public ReportListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view is not of the requested type.
    target.srl_pull_push = Utils.findRequiredViewAsType(source, R.id.srl_pull_push, "field 'srl_pull_push'", SwipeRefreshLayout.class);
    target.ll_has_no_status = Utils.findRequiredViewAsType(source, R.id.ll_has_no_status, "field 'll_has_no_status'", LinearLayout.class);
    target.tv_status_states = Utils.findRequiredViewAsType(source, R.id.tv_status_states, "field 'tv_status_states'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the three fields can still be
    // cleared through it afterwards.
    T target = this.target;
    super.unbind();

    target.srl_pull_push = null;
    target.ll_has_no_status = null;
    target.tv_status_states = null;
  }
}
