/*
 * Binds the title text and progress view of SyllabusContenDataAdapter.ViewHolder to one row by id.
 * unbind nulls both fields and the stored holder, and a second call throws IllegalStateException.
 */
package com.jalmeza.android.parent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.charts.ProgressView;

public class SyllabusContenDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SyllabusContenDataAdapter.ViewHolder target;

  public SyllabusContenDataAdapter$ViewHolder_ViewBinding(SyllabusContenDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Either lookup fails if its id is missing from the row or its view has a different type.
    target.tv_syllabus_title = Utils.findRequiredViewAsType(source, R.id.tv_syllabus_title, "field 'tv_syllabus_title'", TextView.class);
    target.pv_syllabus = Utils.findRequiredViewAsType(source, R.id.pv_syllabus, "field 'pv_syllabus'", ProgressView.class);
  }

  @Override
  public void unbind() {
    SyllabusContenDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_syllabus_title = null;
    target.pv_syllabus = null;
  }
}
