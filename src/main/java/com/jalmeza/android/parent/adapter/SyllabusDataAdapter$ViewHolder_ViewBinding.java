/*
 * Binds the title text, line chart and column chart fields of SyllabusDataAdapter.ViewHolder to
 * one row view by id, and clears them in unbind. The holder reference is nulled first, so calling
 * unbind again throws IllegalStateException.
 */
package com.jalmeza.android.parent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.charts.ColumnarView;
import com.jalmeza.android.parent.widget.charts.LineView;

public class SyllabusDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SyllabusDataAdapter.ViewHolder target;

  public SyllabusDataAdapter$ViewHolder_ViewBinding(SyllabusDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another type, and the error names
    // the field.
    target.tv_data_title = Utils.findRequiredViewAsType(source, R.id.tv_data_title, "field 'tv_data_title'", TextView.class);
    target.lv_data_lv = Utils.findRequiredViewAsType(source, R.id.lv_data_lv, "field 'lv_data_lv'", LineView.class);
    target.cv_growth_cv = Utils.findRequiredViewAsType(source, R.id.cv_growth_cv, "field 'cv_growth_cv'", ColumnarView.class);
  }

  @Override
  public void unbind() {
    SyllabusDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_data_title = null;
    target.lv_data_lv = null;
    target.cv_growth_cv = null;
  }
}
