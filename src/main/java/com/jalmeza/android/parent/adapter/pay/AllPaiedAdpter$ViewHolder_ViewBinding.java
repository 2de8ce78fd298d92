/*
 * Wires each view field of the bill-row holder to its view in an inflated row, and later drops
 * those references. The constructor looks up every view by resource id in the given row, and a
 * lookup fails with the quoted field name when the view is missing or has the wrong type. unbind
 * clears the held holder, nulls the same fields, and may run only once per binding.
 */
package com.jalmeza.android.parent.adapter.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.NewListView;

public class AllPaiedAdpter$ViewHolder_ViewBinding implements Unbinder {

    private AllPaiedAdpter.ViewHolder target;

    /**
     * Runs when the holder is bound to a newly inflated row, so the holder's fields can be used
     * only after this returns.
     */
    public AllPaiedAdpter$ViewHolder_ViewBinding(AllPaiedAdpter.ViewHolder target, View source) {
        this.target = target;

        // This is a plain lookup with no cast, because the field is declared as a generic View.
        target.bottom_decor_line_v = Utils.findRequiredView(source, R.id.bottom_decor_line_v, "field 'bottom_decor_line_v'");
        target.ll_item_out = Utils.findRequiredViewAsType(source, R.id.ll_item_out, "field 'll_item_out'", LinearLayout.class);
        target.channel_name_tv = Utils.findRequiredViewAsType(source, R.id.channel_name_tv, "field 'channel_name_tv'", TextView.class);
        target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
        target.channel_status_tv = Utils.findRequiredViewAsType(source, R.id.channel_status_tv, "field 'channel_status_tv'", TextView.class);
        target.all_order_list_nlv = Utils.findRequiredViewAsType(source, R.id.all_order_list_nlv, "field 'all_order_list_nlv'", NewListView.class);
        target.channel_time_tv = Utils.findRequiredViewAsType(source, R.id.channel_time_tv, "field 'channel_time_tv'", TextView.class);
        target.channel_total_tv = Utils.findRequiredViewAsType(source, R.id.channel_total_tv, "field 'channel_total_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        AllPaiedAdpter.ViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottom_decor_line_v = null;
        target.ll_item_out = null;
        target.channel_name_tv = null;
        target.tv_line = null;
        target.channel_status_tv = null;
        target.all_order_list_nlv = null;
        target.channel_time_tv = null;
        target.channel_total_tv = null;
    }
}
