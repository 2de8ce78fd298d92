/*
 * Binds the four child views of a pop-content row to the matching fields of a
 * PopContentInfoViewHolder, and clears them again on unbind. The constructor looks up each view by
 * id inside source and casts it to the field's type, so a row layout without one of these ids
 * fails at bind time. unbind works once per binding.
 */
package com.jalmeza.android.parent.bean.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class PopContentInfoAdapter$PopContentInfoViewHolder_ViewBinding implements Unbinder {
  private PopContentInfoAdapter.PopContentInfoViewHolder target;

  public PopContentInfoAdapter$PopContentInfoViewHolder_ViewBinding(
      PopContentInfoAdapter.PopContentInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup uses the quoted field name only to describe the failure when the id is missing
    // or the view has the wrong type.
    target.rly_pop_content = Utils.findRequiredViewAsType(source, R.id.rly_pop_content, "field 'rly_pop_content'", RelativeLayout.class);
    target.tv_pop_content_title = Utils.findRequiredViewAsType(source, R.id.tv_pop_content_title, "field 'tv_pop_content_title'", TextView.class);
    target.tv_pop_content_value = Utils.findRequiredViewAsType(source, R.id.tv_pop_content_value, "field 'tv_pop_content_value'", TextView.class);
    target.iv_pop_content_img = Utils.findRequiredViewAsType(source, R.id.iv_pop_content_img, "field 'iv_pop_content_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopContentInfoAdapter.PopContentInfoViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because target has already been set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rly_pop_content = null;
    target.tv_pop_content_title = null;
    target.tv_pop_content_value = null;
    target.iv_pop_content_img = null;
  }
}
