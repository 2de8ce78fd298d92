/*
 * Shows a list of payment records with item text, amount, payment time with channel name, and a
 * colored status label. Orders are appended through `addData` and dropped by `clearData`. Tapping
 * a row starts `OrderDetailsActivity`, passing the order's fields as intent extras.
 */
package com.jalmeza.android.parent.adapter.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.pay.PaymentOrder;
import com.jalmeza.android.parent.ui.bill.OrderDetailsActivity;
import com.jalmeza.android.parent.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdpter extends BaseAdapter {


    private final LayoutInflater inflater;
    private Context mContext;
    private ArrayList<PaymentOrder> paymentOrders;

    /**
     * The context is kept both to inflate rows and to start the detail activity, so it must be
     * able to launch activities.
     */
    public PaymentAdpter(Context context) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        paymentOrders = new ArrayList<>();
    }

    /**
     * Appends to the existing records; a null or empty list changes nothing but still triggers a
     * redraw.
     */
    public void addData(List<PaymentOrder> payments){
        if (paymentOrders != null && payments != null && !payments.isEmpty()){
            paymentOrders.addAll(payments);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paymentOrders.size();
    }

    @Override
    public PaymentOrder getItem(int position) {
        // Returns null for positions at or beyond the end instead of throwing.
        if (paymentOrders.size() > position){
            return paymentOrders.get(position);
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
            view = inflater.inflate(R.layout.payment_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        final PaymentOrder item = paymentOrders.get(position);

        // Only the first row shows the top line; both branches set visibility because a recycled
        // row keeps whatever the previous position left.
        if (position != 0){
            holder.tv_line.setVisibility(View.GONE);
        }else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        holder.ll_item_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras use fixed string keys that the detail screen must read back with the
                // same spelling; the type extra marks this as a payment record.
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("_item_type","flag_type_payment");
                intent.putExtra("_item_",item.getItem());
                intent.putExtra("_amount_",item.getPayable_amount());
                intent.putExtra("flag_month_order_id",item.getMonth_order_id());

                intent.putExtra("_PAY_STATUS_",item.getPay_status());
                intent.putExtra("_PAY_STATUS_NAME_",item.getPay_status_name());

                mContext.startActivity(intent);

            }
        });

        holder.tv_payment_content.setText(item.getItem());
        holder.tv_payment_num.setText(item.getPayable_amount());
        // `pay_time` is treated as seconds and multiplied by `1000L`, so the math runs in `long`.
        // For example, 1,700,000,000 seconds becomes 1,700,000,000,000 ms, which is past the `int`
        // limit.
        String time = StringUtils.getDateString(StringUtils.dateFormater6, StringUtils.getCurrentDateBymsec(item.getPay_time() * 1000L));
        String pay_channel_name = item.getPay_channel_name();
        holder.tv_payment_time.setText(time + " " + pay_channel_name);
        // status "5" gets the highlight color
        if (TextUtils.equals("5",item.getPay_status())) {
            holder.tv_payment_status.setTextColor(ContextCompat.getColor(mContext,R.color.text_ff7));
        }else {
            // The color is set in both branches because a recycled row would otherwise keep the
            // highlight from an earlier status-"5" record.
            holder.tv_payment_status.setTextColor(ContextCompat.getColor(mContext,R.color.text_949));
        }
        holder.tv_payment_status.setText(item.getPay_status_name());

        return view;
    }

    /**
     * Removes all records and redraws, leaving an empty list ready for a fresh `addData`.
     */
    public void clearData(){
        if (paymentOrders != null){
            paymentOrders.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * item里control的定义
     */
    static class ViewHolder {
        @BindView(R.id.ll_item_out)
        ViewGroup ll_item_out;
        @BindView(R.id.tv_payment_content)
        TextView tv_payment_content;
        @BindView(R.id.tv_payment_num)
        TextView tv_payment_num;
        @BindView(R.id.tv_payment_time)
        TextView tv_payment_time;
        @BindView(R.id.tv_payment_status)
        TextView tv_payment_status;
        @BindView(R.id.tv_line)
        TextView tv_line;

        /**
         * Binds the annotated fields from the row view; the layout must contain all six ids.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
