/*
 * Fills the seven view fields of a BabyEvaluationAdapter.ViewHolder from a row view by id when
 * constructed. unbind sets the same seven fields back to null, so the holder stops referencing the
 * row's views.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class BabyEvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyEvaluationAdapter.ViewHolder target;

  public BabyEvaluationAdapter$ViewHolder_ViewBinding(BabyEvaluationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses findRequiredViewAsType, which throws with the quoted field name if the row
    // layout lacks the id or the view has a different class, so a layout edit that drops any of
    // these ids breaks binding for every row.
    target.evalutation_details_items_title_tv = Utils.findRequiredViewAsType(source, R.id.evalutation_details_items_title_tv, "field 'evalutation_details_items_title_tv'", TextView.class);
    target.evalutation_details_items_content_tv = Utils.findRequiredViewAsType(source, R.id.evalutation_details_items_content_tv, "field 'evalutation_details_items_content_tv'", TextView.class);
    target.evalutation_details_items_status_tv = Utils.findRequiredViewAsType(source, R.id.evalutation_details_items_status_tv, "field 'evalutation_details_items_status_tv'", TextView.class);
    target.evalutation_details_recommand_more_tv = Utils.findRequiredViewAsType(source, R.id.evalutation_details_recommand_more_tv, "field 'evalutation_details_recommand_more_tv'", TextView.class);
    target.tv_evalutation_title = Utils.findRequiredViewAsType(source, R.id.tv_evalutation_title, "field 'tv_evalutation_title'", TextView.class);
    target.evalutation_details_items_scores_rbar = Utils.findRequiredViewAsType(source, R.id.evalutation_details_items_scores_rbar, "field 'evalutation_details_items_scores_rbar'", RatingBar.class);
    target.ll_recommand_num = Utils.findRequiredViewAsType(source, R.id.ll_recommand_num, "field 'll_recommand_num'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BabyEvaluationAdapter.ViewHolder target = this.target;
    // The held target doubles as a bound flag: it is nulled before the fields are cleared, so a
    // repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evalutation_details_items_title_tv = null;
    target.evalutation_details_items_content_tv = null;
    target.evalutation_details_items_status_tv = null;
    target.evalutation_details_recommand_more_tv = null;
    target.tv_evalutation_title = null;
    target.evalutation_details_items_scores_rbar = null;
    target.ll_recommand_num = null;
  }
}
