/*
 * Lists the fee items of one order, one row per item from common_bill_detail_item_subitem, showing
 * the item name with its quantity and the payable amount. Only the first row shows the section
 * title and top line, and only the last row shows the bottom line, so the items read as one framed
 * block. It works on the very list passed to its constructor.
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
import com.jalmeza.android.parent.bean.pay.BillDetailItemsListBean;

import java.util.List;

/**
 * @ClassName: BillDetailListItemSubAdpter
 * @Description:单个订单孩子的账单中的费用项目列表
 */
public class BillDetailListItemSubAdpter extends BaseAdapter {
    private final LayoutInflater inflater;//LayoutInfalter
    private List<BillDetailItemsListBean> billDetailItemsBeans;
    private Context mContext;

    public BillDetailListItemSubAdpter(Context context, List<BillDetailItemsListBean> billDetailItemsBeans) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        // The caller's list is stored as is, so addData and clearData change that same list. The
        // list must not be null, because getCount reads its size.
        this.billDetailItemsBeans = billDetailItemsBeans;
    }


    /**
     * 添加多条数据
     *
     * @param objects
     */
    public void addData(List<BillDetailItemsListBean> objects) {
        if (billDetailItemsBeans != null && objects != null && !objects.isEmpty()) {
            billDetailItemsBeans.addAll(objects);
        }
        notifyDataSetChanged();//数据源发生改变，需要刷新
    }

    @Override
    public int getCount() {
        return billDetailItemsBeans.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public BillDetailItemsListBean getItem(int i) {
        if (billDetailItemsBeans.size() > i) {
            return billDetailItemsBeans.get(i);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        //判断view控件是否存在，减少控件的重复创建
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            //创建holder
            convertView = inflater.inflate(R.layout.common_bill_detail_item_subitem, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        BillDetailItemsListBean billinfoBean = billDetailItemsBeans.get(position);
        // Both branches set the title and the top line, since a recycled row may have been row 0
        // before.
        if (position == 0) {
            viewHolder.details_subitem_title_tv.setVisibility(View.VISIBLE);//显示标题
            viewHolder.details_subitem_title_tv.setText(R.string.common_str_ref_order_details);//初始化标题
            viewHolder.top_decor_line_v.setVisibility(View.VISIBLE);
        } else {
            viewHolder.details_subitem_title_tv.setVisibility(View.GONE);
            viewHolder.top_decor_line_v.setVisibility(View.GONE);
        }
        // With a single item, position 0 is also the last, so that row shows the title, the top
        // line and the bottom line.
        if (position == getCount() - 1) {
            //是最后一项显示最下面的线
            viewHolder.bottom_decor_line_v.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottom_decor_line_v.setVisibility(View.GONE);
        }
        // Joins the name, "x", the quantity and "份". For example, item_name "Milk" with num 2
        // gives "Milkx2份". The amount below gets a "￥" prefix, so payable_amount "30" shows as
        // "￥30".
        StringBuilder stringBuilder = new StringBuilder(billinfoBean.getItem_name());
        stringBuilder.append("x").append(billinfoBean.getNum()).append("份");
        viewHolder.details_subitem_name_tv.setText(stringBuilder.toString());
        viewHolder.details_subitem_amount_tv.setText("￥" + billinfoBean.getPayable_amount());
        return convertView;
    }


    /**
     * 清空所有数据
     */
    public void clearData() {
        // Null only if the constructor was given null. The refresh runs either way.
        if (billDetailItemsBeans != null) {
            billDetailItemsBeans.clear();
        }
        notifyDataSetChanged();//数据源发生改变，需要刷新
    }

    static class ViewHolder {
        @BindView(R.id.details_subitem_title_tv)
        TextView details_subitem_title_tv;//供区分使用
        @BindView(R.id.bottom_decor_line_v)
        View bottom_decor_line_v;
        @BindView(R.id.top_decor_line_v)
        View top_decor_line_v;
        @BindView(R.id.details_subitem_name_tv)
        TextView details_subitem_name_tv;//费用名称
        @BindView(R.id.details_subitem_amount_tv)
        TextView details_subitem_amount_tv;//应付金额

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
