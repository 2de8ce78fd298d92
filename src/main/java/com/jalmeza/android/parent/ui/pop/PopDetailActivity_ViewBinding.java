/*
 * Looks up PopDetailActivity's four annotated views in a view hierarchy and assigns them to its
 * fields, then sets them back to null on unbind. The one-argument constructor searches the
 * activity window's decor view.
 */
package com.jalmeza.android.parent.ui.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class PopDetailActivity_ViewBinding implements Unbinder {
  private PopDetailActivity target;

  public PopDetailActivity_ViewBinding(PopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PopDetailActivity_ViewBinding(PopDetailActivity target, View source) {
    this.target = target;

    // Fails if the id is missing from the source or its view is not of the requested class.
    target.tv_pop_description = Utils.findRequiredViewAsType(source, R.id.tv_pop_description, "field 'tv_pop_description'", TextView.class);
    target.rv_pop_content_info = Utils.findRequiredViewAsType(source, R.id.rv_pop_content_info, "field 'rv_pop_content_info'", RecyclerView.class);
    target.lly_pop_base_view = Utils.findRequiredViewAsType(source, R.id.lly_pop_base_view, "field 'lly_pop_base_view'", LinearLayout.class);
    target.tv_pop_confirm = Utils.findRequiredViewAsType(source, R.id.tv_pop_confirm, "field 'tv_pop_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    PopDetailActivity target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pop_description = null;
    target.rv_pop_content_info = null;
    target.lly_pop_base_view = null;
    target.tv_pop_confirm = null;
  }
}
