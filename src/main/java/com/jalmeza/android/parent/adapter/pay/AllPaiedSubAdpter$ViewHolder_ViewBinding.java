/*
 * Wires each view field of the line-item row holder to its view by resource id, and later nulls
 * those fields. A lookup fails with the quoted field name when a view is missing or not of the
 * expected type. unbind clears the held holder first and throws if it is called again after that.
 */
package com.jalmeza.android.parent.adapter.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class AllPaiedSubAdpter$ViewHolder_ViewBinding implements Unbinder {
    private AllPaiedSubAdpter.ViewHolder target;

    public AllPaiedSubAdpter$ViewHolder_ViewBinding(AllPaiedSubAdpter.ViewHolder target, View source) {
        this.target = target;

        // All five fields use cast lookups, one for each view that the sub adapter's getView
        // writes to.
        target.order_icon_iv = Utils.findRequiredViewAsType(source, R.id.order_icon_iv, "field 'order_icon_iv'", ImageView.class);
        target.order_title_tv = Utils.findRequiredViewAsType(source, R.id.order_title_tv, "field 'order_title_tv'", TextView.class);
        target.order_content_tv = Utils.findRequiredViewAsType(source, R.id.order_content_tv, "field 'order_content_tv'", TextView.class);
        target.order_total_tv = Utils.findRequiredViewAsType(source, R.id.order_total_tv, "field 'order_total_tv'", TextView.class);
        target.order_num_tv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'order_num_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        AllPaiedSubAdpter.ViewHolder target = this.target;
        // Once the target has been set to null, any repeated unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_icon_iv = null;
        target.order_title_tv = null;
        target.order_content_tv = null;
        target.order_total_tv = null;
        target.order_num_tv = null;
    }
}
