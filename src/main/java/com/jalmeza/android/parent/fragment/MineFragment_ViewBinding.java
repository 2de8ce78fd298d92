/*
 * Binds the nine views of MineFragment's layout onto its fields from the source view, and clears
 * them again on unbind. Eight of the lookups also check the view's class, while red_dot_v is
 * fetched as a plain View, so any view type with that id is accepted. A missing id throws during
 * construction.
 */
package com.jalmeza.android.parent.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.frag_mine_headicon_iv = Utils.findRequiredViewAsType(source, R.id.frag_mine_headicon_iv, "field 'frag_mine_headicon_iv'", ImageView.class);
    target.frag_mine_name_tv = Utils.findRequiredViewAsType(source, R.id.frag_mine_name_tv, "field 'frag_mine_name_tv'", TextView.class);
    target.garden_notice = Utils.findRequiredViewAsType(source, R.id.garden_notice, "field 'garden_notice'", LinearLayout.class);
    target.personal_llay = Utils.findRequiredViewAsType(source, R.id.personal_llay, "field 'personal_llay'", LinearLayout.class);
    target.setting_pwd_llay = Utils.findRequiredViewAsType(source, R.id.setting_pwd_llay, "field 'setting_pwd_llay'", LinearLayout.class);
    target.userprotocol_llay = Utils.findRequiredViewAsType(source, R.id.userprotocol_llay, "field 'userprotocol_llay'", LinearLayout.class);
    target.about_us_llay = Utils.findRequiredViewAsType(source, R.id.about_us_llay, "field 'about_us_llay'", LinearLayout.class);
    target.notice_rlay = Utils.findRequiredViewAsType(source, R.id.notice_rlay, "field 'notice_rlay'", RelativeLayout.class);
    // MineFragment only changes the visibility of red_dot_v, which every View supports, so it
    // needs no narrower type.
    target.red_dot_v = Utils.findRequiredView(source, R.id.red_dot_v, "field 'red_dot_v'");
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call to unbind finds target already null and throws, so the owner may call it at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frag_mine_headicon_iv = null;
    target.frag_mine_name_tv = null;
    target.garden_notice = null;
    target.personal_llay = null;
    target.setting_pwd_llay = null;
    target.userprotocol_llay = null;
    target.about_us_llay = null;
    target.notice_rlay = null;
    target.red_dot_v = null;
  }
}
