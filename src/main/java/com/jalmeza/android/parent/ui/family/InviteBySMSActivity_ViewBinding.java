/*
 * Connects the four annotated view fields of InviteBySMSActivity to views found by id, either in
 * the activity's decor view or in a given root view. unbind sets those fields back to null and
 * drops the activity reference.
 */
package com.jalmeza.android.parent.ui.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class InviteBySMSActivity_ViewBinding implements Unbinder {
  private InviteBySMSActivity target;

  public InviteBySMSActivity_ViewBinding(InviteBySMSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteBySMSActivity_ViewBinding(InviteBySMSActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view id is missing or has the wrong type, so the layout
    // must contain all four ids.
    target.invite_member_choiced_tv = Utils.findRequiredViewAsType(source, R.id.invite_member_choiced_tv, "field 'invite_member_choiced_tv'", TextView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.invite_member_phonenum_et = Utils.findRequiredViewAsType(source, R.id.invite_member_phonenum_et, "field 'invite_member_phonenum_et'", EditText.class);
    target.invite_member_etclear_iv = Utils.findRequiredViewAsType(source, R.id.invite_member_etclear_iv, "field 'invite_member_etclear_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteBySMSActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invite_member_choiced_tv = null;
    target.tv_invite = null;
    target.invite_member_phonenum_et = null;
    target.invite_member_etclear_iv = null;
  }
}
