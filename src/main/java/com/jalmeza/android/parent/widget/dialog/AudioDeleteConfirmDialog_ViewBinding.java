/*
 * Butter Knife Unbinder for AudioDeleteConfirmDialog: it fills the title field from the given view
 * tree and routes clicks on delete and cancel to onViewClicked. The two button views are kept so
 * unbind can remove their listeners. unbind may run only once.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class AudioDeleteConfirmDialog_ViewBinding implements Unbinder {
  private AudioDeleteConfirmDialog target;

  private View view7f0a01a3;

  private View view7f0a0100;

  public AudioDeleteConfirmDialog_ViewBinding(AudioDeleteConfirmDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AudioDeleteConfirmDialog_ViewBinding(final AudioDeleteConfirmDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted description in its message, if the id is not in
    // the view tree.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.del_tv, "method 'onViewClicked'");
    view7f0a01a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    view7f0a0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioDeleteConfirmDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;

    // Listeners are detached so the views no longer reference the dialog.
    view7f0a01a3.setOnClickListener(null);
    view7f0a01a3 = null;
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
  }
}
