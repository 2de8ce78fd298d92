/*
 * Adapts a list of order item beans to rows that show each item's name with its quantity and its
 * amount; OrderDetailAdpter uses it as the nested list in each of its rows. The list object passed
 * in is kept, not copied, so addData and clearData change that same list. When OrderDetailAdpter
 * builds the adapter, that list is the order bean's item list, and each call ends with
 * notifyDataSetChanged. Rows reuse a ViewHolder kept in the view tag, and only row 0 shows the
 * title and the top line.
 */
package com.jalmeza.android.parent.adapter.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.pay.OrderDetailItemsBean;

import java.util.List;

public class OrderDetailSubAdpter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Context mContext;
    /**
     * May be null; then getCount, getItem and getView throw, while addData and clearData skip the
     * change.
     */
    private List<OrderDetailItemsBean> orderDetailItemsBeans;

    public OrderDetailSubAdpter(Context mContext , List<OrderDetailItemsBean> orderDetailItemsBeans) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.orderDetailItemsBeans = orderDetailItemsBeans;
    }

    public void addData(List<OrderDetailItemsBean> datas){
        if (orderDetailItemsBeans != null && datas != null && !datas.isEmpty()){
            orderDetailItemsBeans.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderDetailItemsBeans.size();
    }

    @Override
    public OrderDetailItemsBean getItem(int position) {
        // Returns null past the end instead of throwing; negative positions still throw.
        if (orderDetailItemsBeans.size() > position){
            return orderDetailItemsBeans.get(position);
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
        // A recycled row brings its holder in the tag, so the view lookups are skipped.
        if (convertView != null){
            holder = (ViewHolder) convertView.getTag();
        }else {
            convertView = inflater.inflate(R.layout.common_order_detail_item_subitem , parent , false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        OrderDetailItemsBean billsEntity = orderDetailItemsBeans.get(position);
        // Visibility is set in both branches because a recycled row may come from position 0 or
        // from any other position.
        if (position == 0){
            holder.details_subitem_title_tv.setVisibility(View.VISIBLE);
            holder.top_decor_line_v.setVisibility(View.VISIBLE);
        }else {
            holder.details_subitem_title_tv.setVisibility(View.GONE);
            holder.top_decor_line_v.setVisibility(View.GONE);
        }

        // An item named Rice with num 3 gives Ricex3份, and an amount of 12.5 gives ￥12.5. A null
        // item name makes the StringBuilder constructor throw.
        StringBuilder nameBuilder = new StringBuilder(billsEntity.getItem_name());
        nameBuilder.append("x").append(billsEntity.getNum()).append("份");
        holder.details_subitem_name_tv.setText(nameBuilder.toString());
        holder.details_subitem_amount_tv.setText("￥"+billsEntity.getActual_amount());
        return convertView;
    }

    /**
     * Clears the shared list, so the bean's item list is emptied too, then redraws.
     */
    public void clearData(){
        if (orderDetailItemsBeans != null){
            orderDetailItemsBeans.clear();
        }
        notifyDataSetChanged();
    }


    static class ViewHolder {
        @BindView(R.id.details_subitem_title_tv)
        TextView details_subitem_title_tv;
        @BindView(R.id.top_decor_line_v)
        View top_decor_line_v;
        @BindView(R.id.details_subitem_name_tv)
        TextView details_subitem_name_tv;
        @BindView(R.id.details_subitem_amount_tv)
        TextView details_subitem_amount_tv;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
