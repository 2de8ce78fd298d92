/*
 * Fills a category detail row holder's icon, title and content fields from views in the row
 * layout, and unbind clears them. Each lookup checks that the view exists and has the expected
 * type, and throws otherwise. unbind throws if called after the target is already cleared.
 */
package com.jalmeza.android.parent.adapter.kindergarten;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class CategoryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryDetailAdapter.ViewHolder target;

  public CategoryDetailAdapter$ViewHolder_ViewBinding(CategoryDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Field names differ from the layout ids; for example, ivIcon comes from iv_detail_icon. The
    // quoted field name is what an error reports.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_detail_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
