/*
 * Binds ComplaintActivity's title and content fields by id and nulls them on unbind. The
 * one-argument constructor searches the activity's decor view.
 */
package com.jalmeza.android.parent.ui.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintActivity_ViewBinding(ComplaintActivity target, View source) {
    this.target = target;

    target.app_complaint_title_et = Utils.findRequiredViewAsType(source, R.id.app_complaint_title_et, "field 'app_complaint_title_et'", EditText.class);
    // If the view is missing, the exception names the field getApp_complaint_content_et.
    target.getApp_complaint_content_et = Utils.findRequiredViewAsType(source, R.id.app_complaint_content_et, "field 'getApp_complaint_content_et'", EditText.class);
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    // Calling unbind a second time throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_complaint_title_et = null;
    target.getApp_complaint_content_et = null;
  }
}
