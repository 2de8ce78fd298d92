/*
 * Fills the view fields of a BabyInfoAdapter.GrowthHolder from a row view and clears them again.
 * The constructor looks up each child of the source view by resource id and casts it to the
 * field's declared type, and unbind drops those references. Construction has to come before
 * unbind, and unbind can run only once, because a second call finds the target already null and
 * throws.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.ReplyView;

public class BabyInfoAdapter$GrowthHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. Setting it to null in unbind is how a repeated unbind is
   * detected.
   */
  private BabyInfoAdapter.GrowthHolder target;

  public BabyInfoAdapter$GrowthHolder_ViewBinding(BabyInfoAdapter.GrowthHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name only goes into that error message.
    target.avatar_civ = Utils.findRequiredViewAsType(source, R.id.avatar_civ, "field 'avatar_civ'", ImageView.class);
    target.teacher_name_tv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacher_name_tv'", TextView.class);
    target.mDateParent = Utils.findRequiredViewAsType(source, R.id.date_parent, "field 'mDateParent'", LinearLayout.class);
    target.mLessonNameTv = Utils.findRequiredViewAsType(source, R.id.lesson_name_tv, "field 'mLessonNameTv'", TextView.class);
    target.mLessonParent = Utils.findRequiredViewAsType(source, R.id.lesson_parent, "field 'mLessonParent'", LinearLayout.class);
    target.mPositionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'mPositionTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);
    target.mReplyIv = Utils.findRequiredViewAsType(source, R.id.reply_iv, "field 'mReplyIv'", ImageView.class);
    // mCommonRv is typed as the app's ReplyView widget, so the view with id common_rv in the row
    // must be that widget or binding fails here.
    target.mCommonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mCommonRv'", ReplyView.class);
  }

  @Override
  public void unbind() {
    BabyInfoAdapter.GrowthHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent, so any later unbind stops at
    // the null check above.
    this.target = null;

    target.avatar_civ = null;
    target.teacher_name_tv = null;
    target.mDateParent = null;
    target.mLessonNameTv = null;
    target.mLessonParent = null;
    target.mPositionTv = null;
    target.mTimeTv = null;
    target.mDeleteTv = null;
    target.mReplyIv = null;
    target.mCommonRv = null;
  }
}
