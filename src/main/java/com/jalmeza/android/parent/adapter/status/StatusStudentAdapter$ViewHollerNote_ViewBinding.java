/*
 * Binds the eighteen views of a StatusStudentAdapter.ViewHollerNote row to that holder's fields by
 * id and type, and nulls them again on unbind. Binding runs once per inflated row on the UI
 * thread. Unbind reverses it field by field and may run only once per binder, after which the
 * holder refers to no views.
 */
package com.jalmeza.android.parent.adapter.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.NewGridView;
import com.jalmeza.android.parent.widget.input.CommentItemLinearLayout;
import com.jalmeza.android.parent.widget.text.ExpandableTextView;

public class StatusStudentAdapter$ViewHollerNote_ViewBinding<T extends StatusStudentAdapter.ViewHollerNote> implements Unbinder {
  protected T target;

  @UiThread
  public StatusStudentAdapter$ViewHollerNote_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_student_head = Utils.findRequiredViewAsType(source, R.id.iv_student_head, "field 'iv_student_head'", ImageView.class);
    target.tv_status_name = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tv_status_name'", TextView.class);
    target.tv_status_to_student = Utils.findRequiredViewAsType(source, R.id.tv_status_to_student, "field 'tv_status_to_student'", TextView.class);
    target.tv_status_title = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tv_status_title'", TextView.class);
    target.ll_observer_note = Utils.findRequiredViewAsType(source, R.id.ll_observer_note, "field 'll_observer_note'", LinearLayout.class);
    target.tv_status_observer_title = Utils.findRequiredViewAsType(source, R.id.tv_status_observer_title, "field 'tv_status_observer_title'", TextView.class);
    target.tv_status_observer_content = Utils.findRequiredViewAsType(source, R.id.tv_status_observer_content, "field 'tv_status_observer_content'", TextView.class);
    // ExpandableTextView, NewGridView and CommentItemLinearLayout are the app's own widget
    // classes. The views with these ids must be instances of them for the type check to pass.
    target.et_status_content = Utils.findRequiredViewAsType(source, R.id.et_status_content, "field 'et_status_content'", ExpandableTextView.class);
    target.ll_status_voice = Utils.findRequiredViewAsType(source, R.id.ll_status_voice, "field 'll_status_voice'", LinearLayout.class);
    // This RecyclerView type comes from AndroidX while the annotations come from the support
    // library package, so both must be available to build this class.
    target.rv_status_voice = Utils.findRequiredViewAsType(source, R.id.rv_status_voice, "field 'rv_status_voice'", RecyclerView.class);
    target.ll_status_pics = Utils.findRequiredViewAsType(source, R.id.ll_status_pics, "field 'll_status_pics'", LinearLayout.class);
    target.iv_status_one_pic = Utils.findRequiredViewAsType(source, R.id.iv_status_one_pic, "field 'iv_status_one_pic'", ImageView.class);
    target.ng_status_pic = Utils.findRequiredViewAsType(source, R.id.ng_status_pic, "field 'ng_status_pic'", NewGridView.class);
    target.tv_status_time = Utils.findRequiredViewAsType(source, R.id.tv_status_time, "field 'tv_status_time'", TextView.class);
    target.tv_status_del = Utils.findRequiredViewAsType(source, R.id.tv_status_del, "field 'tv_status_del'", TextView.class);
    target.ll_input_comment = Utils.findRequiredViewAsType(source, R.id.ll_input_comment, "field 'll_input_comment'", LinearLayout.class);
    target.ll_input_comment_items = Utils.findRequiredViewAsType(source, R.id.ll_input_comment_items, "field 'll_input_comment_items'", CommentItemLinearLayout.class);
    target.ll_status_note_out = Utils.findRequiredViewAsType(source, R.id.ll_status_note_out, "field 'll_status_note_out'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A repeat unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_student_head = null;
    target.tv_status_name = null;
    target.tv_status_to_student = null;
    target.tv_status_title = null;
    target.ll_observer_note = null;
    target.tv_status_observer_title = null;
    target.tv_status_observer_content = null;
    target.et_status_content = null;
    target.ll_status_voice = null;
    target.rv_status_voice = null;
    target.ll_status_pics = null;
    target.iv_status_one_pic = null;
    target.ng_status_pic = null;
    target.tv_status_time = null;
    target.tv_status_del = null;
    target.ll_input_comment = null;
    target.ll_input_comment_items = null;
    target.ll_status_note_out = null;

    // With target dropped, the binder keeps no path to the holder or its views.
    this.target = null;
  }
}
