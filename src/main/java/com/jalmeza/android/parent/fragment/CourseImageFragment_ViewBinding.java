/*
 * Binds the player, the image, cover and play views into the fragment's fields and routes play_iv
 * clicks to the fragment's onClick. Unbind nulls all four fields and removes the click listener.
 */
package com.jalmeza.android.parent.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.CustomJzvdStd;

public class CourseImageFragment_ViewBinding implements Unbinder {
  private CourseImageFragment target;

  /**
   * Kept so unbind can detach the click listener from the play view.
   */
  private View playIvView;

  @UiThread
  public CourseImageFragment_ViewBinding(final CourseImageFragment target, View source) {
    this.target = target;

    target.mJzvd = Utils.findRequiredViewAsType(source, R.id.jzvd, "field 'mJzvd'", CustomJzvdStd.class);
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'mImageIv'", ImageView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", ImageView.class);
    // The view is looked up once and then cast, because it serves both the mPlayIv field and the
    // onClick method. The description names both for Butter Knife's error message.
    View view = Utils.findRequiredView(source, R.id.play_iv, "field 'mPlayIv' and method 'onClick'");
    target.mPlayIv = Utils.castView(view, R.id.play_iv, "field 'mPlayIv'", ImageView.class);
    playIvView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // start the video twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseImageFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJzvd = null;
    target.mImageIv = null;
    target.mCoverIv = null;
    target.mPlayIv = null;

    // Removing the listener releases the reference to target held by the anonymous click handler.
    playIvView.setOnClickListener(null);
    playIvView = null;
  }
}
