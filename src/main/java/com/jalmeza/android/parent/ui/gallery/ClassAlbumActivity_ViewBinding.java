/*
 * Binds the activity's seven view fields to views from its layout, following ButterKnife's
 * Unbinder contract. The constructor looks up each view by id under the given root, which is the
 * window's decor view when none is passed, and assigns it to the target. unbind then sets those
 * fields and its own target reference to null.
 */
package com.jalmeza.android.parent.ui.gallery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ClassAlbumActivity_ViewBinding implements Unbinder {
  private ClassAlbumActivity target;

  public ClassAlbumActivity_ViewBinding(ClassAlbumActivity target) {
    // The decor view is the root, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ClassAlbumActivity_ViewBinding(ClassAlbumActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in its message.
    target.class_gallery_xrv = Utils.findRequiredViewAsType(source, R.id.class_gallery_xrv, "field 'class_gallery_xrv'", XRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.bottom_opt_llay = Utils.findRequiredViewAsType(source, R.id.bottom_opt_llay, "field 'bottom_opt_llay'", LinearLayout.class);
    target.clear_llay = Utils.findRequiredViewAsType(source, R.id.clear_llay, "field 'clear_llay'", LinearLayout.class);
    target.class_gallery_clear_tv = Utils.findRequiredViewAsType(source, R.id.class_gallery_clear_tv, "field 'class_gallery_clear_tv'", TextView.class);
    target.save_llay = Utils.findRequiredViewAsType(source, R.id.save_llay, "field 'save_llay'", LinearLayout.class);
    target.class_gallery_save_tv = Utils.findRequiredViewAsType(source, R.id.class_gallery_save_tv, "field 'class_gallery_save_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassAlbumActivity target = this.target;
    // A second unbind throws, because the target reference has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.class_gallery_xrv = null;
    target.ll_empty = null;
    target.bottom_opt_llay = null;
    target.clear_llay = null;
    target.class_gallery_clear_tv = null;
    target.save_llay = null;
    target.class_gallery_save_tv = null;
  }
}
