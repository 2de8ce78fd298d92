/*
 * Binds the eleven views of a ClassCircleAdapter.ClassCircleHolder from an inflated feed row, and
 * clears them again. The constructor finds each view by its id in the source view and casts it to
 * the field's type, including the custom avatar, expandable text and reply widgets. A view that is
 * missing or of the wrong type makes the lookup fail while the holder is being built. unbind nulls
 * every bound field and the stored target, so the holder no longer keeps these views. After that,
 * any further unbind throws IllegalStateException.
 */
package com.jalmeza.android.parent.adapter.classcircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.CircleImageView;
import com.jalmeza.android.parent.widget.ReplyView;
import com.jalmeza.android.parent.widget.text.ExpandableTextView;

public class ClassCircleAdapter$ClassCircleHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and it marks whether the bindings are still
   * live.
   */
  private ClassCircleAdapter.ClassCircleHolder target;

  public ClassCircleAdapter$ClassCircleHolder_ViewBinding(ClassCircleAdapter.ClassCircleHolder target,
      View source) {
    this.target = target;

    // The quoted field names here are used only in the message of a failed lookup, so they must
    // match the holder's field names for errors to be readable.
    target.mAvatarCiv = Utils.findRequiredViewAsType(source, R.id.avatar_civ, "field 'mAvatarCiv'", CircleImageView.class);
    target.mTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'mTeacherNameTv'", TextView.class);
    target.mPositionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'mPositionTv'", TextView.class);
    target.mContentFtv = Utils.findRequiredViewAsType(source, R.id.content_ftv, "field 'mContentFtv'", ExpandableTextView.class);
    target.mResourceRv = Utils.findRequiredViewAsType(source, R.id.resource_rv, "field 'mResourceRv'", RecyclerView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mPeopleIv = Utils.findRequiredViewAsType(source, R.id.people_iv, "field 'mPeopleIv'", ImageView.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);
    target.mReplyIv = Utils.findRequiredViewAsType(source, R.id.reply_iv, "field 'mReplyIv'", ImageView.class);
    target.mReplyRv = Utils.findRequiredViewAsType(source, R.id.reply_rv, "field 'mReplyRv'", ReplyView.class);
    target.mAudioRv = Utils.findRequiredViewAsType(source, R.id.audio_rv, "field 'mAudioRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassCircleAdapter.ClassCircleHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind is reported as an
    // error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarCiv = null;
    target.mTeacherNameTv = null;
    target.mPositionTv = null;
    target.mContentFtv = null;
    target.mResourceRv = null;
    target.mTimeTv = null;
    target.mPeopleIv = null;
    target.mDeleteTv = null;
    target.mReplyIv = null;
    target.mReplyRv = null;
    target.mAudioRv = null;
  }
}
