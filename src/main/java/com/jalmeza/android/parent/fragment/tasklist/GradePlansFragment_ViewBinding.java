/*
 * Connects GradePlansFragment to its layout: the constructor looks up the four views by id and
 * stores them in the fragment's fields. Each lookup is required and type-checked, so a missing or
 * wrongly typed view fails at bind time. unbind clears the fields again.
 */
package com.jalmeza.android.parent.fragment.tasklist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class GradePlansFragment_ViewBinding implements Unbinder {
  private GradePlansFragment target;

  public GradePlansFragment_ViewBinding(GradePlansFragment target, View source) {
    this.target = target;

    target.rl_contains_tab = Utils.findRequiredViewAsType(source, R.id.rl_contains_tab, "field 'rl_contains_tab'", ViewGroup.class);
    target.grade_plans_vpager = Utils.findRequiredViewAsType(source, R.id.grade_plans_vpager, "field 'grade_plans_vpager'", ViewPager.class);
    target.grade_plans_empty_rlay = Utils.findRequiredViewAsType(source, R.id.grade_plans_empty_rlay, "field 'grade_plans_empty_rlay'", RelativeLayout.class);
    target.grade_plans_empty_child_llay = Utils.findRequiredViewAsType(source, R.id.grade_plans_empty_child_llay, "field 'grade_plans_empty_child_llay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GradePlansFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_contains_tab = null;
    target.grade_plans_vpager = null;
    target.grade_plans_empty_rlay = null;
    target.grade_plans_empty_child_llay = null;
  }
}
