/*
 * Connects TimetableDetailActivity's annotated view fields to the views of its layout and releases
 * them again. The constructor looks up each id under a source view, the window's decor view by
 * default, and casts it to the field's type. unbind sets every field and the stored target to
 * null, and it may be called only once.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.NewListView;

public class TimetableDetailActivity_ViewBinding implements Unbinder {
  private TimetableDetailActivity target;

  public TimetableDetailActivity_ViewBinding(TimetableDetailActivity target) {
    // Searching from the decor view requires the activity's content view to be set already, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TimetableDetailActivity_ViewBinding(TimetableDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent from the source or
    // the view has another type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_category_detail, "field 'listView'", NewListView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvCategoryAge = Utils.findRequiredViewAsType(source, R.id.tv_category_age, "field 'tvCategoryAge'", TextView.class);
    target.tvCategoryFrom = Utils.findRequiredViewAsType(source, R.id.tv_category_from, "field 'tvCategoryFrom'", TextView.class);
    target.llContainPic = Utils.findRequiredViewAsType(source, R.id.ll_contain_pic, "field 'llContainPic'", LinearLayout.class);
    target.picViewPager = Utils.findRequiredViewAsType(source, R.id.pic_view_pager, "field 'picViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TimetableDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.listView = null;
    target.tvCategoryName = null;
    target.tvCategoryAge = null;
    target.tvCategoryFrom = null;
    target.llContainPic = null;
    target.picViewPager = null;
  }
}
