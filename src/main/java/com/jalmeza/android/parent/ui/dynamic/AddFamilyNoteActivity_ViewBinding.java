/*
 * Looks up the four views of AddFamilyNoteActivity by id, stores them in its bound fields, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * the content view must already be set. Every lookup is required, so a missing id or a wrong view
 * type fails at construction.
 */
package com.jalmeza.android.parent.ui.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AddFamilyNoteActivity_ViewBinding implements Unbinder {
  private AddFamilyNoteActivity target;

  @UiThread
  public AddFamilyNoteActivity_ViewBinding(AddFamilyNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyNoteActivity_ViewBinding(AddFamilyNoteActivity target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.note_content_rv, "field 'mContentRv'", XRecyclerView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_note_content, "field 'mContentEt'", EditText.class);
    target.mLly_note_range = Utils.findRequiredViewAsType(source, R.id.lly_note_range, "field 'mLly_note_range'", LinearLayout.class);
    target.tv_note_range = Utils.findRequiredViewAsType(source, R.id.tv_note_range, "field 'tv_note_range'", TextView.class);
  }

  @Override
  public void unbind() {
    AddFamilyNoteActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mContentEt = null;
    target.mLly_note_range = null;
    target.tv_note_range = null;
  }
}
