/*
 * Looks up the activity's four annotated views in a given root, the decor view by default, and
 * assigns them to its fields. unbind clears those fields again.
 */
package com.jalmeza.android.parent.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.jsbridge.BridgeWebView;

public class JsWebActivity_ViewBinding implements Unbinder {


    private JsWebActivity target;

    public JsWebActivity_ViewBinding(JsWebActivity target) {
        // Uses the window's decor view as the search root, so the activity's content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public JsWebActivity_ViewBinding(JsWebActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
        // or the view has the wrong type.
        target.head_bar_flay = Utils.findRequiredViewAsType(source, R.id.head_bar_flay, "field 'head_bar_flay'", FrameLayout.class);
        target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
        target.tv_head_middle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tv_head_middle'", TextView.class);
        target.bridgewebview = Utils.findRequiredViewAsType(source, R.id.bridgewebview, "field 'bridgewebview'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        JsWebActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.head_bar_flay = null;
        target.back_iv = null;
        target.tv_head_middle = null;
        target.bridgewebview = null;
    }
}
