/*
 * Binds the image, title and description views of one teaching-tool row to a
 * LessonTeachToolsAdapter.ViewHolder by id, and unbind later nulls those three fields.
 */
package com.jalmeza.android.parent.adapter.evalutation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class LessonTeachToolsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LessonTeachToolsAdapter.ViewHolder target;

  @UiThread
  public LessonTeachToolsAdapter$ViewHolder_ViewBinding(LessonTeachToolsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the row or the view
    // has another type.
    target.teach_list_item_iv = Utils.findRequiredViewAsType(source, R.id.teach_list_item_iv, "field 'teach_list_item_iv'", ImageView.class);
    target.teach_title_tv = Utils.findRequiredViewAsType(source, R.id.teach_title_tv, "field 'teach_title_tv'", TextView.class);
    target.teach_content_tv = Utils.findRequiredViewAsType(source, R.id.teach_content_tv, "field 'teach_content_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonTeachToolsAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds. The target is nulled next, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teach_list_item_iv = null;
    target.teach_title_tv = null;
    target.teach_content_tv = null;
  }
}
