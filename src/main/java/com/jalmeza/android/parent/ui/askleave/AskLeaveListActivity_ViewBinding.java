package com.jalmeza.android.parent.ui.askleave;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds lv_test_result from the decor view. unbind() nulls it and throws if it is called a second
 * time.
 */
public class AskLeaveListActivity_ViewBinding implements Unbinder {
  private AskLeaveListActivity target;

  public AskLeaveListActivity_ViewBinding(AskLeaveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskLeaveListActivity_ViewBinding(AskLeaveListActivity target, View source) {
    this.target = target;

    target.lv_test_result = Utils.findRequiredViewAsType(source, R.id.lv_test_result, "field 'lv_test_result'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    AskLeaveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_test_result = null;
  }
}
