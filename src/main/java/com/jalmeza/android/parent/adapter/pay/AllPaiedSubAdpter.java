/*
 * Feeds the nested list inside each paid-bill row with that bill's line items: icon, name,
 * description, price and quantity. The item list passed to the constructor is held by reference,
 * so addData and clearData change that same list. getView reuses a row's holder from its tag, or
 * inflates and tags a new row, and then fills the views. The icon is loaded through the app's
 * shared image loader.
 */
package com.jalmeza.android.parent.adapter.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.pay.AllPaiedListItemBean;
import com.jalmeza.android.parent.utils.ImageLoadTool;

import java.util.List;

public class AllPaiedSubAdpter extends BaseAdapter {

    private Context mContext;
    private final LayoutInflater inflater;
    /**
     * This list is not copied from the constructor argument. It must be non-null before the list
     * view asks for the count, because getCount calls size on it directly.
     */
    private List<AllPaiedListItemBean.DataEntity> billDetailItemsBeans;

    public AllPaiedSubAdpter(Context context, List<AllPaiedListItemBean.DataEntity> billDetailItems) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.billDetailItemsBeans = billDetailItems;
    }

    /**
     * Appends only a non-empty list, and triggers a redraw in every case.
     */
    public void addData(List<AllPaiedListItemBean.DataEntity> billDetailItems) {
        if (this.billDetailItemsBeans != null && billDetailItems != null&&!billDetailItems.isEmpty()) {
            this.billDetailItemsBeans.addAll(billDetailItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return billDetailItemsBeans.size();
    }

    @Override
    public AllPaiedListItemBean.DataEntity getItem(int position) {
        // An out-of-range position returns null.
        if (billDetailItemsBeans.size() > position) {
            return billDetailItemsBeans.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.payment_all_orders_subitem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final AllPaiedListItemBean.DataEntity item = billDetailItemsBeans.get(position);
        ImageLoadTool.getInstance().loadF3f(holder.order_icon_iv, item.getImage_url());
        holder.order_title_tv.setText(item.getName());
        holder.order_content_tv.setText(item.getDescription());

        // The price shows the actual amount prefixed with ￥ only when the amount field is
        // non-empty. Otherwise the label is set to empty, so a recycled row drops the old price.
        // For example, amount "10" with actual amount "8.00" shows "￥8.00".
        String value = "";
        if (!TextUtils.isEmpty(item.getAmount())) {
            value = "￥" + item.getActual_amount();
            holder.order_total_tv.setText("" + value);
        }else{
            holder.order_total_tv.setText("" );
        }
        // The quantity is shown as an x followed by the count, so 2 shows as "x2".
        holder.order_num_tv.setText("x" + item.getNum());
        return convertView;
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Clears the list held by reference, which also empties the list the caller passed in.
        if (billDetailItemsBeans != null) {
            billDetailItemsBeans.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * ButterKnife fills this holder's fields through the generated binding class for the holder.
     */
    static class ViewHolder {
        // 项目图标
        @BindView(R.id.order_icon_iv)
        ImageView order_icon_iv;
        //        项目名称
        @BindView(R.id.order_title_tv)
        TextView order_title_tv;
        //        项目描述
        @BindView(R.id.order_content_tv)
        TextView order_content_tv;
        //        项目总价
        @BindView(R.id.order_total_tv)
        TextView order_total_tv;
        //        项目数量
        @BindView(R.id.order_num_tv)
        TextView order_num_tv;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
