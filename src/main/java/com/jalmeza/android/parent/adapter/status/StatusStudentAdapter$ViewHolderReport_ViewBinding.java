/*
 * Looks up the thirteen views of a StatusStudentAdapter.ViewHolderReport row by id and stores them
 * in the holder's fields, then nulls every one of them on unbind. The constructor runs on the UI
 * thread against an inflated row. Unbind may run only once, after which the holder no longer
 * points at any view.
 */
package com.jalmeza.android.parent.adapter.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.input.CommentItemLinearLayout;

public class StatusStudentAdapter$ViewHolderReport_ViewBinding<T extends StatusStudentAdapter.ViewHolderReport> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires the id to exist in source with the stated type; otherwise ButterKnife
   * throws, naming the quoted field. A layout change that drops or retypes one of these views
   * therefore fails at bind time rather than later.
   */
  @UiThread
  public StatusStudentAdapter$ViewHolderReport_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_status_item = Utils.findRequiredViewAsType(source, R.id.ll_status_item, "field 'll_status_item'", LinearLayout.class);
    target.iv_student_head = Utils.findRequiredViewAsType(source, R.id.iv_student_head, "field 'iv_student_head'", ImageView.class);
    target.tv_status_name = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tv_status_name'", TextView.class);
    target.tv_report_to_student = Utils.findRequiredViewAsType(source, R.id.tv_report_to_student, "field 'tv_report_to_student'", TextView.class);
    target.iv_status_report = Utils.findRequiredViewAsType(source, R.id.iv_status_report, "field 'iv_status_report'", ImageView.class);
    target.ll_status_report = Utils.findRequiredViewAsType(source, R.id.ll_status_report, "field 'll_status_report'", LinearLayout.class);
    target.tv_status_report_title = Utils.findRequiredViewAsType(source, R.id.tv_status_report_title, "field 'tv_status_report_title'", TextView.class);
    target.tv_status_report_content = Utils.findRequiredViewAsType(source, R.id.tv_status_report_content, "field 'tv_status_report_content'", TextView.class);
    target.tv_status_time = Utils.findRequiredViewAsType(source, R.id.tv_status_time, "field 'tv_status_time'", TextView.class);
    target.tv_status_del = Utils.findRequiredViewAsType(source, R.id.tv_status_del, "field 'tv_status_del'", TextView.class);
    target.ll_input_comment = Utils.findRequiredViewAsType(source, R.id.ll_input_comment, "field 'll_input_comment'", LinearLayout.class);
    // Bound as the custom CommentItemLinearLayout, so the view with this id in the layout must be
    // that class or a subclass of it.
    target.ll_input_comment_items = Utils.findRequiredViewAsType(source, R.id.ll_input_comment_items, "field 'll_input_comment_items'", CommentItemLinearLayout.class);
    target.ll_status_report_out = Utils.findRequiredViewAsType(source, R.id.ll_status_report_out, "field 'll_status_report_out'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Target is nulled at the end of a successful unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_status_item = null;
    target.iv_student_head = null;
    target.tv_status_name = null;
    target.tv_report_to_student = null;
    target.iv_status_report = null;
    target.ll_status_report = null;
    target.tv_status_report_title = null;
    target.tv_status_report_content = null;
    target.tv_status_time = null;
    target.tv_status_del = null;
    target.ll_input_comment = null;
    target.ll_input_comment_items = null;
    target.ll_status_report_out = null;

    // Dropping the holder reference lets the holder and its views be collected even while this
    // binder is still held.
    this.target = null;
  }
}
