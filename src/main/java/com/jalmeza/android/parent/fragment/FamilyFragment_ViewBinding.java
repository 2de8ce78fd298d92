/*
 * Binds frag_family_refmembers_lv to the ListView with the same id when constructed, and sets it
 * back to null in unbind.
 */
package com.jalmeza.android.parent.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class FamilyFragment_ViewBinding implements Unbinder {
  private FamilyFragment target;

  public FamilyFragment_ViewBinding(FamilyFragment target, View source) {
    this.target = target;

    target.frag_family_refmembers_lv = Utils.findRequiredViewAsType(source, R.id.frag_family_refmembers_lv, "field 'frag_family_refmembers_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    FamilyFragment target = this.target;
    // target is nulled before the view field is cleared, so a second unbind hits this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frag_family_refmembers_lv = null;
  }
}
