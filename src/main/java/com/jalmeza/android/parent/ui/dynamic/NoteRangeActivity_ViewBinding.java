/*
 * Binds NoteRangeActivity's two row layouts and their check icons, by id, from the given root
 * view. Each lookup fails at once if the id is missing or the view has another type. unbind clears
 * those four fields and throws if called a second time.
 */
package com.jalmeza.android.parent.ui.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class NoteRangeActivity_ViewBinding implements Unbinder {
  private NoteRangeActivity target;

  @UiThread
  public NoteRangeActivity_ViewBinding(NoteRangeActivity target) {
    // Searches from the window decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteRangeActivity_ViewBinding(NoteRangeActivity target, View source) {
    this.target = target;

    target.lly_note_range_1 = Utils.findRequiredViewAsType(source, R.id.lly_note_range_1, "field 'lly_note_range_1'", LinearLayout.class);
    target.iv_note_range_1 = Utils.findRequiredViewAsType(source, R.id.iv_note_range_1, "field 'iv_note_range_1'", ImageView.class);
    target.lly_note_range_2 = Utils.findRequiredViewAsType(source, R.id.lly_note_range_2, "field 'lly_note_range_2'", LinearLayout.class);
    target.iv_note_range_2 = Utils.findRequiredViewAsType(source, R.id.iv_note_range_2, "field 'iv_note_range_2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteRangeActivity target = this.target;
    // Guards against a repeated unbind; the target is cleared first, so later calls see null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_note_range_1 = null;
    target.iv_note_range_1 = null;
    target.lly_note_range_2 = null;
    target.iv_note_range_2 = null;
  }
}
