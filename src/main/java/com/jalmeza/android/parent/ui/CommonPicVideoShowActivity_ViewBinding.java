/*
 * Looks up each view by id, first in the given source view, and assigns it to the matching
 * annotated field of CommonPicVideoShowActivity; unbind clears those fields. Assignments must run
 * after the layout is inflated, because every lookup is required.
 */
package com.jalmeza.android.parent.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

public class CommonPicVideoShowActivity_ViewBinding implements Unbinder {
    private CommonPicVideoShowActivity target;

    public CommonPicVideoShowActivity_ViewBinding(CommonPicVideoShowActivity target) {
        // Searches the window's decor view, so it must be called after the activity's content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    public CommonPicVideoShowActivity_ViewBinding(CommonPicVideoShowActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has the wrong type; the error
        // message names the field.
        target.header_bar = Utils.findRequiredView(source, R.id.header_bar, "field 'header_bar'");
        target.iv_head_left = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'iv_head_left'", ImageView.class);
        target.iv_head_right_one = Utils.findRequiredViewAsType(source, R.id.iv_head_right_one, "field 'iv_head_right_one'", ImageView.class);
        target.tv_head_right_one = Utils.findRequiredViewAsType(source, R.id.tv_head_right_one, "field 'tv_head_right_one'", TextView.class);
        target.tv_head_middle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tv_head_middle'", TextView.class);
        target.viewer = Utils.findRequiredViewAsType(source, R.id.viewer, "field 'viewer'", GalleryViewPager.class);
        target.bottom_llay = Utils.findRequiredViewAsType(source, R.id.bottom_llay, "field 'bottom_llay'", LinearLayout.class);
        target.publisher_name_tv = Utils.findRequiredViewAsType(source, R.id.publisher_name_tv, "field 'publisher_name_tv'", TextView.class);
        target.publisher_role_name_tv = Utils.findRequiredViewAsType(source, R.id.publisher_role_name_tv, "field 'publisher_role_name_tv'", TextView.class);
        target.publish_content_tv = Utils.findRequiredViewAsType(source, R.id.publish_content_tv, "field 'publish_content_tv'", TextView.class);
        target.publisher_head_iv = Utils.findRequiredViewAsType(source, R.id.publisher_head_iv, "field 'publisher_head_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommonPicVideoShowActivity target = this.target;
        // A second unbind throws; the target is cleared first, so the fields are released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_bar = null;
        target.iv_head_left = null;
        target.iv_head_right_one = null;
        target.tv_head_right_one = null;
        target.tv_head_middle = null;
        target.viewer = null;
        target.bottom_llay = null;
        target.publisher_name_tv = null;
        target.publisher_role_name_tv = null;
        target.publish_content_tv = null;
        target.publisher_head_iv = null;
    }
}
