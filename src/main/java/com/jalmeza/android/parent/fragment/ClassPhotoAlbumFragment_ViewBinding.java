/*
 * Binds the rv_album RecyclerView into the fragment's mContentRv field and nulls it again on
 * unbind.
 */
package com.jalmeza.android.parent.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class ClassPhotoAlbumFragment_ViewBinding implements Unbinder {
  private ClassPhotoAlbumFragment target;

  @UiThread
  public ClassPhotoAlbumFragment_ViewBinding(ClassPhotoAlbumFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the view is missing or of another type. The
    // quoted text is used in that error message.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassPhotoAlbumFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
  }
}
