/*
 * Shows a list of owing orders, where each row is a toggleable radio button with the order's item
 * text plus its payable amount. Tapping either the button or the whole row flips the checked flag
 * stored on the `OwingOrder` itself, updates the button, then asks the owning fragment to
 * recompute its payment state. The `owingOrders` list and those per-order flags are the shared
 * state. `getAllOwingOrders` reads the checked orders back, and `setCurrentChecked` restores a
 * saved selection by matching month order ids.
 */
package com.jalmeza.android.parent.adapter.pay;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.pay.OwingOrder;
import com.jalmeza.android.parent.fragment.OrdersFragment;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.ToggleableRadioButton;

import java.util.ArrayList;
import java.util.List;

public class OwingAdpter extends BaseAdapter {


    private final LayoutInflater inflater;
    private ArrayList<OwingOrder> owingOrders;

    private OrdersFragment ordersFragment;

    /**
     * The fragment must already be attached when this runs, because the inflater is built from its
     * activity.
     */
    public OwingAdpter(OrdersFragment ordersFragment) {
        inflater = LayoutInflater.from(ordersFragment.getActivity());
        this.ordersFragment = ordersFragment;
        owingOrders = new ArrayList<>();
    }

    /**
     * Appends rather than replaces; a null or empty list adds nothing but the list is still told
     * to redraw.
     */
    public void addData(List<OwingOrder> owings){
        if (owingOrders != null && owings != null && !owings.isEmpty()){
            owingOrders.addAll(owings);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return owingOrders.size();
    }

    @Override
    public OwingOrder getItem(int position) {
        // Positions past the end yield null instead of throwing; a negative position still reaches
        // `get` and throws.
        if (owingOrders.size() > position){
            return owingOrders.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.owing_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // Unlike `getItem`, this indexes directly, relying on the list view asking only for
        // positions below `getCount()`.
        final OwingOrder item = owingOrders.get(position);

        holder.owing_content_radioitem_trbtn.setText(item.getItem());
        holder.owing_content_radioitem_trbtn.setChecked(item.isChecked());


        // Listeners are reattached on every bind so that, on a recycled row, the closure toggles
        // the order now shown rather than the one bound earlier.
        holder.owing_content_radioitem_trbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GLogger.dSuper("onClick","owing_content_radioitem_trbtn");
                if (item.isChecked()){
                    item.setChecked(false);
                    holder.owing_content_radioitem_trbtn.setChecked(false);
                }else {
                    item.setChecked(true);
                    holder.owing_content_radioitem_trbtn.setChecked(true);
                }
                ordersFragment.notifyPayMoneyStatus();
            }
        });


        // A tap anywhere on the row toggles exactly like a tap on the button, so both paths keep
        // the order's flag and the button in step.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GLogger.dSuper("onClick","view");
                if (item.isChecked()){
                    item.setChecked(false);
                    holder.owing_content_radioitem_trbtn.setChecked(false);
                }else {
                    item.setChecked(true);
                    holder.owing_content_radioitem_trbtn.setChecked(true);
                }
                ordersFragment.notifyPayMoneyStatus();
            }
        });

        String owing = item.getPayable_amount();
        holder.tv_owing_num.setText(owing);
        return view;
    }

    /**
     * Builds a new list of the checked orders in display order; with nothing checked it returns an
     * empty list, never null.
     */
    public List<OwingOrder> getAllOwingOrders(){
        List<OwingOrder> result = new ArrayList<>();
        if (owingOrders != null && !owingOrders.isEmpty()){
            for (OwingOrder owingOrder : owingOrders) {
                if (owingOrder.isChecked()){
                    result.add(owingOrder);
                }
            }
        }
        for (OwingOrder owingOrder : result) {
            GLogger.dSuper("getAllOwingOrders","checked : " + owingOrder);
        }
        return result;
    }

    public void setCurrentChecked(List<OwingOrder> owingOrderChecked){

        // A null or empty selection returns at once, leaving the current checks untouched rather
        // than clearing them.
        if (owingOrderChecked == null || owingOrderChecked.isEmpty()){
            return;
        }

        // Every order is unchecked first, so only ids in the given list can end up checked.
        // Example: with rows A, B, C and a selection holding A (checked), A becomes checked while
        // B and C end up unchecked.
        resetChecked();
        for (OwingOrder owingOrder : owingOrderChecked) {
            for (OwingOrder order : owingOrders) {
                // `TextUtils.equals` treats two null ids as equal, so orders lacking an id also
                // match each other.
                if (TextUtils.equals(order.getMonth_order_id(),owingOrder.getMonth_order_id())){
                    order.setChecked(owingOrder.isChecked());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify the list itself; callers must trigger a redraw, as `setCurrentChecked` does.
     */
    public void resetChecked(){
        for (OwingOrder owingOrder : owingOrders) {
            owingOrder.setChecked(false);
        }
    }

    public void clearData(){
        if (owingOrders != null){
            owingOrders.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * item里control的定义
     */
    static class ViewHolder {
        @BindView(R.id.owing_content_radioitem_trbtn)
        ToggleableRadioButton owing_content_radioitem_trbtn;
        @BindView(R.id.tv_owing_num)
        TextView tv_owing_num;

        /**
         * Fills the annotated fields from the row view; the row must contain both ids.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
