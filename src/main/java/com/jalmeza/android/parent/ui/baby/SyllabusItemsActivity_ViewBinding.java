/*
 * Butter Knife binding that looks up thirteen required views in a source view and assigns them to
 * fields of a SyllabusItemsActivity, then clears them again in unbind. The one-argument
 * constructor uses the activity window's decor view as the source, so the content view must
 * already be set when it runs. unbind may be called only once per binding.
 */
package com.jalmeza.android.parent.ui.baby;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class SyllabusItemsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the binding as already cleared.
   */
  private SyllabusItemsActivity target;

  public SyllabusItemsActivity_ViewBinding(SyllabusItemsActivity target) {
    // The decor view contains the whole window, so every id below is searched in the activity's
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view must contain every listed id. The activity's fields must be non-private for
   * these direct assignments to compile.
   */
  public SyllabusItemsActivity_ViewBinding(SyllabusItemsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type. The
    // quoted field text is used in that error message.
    target.loading_no_content = Utils.findRequiredViewAsType(source, R.id.loading_no_content, "field 'loading_no_content'", ViewGroup.class);
    target.lv_mong_fragment = Utils.findRequiredViewAsType(source, R.id.lv_mong_fragment, "field 'lv_mong_fragment'", ListView.class);
    target.srl_pull_push = Utils.findRequiredViewAsType(source, R.id.srl_pull_push, "field 'srl_pull_push'", SwipeRefreshLayout.class);
    target.rl_syllabus_age = Utils.findRequiredViewAsType(source, R.id.rl_syllabus_age, "field 'rl_syllabus_age'", RelativeLayout.class);
    target.tv_age_check = Utils.findRequiredViewAsType(source, R.id.tv_age_check, "field 'tv_age_check'", TextView.class);
    target.iv_category_arrow = Utils.findRequiredViewAsType(source, R.id.iv_category_arrow, "field 'iv_category_arrow'", ImageView.class);
    target.rl_syllabus_mid = Utils.findRequiredViewAsType(source, R.id.rl_syllabus_mid, "field 'rl_syllabus_mid'", RelativeLayout.class);
    target.tv_syllabus_mid = Utils.findRequiredViewAsType(source, R.id.tv_syllabus_mid, "field 'tv_syllabus_mid'", TextView.class);
    target.iv_syllabus_mid = Utils.findRequiredViewAsType(source, R.id.iv_syllabus_mid, "field 'iv_syllabus_mid'", ImageView.class);
    target.rl_syllabus_required = Utils.findRequiredViewAsType(source, R.id.rl_syllabus_required, "field 'rl_syllabus_required'", RelativeLayout.class);
    target.tv_syllabus_required = Utils.findRequiredViewAsType(source, R.id.tv_syllabus_required, "field 'tv_syllabus_required'", TextView.class);
    target.iv_syllabus_required = Utils.findRequiredViewAsType(source, R.id.iv_syllabus_required, "field 'iv_syllabus_required'", ImageView.class);
    target.view_syllabus_line = Utils.findRequiredViewAsType(source, R.id.view_syllabus_line, "field 'view_syllabus_line'", View.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second unbind hits the
    // exception and the binding no longer references the activity.
    SyllabusItemsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views that were bound above.
    target.loading_no_content = null;
    target.lv_mong_fragment = null;
    target.srl_pull_push = null;
    target.rl_syllabus_age = null;
    target.tv_age_check = null;
    target.iv_category_arrow = null;
    target.rl_syllabus_mid = null;
    target.tv_syllabus_mid = null;
    target.iv_syllabus_mid = null;
    target.rl_syllabus_required = null;
    target.tv_syllabus_required = null;
    target.iv_syllabus_required = null;
    target.view_syllabus_line = null;
  }
}
