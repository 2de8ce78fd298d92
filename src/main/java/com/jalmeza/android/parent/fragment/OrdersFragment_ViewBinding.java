/*
 * Connects eight views of the OrdersFragment layout to its fields and nulls them on unbind. Each
 * lookup requires the id to be in source and the view to have the given type. The two list
 * containers are typed only as ViewGroup, so the layout may use any container class for them.
 */
package com.jalmeza.android.parent.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    this.target = target;

    target.lv_test_result = Utils.findRequiredViewAsType(source, R.id.lv_test_result, "field 'lv_test_result'", ListView.class);
    // A missing view or a view of another type here throws from the constructor, before any later
    // field is assigned.
    target.srl_pull_push = Utils.findRequiredViewAsType(source, R.id.srl_pull_push, "field 'srl_pull_push'", SwipeRefreshLayout.class);
    target.ll_payment_list = Utils.findRequiredViewAsType(source, R.id.ll_payment_list, "field 'll_payment_list'", ViewGroup.class);
    target.ll_owing_list = Utils.findRequiredViewAsType(source, R.id.ll_owing_list, "field 'll_owing_list'", ViewGroup.class);
    target.bottom_pay_llay = Utils.findRequiredViewAsType(source, R.id.bottom_pay_llay, "field 'bottom_pay_llay'", LinearLayout.class);
    target.paynum_all_tv = Utils.findRequiredViewAsType(source, R.id.paynum_all_tv, "field 'paynum_all_tv'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.pay_btn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'pay_btn'", Button.class);
  }

  @Override
  public void unbind() {
    OrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is cleared, a repeated unbind throws instead of touching the fragment again.
    this.target = null;

    target.lv_test_result = null;
    target.srl_pull_push = null;
    target.ll_payment_list = null;
    target.ll_owing_list = null;
    target.bottom_pay_llay = null;
    target.paynum_all_tv = null;
    target.tv_num = null;
    target.pay_btn = null;
  }
}
