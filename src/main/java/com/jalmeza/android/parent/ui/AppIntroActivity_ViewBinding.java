/*
 * Binds and clears AppIntroActivity's two pager views by id. The one-argument constructor searches
 * the window's decor view, so it must run after the content view is set. unbind nulls both fields
 * and may run only once.
 */
package com.jalmeza.android.parent.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.viewpagerindicator.CirclePageIndicator;

public class AppIntroActivity_ViewBinding implements Unbinder {
  private AppIntroActivity target;

  public AppIntroActivity_ViewBinding(AppIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppIntroActivity_ViewBinding(AppIntroActivity target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or is of another type.
    target.intro_vpager = Utils.findRequiredViewAsType(source, R.id.intro_vpager, "field 'intro_vpager'", ViewPager.class);
    target.intro_vpager_indicator = Utils.findRequiredViewAsType(source, R.id.intro_vpager_indicator, "field 'intro_vpager_indicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    AppIntroActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intro_vpager = null;
    target.intro_vpager_indicator = null;
  }
}
