/*
 * Feeds a list view with paid bills, one row per bill, and each row holds a nested list of that
 * bill's line items. Callers fill the adapter's own list with setData, addData or clearData, and
 * each of these triggers a redraw. getView then reuses or inflates a row, gets its holder from the
 * view tag, and fills the channel, time, status and total text. Tapping a row opens the bill
 * detail screen with the bill's amount, id and status passed as extras. On every bind the nested
 * list gets a new sub adapter, backed by that bill's own item list.
 */
package com.jalmeza.android.parent.adapter.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.pay.AllPaiedListItemBean;
import com.jalmeza.android.parent.ui.bill.BillDetailsActivity;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.widget.NewListView;

import java.util.ArrayList;
import java.util.List;

public class AllPaiedAdpter extends BaseAdapter {

    private Context mContext;
    private final LayoutInflater inflater;
    /**
     * The constructor creates this list empty, and afterwards it is only emptied or appended to,
     * so the null checks in the mutators always pass.
     */
    private ArrayList<AllPaiedListItemBean> allPaiedOrders;

    public AllPaiedAdpter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        allPaiedOrders = new ArrayList<>();
    }

    /**
     * Appends to the end of the list. A null or empty argument leaves the data unchanged but still
     * triggers a redraw.
     */
    public void addData(List<AllPaiedListItemBean> allPaiedOrders) {
        if (this.allPaiedOrders != null && allPaiedOrders != null&&!allPaiedOrders.isEmpty()) {
            this.allPaiedOrders.addAll(allPaiedOrders);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the argument into the existing list, so the adapter keeps its own list rather than
     * the caller's. A null argument keeps the old rows.
     */
    public void setData(List<AllPaiedListItemBean> allPaiedOrders) {
        if (this.allPaiedOrders != null && allPaiedOrders != null) {
            this.allPaiedOrders.clear();
            this.allPaiedOrders.addAll(allPaiedOrders);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return allPaiedOrders.size();
    }

    @Override
    public AllPaiedListItemBean getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (allPaiedOrders.size() > position) {
            return allPaiedOrders.get(position);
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
        // A recycled row already carries the holder that was stored in its tag when the row was
        // first inflated below, so no new view search is needed.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.payment_all_orders_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final AllPaiedListItemBean item = allPaiedOrders.get(position);
        // The divider under a row shows on every row except the last. For example, with three
        // rows, positions 0 and 1 show it and position 2 hides it.
        if (position != getCount() - 1) {
            holder.bottom_decor_line_v.setVisibility(View.VISIBLE);
        } else {
            holder.bottom_decor_line_v.setVisibility(View.GONE);
        }
        // Only the first row shows the top line.
        if (position == 0) {
            holder.tv_line.setVisibility(View.VISIBLE);
        } else {
            holder.tv_line.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, and it captures the final item, so a recycled row
        // opens the bill it currently shows.
        holder.ll_item_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BillDetailsActivity.class);
                intent.putExtra("_item_type", "flag_type_all");
                intent.putExtra("_amount_", item.getActual_amount());
                intent.putExtra("_BILL_ID_", item.getBill_id());
                intent.putExtra("_PAY_STATUS_", item.getPay_status());
                intent.putExtra("_PAY_STATUS_NAME_", item.getPay_status_name());
                mContext.startActivity(intent);
            }
        });
        holder.channel_name_tv.setText(item.getPay_channel_name());
        // Multiplying by 1000L scales the pay time by a thousand in long arithmetic, so the
        // product cannot overflow the int range before it is formatted.
        String time = StringUtils.getDateString(StringUtils.dateFormater6, StringUtils.getCurrentDateBymsec(item.getPay_time() * 1000L));
        holder.channel_time_tv.setText("" + time);
        // Status "5" gets one text colour, and every other status, including null, gets the other.
        if(TextUtils.equals("5",item.getPay_status())){
            holder.channel_status_tv.setTextColor(ContextCompat.getColor(mContext,R.color.text_ff7));
        }else{
            holder.channel_status_tv.setTextColor(ContextCompat.getColor(mContext,R.color.common_system_64_color));
        }
        holder.channel_status_tv.setText(item.getPay_status_name());
        holder.all_order_list_nlv.setAdapter(new AllPaiedSubAdpter(mContext, item.getData()));
        // The nested list is only for display: it is disabled and not clickable.
        holder.all_order_list_nlv.setEnabled(false);
        holder.all_order_list_nlv.setClickable(false);
        StringBuilder sb = new StringBuilder();
        // For example, 3 items with an actual amount of 12.50 produce "共3件 合计:￥12.50".
        sb.append("共").append(item.getItem_num()).append("件");
        sb.append(" ").append("合计:￥").append(item.getActual_amount());
        holder.channel_total_tv.setText("" + sb.toString());
        return convertView;
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Empties the list in place and redraws, so the same list object stays in use.
        if (allPaiedOrders != null) {
            allPaiedOrders.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, which are filled by the generated binding when the holder is
     * constructed; getView stores the holder in the row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.bottom_decor_line_v)
        View bottom_decor_line_v;
        @BindView(R.id.ll_item_out)
        LinearLayout ll_item_out;
        //支付渠道
        @BindView(R.id.channel_name_tv)
        TextView channel_name_tv;
        @BindView(R.id.tv_line)
        TextView tv_line;

        //     支付状态
        @BindView(R.id.channel_status_tv)
        TextView channel_status_tv;
        //        子列表
        @BindView(R.id.all_order_list_nlv)
        NewListView all_order_list_nlv;
        //支付时间
        @BindView(R.id.channel_time_tv)
        TextView channel_time_tv;
        //总价
        @BindView(R.id.channel_total_tv)
        TextView channel_total_tv;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
