/*
 * Binds AppFeedBackActivity's five feedback views by id and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view, so the content view must already be
 * set. The two-argument constructor searches any given root view.
 */
package com.jalmeza.android.parent.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class AppFeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a second call can be detected.
   */
  private AppFeedBackActivity target;

  public AppFeedBackActivity_ViewBinding(AppFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppFeedBackActivity_ViewBinding(AppFeedBackActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.app_feedback_arrow_down_iv = Utils.findRequiredViewAsType(source, R.id.app_feedback_arrow_down_iv, "field 'app_feedback_arrow_down_iv'", ImageView.class);
    target.app_feedback_subject_tv = Utils.findRequiredViewAsType(source, R.id.app_feedback_subject_tv, "field 'app_feedback_subject_tv'", TextView.class);
    target.app_feedback_title_et = Utils.findRequiredViewAsType(source, R.id.app_feedback_title_et, "field 'app_feedback_title_et'", EditText.class);
    target.app_feedback_content_et = Utils.findRequiredViewAsType(source, R.id.app_feedback_content_et, "field 'app_feedback_content_et'", EditText.class);
    target.app_feedback_contact_et = Utils.findRequiredViewAsType(source, R.id.app_feedback_contact_et, "field 'app_feedback_contact_et'", EditText.class);
  }

  @Override
  public void unbind() {
    AppFeedBackActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_feedback_arrow_down_iv = null;
    target.app_feedback_subject_tv = null;
    target.app_feedback_title_et = null;
    target.app_feedback_content_et = null;
    target.app_feedback_contact_et = null;
  }
}
