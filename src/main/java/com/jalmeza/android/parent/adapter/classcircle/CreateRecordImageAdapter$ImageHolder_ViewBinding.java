/*
 * Binds the five views of a CreateRecordImageAdapter.ImageHolder from its item layout by resource
 * id, and clears them again through ButterKnife's Unbinder contract. The constructor fills the
 * holder's fields, and unbind nulls both those fields and the stored target.
 */
package com.jalmeza.android.parent.adapter.classcircle;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class CreateRecordImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private CreateRecordImageAdapter.ImageHolder target;

  @UiThread
  public CreateRecordImageAdapter$ImageHolder_ViewBinding(CreateRecordImageAdapter.ImageHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, so the
    // item layout must contain every one of these ids.
    target.mGrowUpItemIv = Utils.findRequiredViewAsType(source, R.id.grow_up_item_iv, "field 'mGrowUpItemIv'", ImageView.class);
    target.mDelImgIv = Utils.findRequiredViewAsType(source, R.id.del_img_iv, "field 'mDelImgIv'", ImageView.class);
    target.mPlayIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'mPlayIv'", ImageView.class);
    target.parentView = Utils.findRequiredView(source, R.id.click_to_preview_flay, "field 'parentView'");
    target.mItemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'mItemIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateRecordImageAdapter.ImageHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGrowUpItemIv = null;
    target.mDelImgIv = null;
    target.mPlayIv = null;
    target.parentView = null;
    target.mItemIv = null;
  }
}
