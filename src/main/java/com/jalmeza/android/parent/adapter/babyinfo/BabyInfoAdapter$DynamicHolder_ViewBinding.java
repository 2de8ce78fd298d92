/*
 * Looks up each view that a note row needs in the row's inflated layout, by resource id, and
 * stores it in the matching field of BabyInfoAdapter.DynamicHolder; unbind clears those fields
 * again. The constructor must run once per holder before any bind code reads the fields. unbind
 * can then be called only once, because the first call drops the target reference.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.ReplyView;
import com.jalmeza.android.parent.widget.text.ExpandableTextView;

public class BabyInfoAdapter$DynamicHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private BabyInfoAdapter.DynamicHolder target;

  /**
   * Every lookup is required: Utils throws if an id is missing from source and names the field in
   * the message. A layout lacking any of these ids therefore fails here, when the holder is
   * created, not later through a null field.
   */
  @UiThread
  public BabyInfoAdapter$DynamicHolder_ViewBinding(BabyInfoAdapter.DynamicHolder target,
      View source) {
    this.target = target;

    target.pratice_status_llay = Utils.findRequiredView(source, R.id.pratice_status_llay, "field 'pratice_status_llay'");
    target.observer_title_llay = Utils.findRequiredView(source, R.id.observer_title_llay, "field 'observer_title_llay'");
    // The AsType lookups also check the found view and cast it to the given class, so mContentFtv,
    // for example, must really be an ExpandableTextView in the layout. Plain findRequiredView
    // lookups leave the field typed as View.
    target.observer_title_tv = Utils.findRequiredViewAsType(source, R.id.observer_title_tv, "field 'observer_title_tv'", TextView.class);
    target.pratice_status_iv = Utils.findRequiredViewAsType(source, R.id.pratice_status_iv, "field 'pratice_status_iv'", ImageView.class);
    target.avatar_civ = Utils.findRequiredViewAsType(source, R.id.avatar_civ, "field 'avatar_civ'", ImageView.class);
    target.mDateParent = Utils.findRequiredViewAsType(source, R.id.date_parent, "field 'mDateParent'", LinearLayout.class);
    target.mLessonNameTv = Utils.findRequiredViewAsType(source, R.id.lesson_name_tv, "field 'mLessonNameTv'", TextView.class);
    target.mContentFtv = Utils.findRequiredViewAsType(source, R.id.content_ftv, "field 'mContentFtv'", ExpandableTextView.class);
    target.mImageRv = Utils.findRequiredViewAsType(source, R.id.image_rv, "field 'mImageRv'", RecyclerView.class);
    target.teacher_name_tv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacher_name_tv'", TextView.class);
    target.mPositionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'mPositionTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mReplyIv = Utils.findRequiredViewAsType(source, R.id.reply_iv, "field 'mReplyIv'", ImageView.class);
    target.mCommonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mCommonRv'", ReplyView.class);
    target.mLessonParent = Utils.findRequiredView(source, R.id.lesson_parent, "field 'mLessonParent'");
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);
    target.mContentParent = Utils.findRequiredView(source, R.id.content_parent, "field 'mContentParent'");
    target.mAudioRv = Utils.findRequiredViewAsType(source, R.id.audio_rv, "field 'mAudioRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyInfoAdapter.DynamicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before touching any fields makes a repeat call fail with the exception
    // above instead of running again.
    this.target = null;

    // Dropping every view reference lets the inflated views be collected even if the holder object
    // lives on.
    target.pratice_status_llay = null;
    target.observer_title_llay = null;
    target.observer_title_tv = null;
    target.pratice_status_iv = null;
    target.avatar_civ = null;
    target.mDateParent = null;
    target.mLessonNameTv = null;
    target.mContentFtv = null;
    target.mImageRv = null;
    target.teacher_name_tv = null;
    target.mPositionTv = null;
    target.mTimeTv = null;
    target.mReplyIv = null;
    target.mCommonRv = null;
    target.mLessonParent = null;
    target.mDeleteTv = null;
    target.mContentParent = null;
    target.mAudioRv = null;
  }
}
