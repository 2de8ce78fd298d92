/*
 * Looks up CategoryDetailActivity's eight bound views by id and later clears them. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set. Each lookup throws if its view is missing or is not of the expected type, and the
 * message names the field. unbind can run only once: it drops the target first, so a second call
 * throws, and then it nulls every bound field. That is why the activity's page listener checks
 * llContainPic for null.
 */
package com.jalmeza.android.parent.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.FilterFlowLayout;
import com.jalmeza.android.parent.widget.NewListView;

public class CategoryDetailActivity_ViewBinding implements Unbinder {
  private CategoryDetailActivity target;

  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View source) {
    this.target = target;

    // The activity's fields must be non-private so this class in the same package can assign them.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_category_detail, "field 'listView'", NewListView.class);
    target.llContainPic = Utils.findRequiredViewAsType(source, R.id.ll_contain_pic, "field 'llContainPic'", LinearLayout.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.iv_discover_observer = Utils.findRequiredViewAsType(source, R.id.iv_discover_observer, "field 'iv_discover_observer'", ImageView.class);
    target.tvCategoryFrom = Utils.findRequiredViewAsType(source, R.id.tv_category_from, "field 'tvCategoryFrom'", TextView.class);
    target.picViewPager = Utils.findRequiredViewAsType(source, R.id.pic_view_pager, "field 'picViewPager'", ViewPager.class);
    target.fflay_status_info_teachplan_category = Utils.findRequiredViewAsType(source, R.id.fflay_status_info_teachplan_category, "field 'fflay_status_info_teachplan_category'", FilterFlowLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override public void unbind() {
    CategoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.llContainPic = null;
    target.tvCategoryName = null;
    target.iv_discover_observer = null;
    target.tvCategoryFrom = null;
    target.picViewPager = null;
    target.fflay_status_info_teachplan_category = null;
    target.scrollView = null;
  }
}
