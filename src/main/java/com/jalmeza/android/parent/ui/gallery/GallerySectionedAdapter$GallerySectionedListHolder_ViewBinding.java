/*
 * Binds the section row holder's grid, header text and divider line from its item view, and unbind
 * clears them again. unbind may be called only once; a second call throws.
 */
package com.jalmeza.android.parent.ui.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.NewGridView;

public class GallerySectionedAdapter$GallerySectionedListHolder_ViewBinding implements Unbinder {
  private GallerySectionedAdapter.GallerySectionedListHolder target;

  @UiThread
  public GallerySectionedAdapter$GallerySectionedListHolder_ViewBinding(GallerySectionedAdapter.GallerySectionedListHolder target,
      View source) {
    this.target = target;

    // All three ids are required in the item layout, otherwise binding throws. line_v is bound as
    // a plain View with no type check.
    target.class_gallery_ngv = Utils.findRequiredViewAsType(source, R.id.class_gallery_ngv, "field 'class_gallery_ngv'", NewGridView.class);
    target.class_gallery_section_header_tv = Utils.findRequiredViewAsType(source, R.id.class_gallery_section_header_tv, "field 'class_gallery_section_header_tv'", TextView.class);
    target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GallerySectionedAdapter.GallerySectionedListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.class_gallery_ngv = null;
    target.class_gallery_section_header_tv = null;
    target.line_v = null;
  }
}
