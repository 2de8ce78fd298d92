/*
 * Attaches thirteen views of the MyBabyInfoFragment layout to its fields and releases them on
 * unbind. Views are looked up by id in source and cast to the listed types, including
 * AppBarLayout, XRecyclerView, ViewPager, CirclePageIndicator and VerticalScrollLayout. Any
 * missing id or wrong type makes the constructor fail. unbind nulls each field and rejects a
 * second call.
 */
package com.jalmeza.android.parent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.viewpagerindicator.CirclePageIndicator;
import com.jalmeza.android.parent.widget.vmarqueen.VerticalScrollLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyBabyInfoFragment_ViewBinding implements Unbinder {
  private MyBabyInfoFragment target;

  public MyBabyInfoFragment_ViewBinding(MyBabyInfoFragment target, View source) {
    this.target = target;

    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.tv_child_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_child_nick_name, "field 'tv_child_nick_name'", TextView.class);
    // fl_all is fetched without a type check, so the layout may use any View subclass for that id.
    target.fl_all = Utils.findRequiredView(source, R.id.fl_all, "field 'fl_all'");
    target.tv_child_age = Utils.findRequiredViewAsType(source, R.id.tv_child_age, "field 'tv_child_age'", TextView.class);
    target.iv_child_head = Utils.findRequiredViewAsType(source, R.id.iv_child_head, "field 'iv_child_head'", ImageView.class);
    target.iv_cut = Utils.findRequiredViewAsType(source, R.id.iv_cut, "field 'iv_cut'", ImageView.class);
    target.lv_test_result = Utils.findRequiredViewAsType(source, R.id.lv_test_result, "field 'lv_test_result'", XRecyclerView.class);
    // The bottom input row, text box and send button use the ids input_ll, reply_et and send_bt,
    // which are the same ids the family-note binding reads, but here they are stored under
    // different field names.
    target.ll_input_bottom = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'll_input_bottom'", LinearLayout.class);
    target.edit_input_text = Utils.findRequiredViewAsType(source, R.id.reply_et, "field 'edit_input_text'", EditText.class);
    target.tv_input_send = Utils.findRequiredViewAsType(source, R.id.send_bt, "field 'tv_input_send'", Button.class);
    target.home_item_vpager = Utils.findRequiredViewAsType(source, R.id.home_item_vpager, "field 'home_item_vpager'", ViewPager.class);
    target.home_item_vpager_indicator = Utils.findRequiredViewAsType(source, R.id.home_item_vpager_indicator, "field 'home_item_vpager_indicator'", CirclePageIndicator.class);
    target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", VerticalScrollLayout.class);
  }

  @Override
  public void unbind() {
    MyBabyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later unbind throw instead of nulling the fields a
    // second time.
    this.target = null;

    target.app_bar = null;
    target.tv_child_nick_name = null;
    target.fl_all = null;
    target.tv_child_age = null;
    target.iv_child_head = null;
    target.iv_cut = null;
    target.lv_test_result = null;
    target.ll_input_bottom = null;
    target.edit_input_text = null;
    target.tv_input_send = null;
    target.home_item_vpager = null;
    target.home_item_vpager_indicator = null;
    target.scroll_layout = null;
  }
}
