/*
 * Binds the child views of one process-step row to the fields of a
 * LessonTeachProcessAdapter.ViewHolder, and later clears them. The constructor looks up each view
 * by id inside the row's root view and casts it to the field's type. unbind nulls the same fields
 * and can succeed only once per binding object.
 */
package com.jalmeza.android.parent.adapter.evalutation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.CustomJzvdStd;
import com.jalmeza.android.parent.widget.media.AudioPlayerlView;

public class LessonTeachProcessAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private LessonTeachProcessAdapter.ViewHolder target;

  @UiThread
  public LessonTeachProcessAdapter$ViewHolder_ViewBinding(LessonTeachProcessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the inflated row or the view has
    // another class. The quoted field name goes into that error message.
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.step_tv = Utils.findRequiredViewAsType(source, R.id.step_tv, "field 'step_tv'", TextView.class);
    target.process_list_llay = Utils.findRequiredViewAsType(source, R.id.process_list_llay, "field 'process_list_llay'", LinearLayout.class);
    target.video_img_rlay = Utils.findRequiredViewAsType(source, R.id.video_img_rlay, "field 'video_img_rlay'", RelativeLayout.class);
    target.jzvd = Utils.findRequiredViewAsType(source, R.id.jzvd, "field 'jzvd'", CustomJzvdStd.class);
    target.cover_iv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'cover_iv'", ImageView.class);
    target.play_iv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'play_iv'", ImageView.class);
    target.image_iv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image_iv'", ImageView.class);
    target.audio_player_view = Utils.findRequiredViewAsType(source, R.id.audio_player_view, "field 'audio_player_view'", AudioPlayerlView.class);
    target.eve_term_activities_tips_llay = Utils.findRequiredViewAsType(source, R.id.eve_term_activities_tips_llay, "field 'eve_term_activities_tips_llay'", LinearLayout.class);
    target.tips_content_tv = Utils.findRequiredViewAsType(source, R.id.tips_content_tv, "field 'tips_content_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonTeachProcessAdapter.ViewHolder target = this.target;
    // A repeated call fails here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own reference to the holder before
    // releasing the views.
    this.target = null;

    target.num_tv = null;
    target.step_tv = null;
    target.process_list_llay = null;
    target.video_img_rlay = null;
    target.jzvd = null;
    target.cover_iv = null;
    target.play_iv = null;
    target.image_iv = null;
    target.audio_player_view = null;
    target.eve_term_activities_tips_llay = null;
    target.tips_content_tv = null;
  }
}
