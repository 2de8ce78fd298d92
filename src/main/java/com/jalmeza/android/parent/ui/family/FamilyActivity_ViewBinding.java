/*
 * Connects the two family RecyclerViews and the divider TextView of a FamilyActivity to their
 * layout views by id, and nulls those fields again on unbind.
 */
package com.jalmeza.android.parent.ui.family;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class FamilyActivity_ViewBinding implements Unbinder {
  private FamilyActivity target;

  public FamilyActivity_ViewBinding(FamilyActivity target) {
    // The decor view covers the whole window, so views anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyActivity_ViewBinding(FamilyActivity target, View source) {
    this.target = target;

    target.rv_main_family = Utils.findRequiredViewAsType(source, R.id.rv_main_family, "field 'rv_main_family'", RecyclerView.class);
    target.rv_family = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'rv_family'", RecyclerView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_main_family = null;
    target.rv_family = null;
    target.tv_line = null;
  }
}
