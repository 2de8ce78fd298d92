/*
 * Binds NoticeSubmitActivity's five annotated view fields by id, from the window's decor view or a
 * given root. ButterKnife's findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind nulls the fields and may run only once.
 */
package com.jalmeza.android.parent.ui.notice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class NoticeSubmitActivity_ViewBinding implements Unbinder {
  private NoticeSubmitActivity target;

  public NoticeSubmitActivity_ViewBinding(NoticeSubmitActivity target) {
    // With no root given, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeSubmitActivity_ViewBinding(NoticeSubmitActivity target, View source) {
    this.target = target;

    target.rv_notice_content = Utils.findRequiredViewAsType(source, R.id.rv_notice_content, "field 'rv_notice_content'", RecyclerView.class);
    target.fly_notice_sign = Utils.findRequiredViewAsType(source, R.id.fly_notice_sign, "field 'fly_notice_sign'", FrameLayout.class);
    target.tv_sign_clear = Utils.findRequiredViewAsType(source, R.id.tv_sign_clear, "field 'tv_sign_clear'", TextView.class);
    target.tv_notice_confirm = Utils.findRequiredViewAsType(source, R.id.tv_notice_confirm, "field 'tv_notice_confirm'", TextView.class);
    target.tv_sign_center = Utils.findRequiredViewAsType(source, R.id.tv_sign_center, "field 'tv_sign_center'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeSubmitActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_notice_content = null;
    target.fly_notice_sign = null;
    target.tv_sign_clear = null;
    target.tv_notice_confirm = null;
    target.tv_sign_center = null;
  }
}
