/*
 * Binds the icon, title and content views of a CategoryQuestionAdapter.ViewHolder from a row view,
 * looking each up by id and required type. unbind sets those fields back to null. The title and
 * content fields are filled from ids tv_detail_title and tv_detail_content, whose names differ
 * from the field names.
 */
package com.jalmeza.android.parent.adapter.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class CategoryQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryQuestionAdapter.ViewHolder target;

  @UiThread
  public CategoryQuestionAdapter$ViewHolder_ViewBinding(CategoryQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_detail_icon = Utils.findRequiredViewAsType(source, R.id.iv_detail_icon, "field 'iv_detail_icon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryQuestionAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_detail_icon = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
