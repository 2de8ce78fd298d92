/*
 * Binds the single name TextView of a row to TestResultAdapter.ViewHolder. unbind() clears that
 * field once. A second call throws IllegalStateException because target has already been set to
 * null.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class TestResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestResultAdapter.ViewHolder target;

  public TestResultAdapter$ViewHolder_ViewBinding(TestResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_test_name = Utils.findRequiredViewAsType(source, R.id.tv_test_name, "field 'tv_test_name'", TextView.class);
  }

  @Override
  public void unbind() {
    TestResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_test_name = null;
  }
}
