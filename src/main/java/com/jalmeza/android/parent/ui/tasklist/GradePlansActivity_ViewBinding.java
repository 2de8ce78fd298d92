/*
 * Attaches six view fields of GradePlansActivity, among them a pager and two arrow images, to
 * widgets found by resource id, and clears them again in unbind(). Binding reads from a source
 * view, by default the activity window's decor view, so it must follow inflation of the layout.
 */
package com.jalmeza.android.parent.ui.tasklist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.NewViewPager;

public class GradePlansActivity_ViewBinding implements Unbinder {
  private GradePlansActivity target;

  public GradePlansActivity_ViewBinding(GradePlansActivity target) {
    // Delegates with the decor view, which covers the whole window, including the content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public GradePlansActivity_ViewBinding(GradePlansActivity target, View source) {
    this.target = target;

    target.cardlist_rlay = Utils.findRequiredViewAsType(source, R.id.cardlist_rlay, "field 'cardlist_rlay'", RelativeLayout.class);
    target.cardlist_content_vpager = Utils.findRequiredViewAsType(source, R.id.cardlist_content_vpager, "field 'cardlist_content_vpager'", NewViewPager.class);
    target.cardlist_leftarrow_iv = Utils.findRequiredViewAsType(source, R.id.cardlist_leftarrow_iv, "field 'cardlist_leftarrow_iv'", ImageView.class);
    target.cardlist_rightarrow_iv = Utils.findRequiredViewAsType(source, R.id.cardlist_rightarrow_iv, "field 'cardlist_rightarrow_iv'", ImageView.class);
    target.cardlist_choiced_date_tv = Utils.findRequiredViewAsType(source, R.id.cardlist_choiced_date_tv, "field 'cardlist_choiced_date_tv'", TextView.class);
    // Bound with findRequiredView rather than the typed variant, so only presence is checked and
    // the field receives a plain View with no cast.
    target.rl_plans_container_top = Utils.findRequiredView(source, R.id.rl_plans_container_top, "field 'rl_plans_container_top'");
  }

  @Override
  public void unbind() {
    GradePlansActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared
    // without any notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardlist_rlay = null;
    target.cardlist_content_vpager = null;
    target.cardlist_leftarrow_iv = null;
    target.cardlist_rightarrow_iv = null;
    target.cardlist_choiced_date_tv = null;
    target.rl_plans_container_top = null;
  }
}
