/*
 * Shows one row per order bean. Each row combines payment detail lines, a nested list of the
 * order's items, the actual amount and the payment status. getView binds a recycled or new row.
 * Then loadView rebuilds the payment lines for the order's pay channel, and a fresh
 * OrderDetailSubAdpter is set on the nested list for the order's item list. Unlike the sub
 * adapters, this adapter owns its list, which is created empty in the constructor and filled only
 * through addData. Each load method inflates one detail line per field from the same small layout,
 * and marks the first line's top view and the last line's bottom view visible.
 */
package com.jalmeza.android.parent.adapter.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.pay.OrderDetailsBean;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.widget.NewListView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdpter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Context mContext;
    /**
     * Assigned only in the constructor, so the null checks in addData and clearData always pass.
     */
    private List<OrderDetailsBean> ordersDetailBeans;

    public OrderDetailAdpter(Context mContext ) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.ordersDetailBeans = new ArrayList<OrderDetailsBean>();
    }

    public void addData(List<OrderDetailsBean> datas){
        // Null or empty input adds nothing, yet the list view is still told to redraw.
        if (ordersDetailBeans != null && datas != null && !datas.isEmpty()){
            ordersDetailBeans.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ordersDetailBeans.size();
    }

    @Override
    public OrderDetailsBean getItem(int position) {
        // Past the end this returns null; negative positions still throw.
        if (ordersDetailBeans.size() > position){
            return ordersDetailBeans.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reused rows keep their holder in the tag. New rows inflate the layout and store the
        // holder there for later reuse.
        if (convertView != null){
            holder = (ViewHolder) convertView.getTag();
        }else {
            // Inflated against parent for layout params but not attached; the list view attaches
            // the returned row itself.
            convertView = inflater.inflate(R.layout.common_order_detail_item , parent , false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        OrderDetailsBean ordersEntity = ordersDetailBeans.get(position);
        // Runs on every bind because the payment lines depend on the order, and a recycled row
        // still holds the lines of the order it showed before.
        loadView(holder.act_bill_detail_llay , mContext , ordersEntity);

        // A new sub adapter is built on each bind and keeps a reference to the bean's own item
        // list. With no items, the nested list is hidden instead, so a recycled row does not show
        // another order's items.
        if (ordersEntity.getItem_list() != null && !ordersEntity.getItem_list().isEmpty()){
            holder.detail_item_sub_nlv.setAdapter(new OrderDetailSubAdpter(mContext , ordersEntity.getItem_list()));
            holder.detail_item_sub_nlv.setVisibility(View.VISIBLE);
        }else {
            holder.detail_item_sub_nlv.setVisibility(View.GONE);
        }
        // The amount row reuses the sub-item view ids: the title slot gets a fixed label, the name
        // slot shows the actual amount, and the amount slot is hidden.
        holder.details_subitem_title_tv.setText(R.string.common_str_billdetail_actual_amount);
        holder.details_subitem_name_tv.setText(ordersEntity.getActual_amount());
        holder.details_subitem_amount_tv.setVisibility(View.GONE);

        holder.details_status_tv.setText(R.string.common_str_billdetail_status);
        holder.details_status_name_tv.setText(ordersEntity.getPay_status_name());
        return convertView;
    }

    /**
     * Clears the container, then dispatches on the pay channel code. pay_time must be a non-empty
     * string of digits; otherwise, or for a code not listed below, the container is left empty.
     * For example, channel 1010 with pay_time 1000 goes to loadDetailsItemsYouzan with time 1000.
     * A digit string too long for a long makes Long.valueOf throw NumberFormatException.
     */
    private void loadView(ViewGroup item_date_items_llay, Context mContext, OrderDetailsBean respresult) {
        item_date_items_llay.removeAllViews();
        String timeStr = respresult.getPay_time();
        if (!TextUtils.isEmpty(timeStr) && TextUtils.isDigitsOnly(timeStr)) {
            long time = Long.valueOf(timeStr);
            String payMethod = respresult.getPay_channel();
            //1020、2020.微信支付
            if (TextUtils.equals("1020", payMethod) || TextUtils.equals("2020", payMethod)) {
                loadDetailsItemsWxPay(item_date_items_llay, mContext, time, respresult);
            }
            //1、1010.有赞支付
            else if (TextUtils.equals("1", payMethod) || TextUtils.equals("1010", payMethod)) {
                loadDetailsItemsYouzan(item_date_items_llay, mContext, time, respresult);
            }
            //2.赠送
            else if (TextUtils.equals("2", payMethod)) {
                loadDetailsItemsGift(item_date_items_llay, mContext, time, respresult);
            }
            //3.银行转账
            else if (TextUtils.equals("3", payMethod)) {
                loadDetailsItemsBankTransfer(item_date_items_llay, mContext, time, respresult);
            }
        }
    }

    /**
     * 微信支付
     */
    private void loadDetailsItemsWxPay(ViewGroup item_date_items_llay, Context mContext, long time, OrderDetailsBean respresult) {
        // Clears again, so a direct call replaces the lines instead of appending to them.
        item_date_items_llay.removeAllViews();
        View item_1 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        // Only the first line shows its top view, framing the group from above.
        item_1.findViewById(R.id.item_top_v).setVisibility(View.VISIBLE);
        ((TextView) item_1.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeno);
        ((TextView) item_1.findViewById(R.id.details_item_content_tv)).setText(respresult.getBill_no());
        item_date_items_llay.addView(item_1);

        // Trade time line. pay_time is treated as seconds, so 1000 becomes 1000000 ms before
        // StringUtils formats it. This line's divider is hidden.
        View item_2 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        item_2.findViewById(R.id.divier_line_v).setVisibility(View.GONE);
        ((TextView) item_2.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeTime);
        ((TextView) item_2.findViewById(R.id.details_item_content_tv)).setText(StringUtils.getDateString(StringUtils.dateFormater, StringUtils.getCurrentDateBymsec(time * 1000)));
        item_date_items_llay.addView(item_2);

        View item_3 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        ((TextView) item_3.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeway);
        ((TextView) item_3.findViewById(R.id.details_item_content_tv)).setText(respresult.getPay_channel_name());
        item_date_items_llay.addView(item_3);

        View item_4 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        ((TextView) item_4.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_payname);
        ((TextView) item_4.findViewById(R.id.details_item_content_tv)).setText(respresult.getUser_name());
        // The last of the four lines shows its bottom view to close the group.
        item_4.findViewById(R.id.item_bottom_v).setVisibility(View.VISIBLE);
        item_date_items_llay.addView(item_4);

    }

    /**
     * 有赞支付
     */
    private void loadDetailsItemsYouzan(ViewGroup item_date_items_llay, Context mContext, long time, OrderDetailsBean respresult) {
        // Builds the same four lines as loadDetailsItemsWxPay: bill number, trade time, channel
        // name and user name, each on a freshly inflated line.
        item_date_items_llay.removeAllViews();
        View item_1 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        item_1.findViewById(R.id.item_top_v).setVisibility(View.VISIBLE);
        ((TextView) item_1.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeno);
        ((TextView) item_1.findViewById(R.id.details_item_content_tv)).setText(respresult.getBill_no());
        item_date_items_llay.addView(item_1);

        View item_2 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        item_2.findViewById(R.id.divier_line_v).setVisibility(View.GONE);
        ((TextView) item_2.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeTime);
        ((TextView) item_2.findViewById(R.id.details_item_content_tv)).setText(StringUtils.getDateString(StringUtils.dateFormater, StringUtils.getCurrentDateBymsec(time * 1000)));
        item_date_items_llay.addView(item_2);

        View item_3 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        ((TextView) item_3.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeway);
        ((TextView) item_3.findViewById(R.id.details_item_content_tv)).setText(respresult.getPay_channel_name());
        item_date_items_llay.addView(item_3);

        View item_4 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        ((TextView) item_4.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_payname);
        ((TextView) item_4.findViewById(R.id.details_item_content_tv)).setText(respresult.getUser_name());
        item_4.findViewById(R.id.item_bottom_v).setVisibility(View.VISIBLE);
        item_date_items_llay.addView(item_4);

    }


    /**
     * 银行转账
     */
    private void loadDetailsItemsBankTransfer(ViewGroup item_date_items_llay, Context mContext, long time, OrderDetailsBean respresult) {
        // Builds six lines instead of four: the receipt number replaces the bill number, and three
        // bank fields replace the user name.
        item_date_items_llay.removeAllViews();
        View item_1 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        item_1.findViewById(R.id.item_top_v).setVisibility(View.VISIBLE);
        ((TextView) item_1.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_trade_receiptno);
        ((TextView) item_1.findViewById(R.id.details_item_content_tv)).setText(respresult.getReceipt_no());
        item_date_items_llay.addView(item_1);

        // The time conversion matches the other loaders: seconds multiplied by 1000.
        View item_2 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        item_2.findViewById(R.id.divier_line_v).setVisibility(View.GONE);
        ((TextView) item_2.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeTime);
        ((TextView) item_2.findViewById(R.id.details_item_content_tv)).setText(StringUtils.getDateString(StringUtils.dateFormater, StringUtils.getCurrentDateBymsec(time * 1000)));
        item_date_items_llay.addView(item_2);

        View item_3 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        ((TextView) item_3.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeway);
        ((TextView) item_3.findViewById(R.id.details_item_content_tv)).setText(respresult.getPay_channel_name());
        item_date_items_llay.addView(item_3);

        View item_4 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        ((TextView) item_4.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_pay_userbankno);
        ((TextView) item_4.findViewById(R.id.details_item_content_tv)).setText(respresult.getBank_number());
        item_date_items_llay.addView(item_4);

        View item_5 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        ((TextView) item_5.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_pay_username);
        ((TextView) item_5.findViewById(R.id.details_item_content_tv)).setText(respresult.getBank_user_name());
        item_date_items_llay.addView(item_5);

        View item_6 = View.inflate(mContext , R.layout.common_order_details_items_llay , null);
        ((TextView) item_6.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_pay_bankname);
        ((TextView) item_6.findViewById(R.id.details_item_content_tv)).setText(respresult.getBank_branch());
        // Here the bottom view goes on the sixth line, the last one, not the fourth.
        item_6.findViewById(R.id.item_bottom_v).setVisibility(View.VISIBLE);
        item_date_items_llay.addView(item_6);
    }
    /**
     * 赠送
     */
    private void loadDetailsItemsGift(ViewGroup item_date_items_llay, Context mContext, long time, OrderDetailsBean respresult) {
        // Gift payments show exactly the bank transfer lines, including the receipt number and
        // bank fields.
        loadDetailsItemsBankTransfer(item_date_items_llay , mContext ,time , respresult);
    }

    /**
     * Empties the owned list, then always redraws.
     */
    public void clearData(){
        if (ordersDetailBeans != null){
            ordersDetailBeans.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * Holds the row's views. ButterKnife.bind finds them once in the constructor, and the holder
     * is kept in the row's tag for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.act_bill_detail_llay)
        LinearLayout act_bill_detail_llay;
        @BindView(R.id.detail_item_sub_nlv)
        NewListView detail_item_sub_nlv;
        @BindView(R.id.details_subitem_title_tv)
        TextView details_subitem_title_tv;
        @BindView(R.id.details_subitem_name_tv)
        TextView details_subitem_name_tv;
        @BindView(R.id.details_subitem_amount_tv)
        TextView details_subitem_amount_tv;
        @BindView(R.id.details_status_tv)
        TextView details_status_tv;
        @BindView(R.id.details_status_name_tv)
        TextView details_status_name_tv;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
