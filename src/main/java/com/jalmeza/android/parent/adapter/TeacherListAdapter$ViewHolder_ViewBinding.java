/*
 * Binds the avatar image, section header, name, phone text and divider of
 * TeacherListAdapter.ViewHolder to one row view by id. unbind nulls all five fields and the stored
 * holder, after which another unbind call throws IllegalStateException.
 */
package com.jalmeza.android.parent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class TeacherListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherListAdapter.ViewHolder target;

  public TeacherListAdapter$ViewHolder_ViewBinding(TeacherListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'ivIcon'", ImageView.class);
    target.tvItemHead = Utils.findRequiredViewAsType(source, R.id.tv_item_head, "field 'tvItemHead'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tel, "field 'tvTel'", TextView.class);
    // The divider is looked up as a plain View with no type check; the other four lookups also
    // require the named type.
    target.v_detail_line_one = Utils.findRequiredView(source, R.id.v_detail_line_one, "field 'v_detail_line_one'");
  }

  @Override
  public void unbind() {
    TeacherListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvItemHead = null;
    target.tvName = null;
    target.tvTel = null;
    target.v_detail_line_one = null;
  }
}
