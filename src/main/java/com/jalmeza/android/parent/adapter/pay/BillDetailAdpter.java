/*
 * Feeds a list of bill detail records to a ListView and builds one row per record from
 * common_bill_detail_item. Callers fill or empty the list through addData, addDataItem and
 * clearData, and each of these calls notifyDataSetChanged. getView reuses rows through a
 * ViewHolder kept in the view tag. For each record, loadView picks a set of label and value lines
 * by pay channel and fills the row's LinearLayout with freshly inflated lines. Two nested
 * NewListViews get new adapters for the record's item list and order list, and the status text is
 * colored by pay status.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.pay.BillDetailsBean;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.widget.NewListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: BillDetailAdpter
 * @Description:账单订单费用项目adapter
 */
public class BillDetailAdpter extends BaseAdapter {
    /**
     * Used only in getView to inflate whole rows; the payment lines are inflated with View.inflate
     * and the context instead.
     */
    private final LayoutInflater inflater;//LayoutInfalter
    /**
     * Created empty in the constructor and never reassigned, so the null checks in the mutators
     * always pass. getCount and getView read it directly.
     */
    private ArrayList<BillDetailsBean> billDetailBeans;
    private Context mContext;

    public BillDetailAdpter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        billDetailBeans = new ArrayList<BillDetailsBean>();
    }

    /**
     * 添加多条数据
     *
     * @param objects
     */
    public void addData(List<BillDetailsBean> objects) {
        // Null or empty input adds nothing, yet the refresh below still runs.
        if (billDetailBeans != null && objects != null && !objects.isEmpty()) {
            billDetailBeans.addAll(objects);
        }
        notifyDataSetChanged();//数据源发生改变，需要刷新
    }


    /**
     * 添加单条数据
     *
     * @param object
     */
    public void addDataItem(BillDetailsBean object) {
        // A null record is skipped; an equal record added twice becomes two rows.
        if (billDetailBeans != null && object != null) {
            billDetailBeans.add(object);
        }
        notifyDataSetChanged();//数据源发生改变，需要刷新
    }

    @Override
    public int getCount() {
        return billDetailBeans.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id. Records are only appended, so ids shift only when
        // clearData empties the list.
        return i;
    }

    @Override
    public BillDetailsBean getItem(int i) {
        // Returns null for a position at or past the end instead of throwing. getView calls get
        // directly and relies on the ListView asking only for positions below getCount.
        if (billDetailBeans.size() > i) {
            return billDetailBeans.get(i);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        //判断view控件是否存在，减少控件的重复创建
        if (convertView != null) {
            // A recycled row already carries its holder in the tag, set in the else branch when
            // the row was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            //创建holder
            convertView = inflater.inflate(R.layout.common_bill_detail_item, parent, false);
            // Creating the holder binds all eight views once. Storing it as the tag is what lets
            // the branch above skip the lookups on later binds.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        BillDetailsBean billinfoBean = billDetailBeans.get(position);
        //初始化参数
        loadView(viewHolder.act_bill_detail_llay, mContext, billinfoBean);
        // Both branches set visibility because a recycled row may have been shown or hidden for
        // another record. A null or empty item list hides the nested list.
        if (billinfoBean.getItem_list() != null && !billinfoBean.getItem_list().isEmpty()) {
            //表示孩子的列表账单数据不为空
            viewHolder.detail_item_sub_nlv.setAdapter(new BillDetailSubAdpter(mContext, billinfoBean.getItem_list()));
            viewHolder.detail_item_sub_nlv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.detail_item_sub_nlv.setVisibility(View.GONE);
        }
        viewHolder.details_subitem_title_tv.setText(R.string.common_str_billdetail_actual_amount);
        viewHolder.details_subitem_name_tv.setText(billinfoBean.getActual_amount());
        // This adapter always hides the amount column that the shared row layout provides.
        viewHolder.details_subitem_amount_tv.setVisibility(View.GONE);
        viewHolder.details_status_tv.setText(R.string.common_str_billdetail_status);
        // Only a pay status equal to the string "5" gets text_ff7. Any other value, null included,
        // gets color_text_3. Setting the color in both branches keeps a reused row from keeping
        // the other color.
        if (TextUtils.equals("5", billinfoBean.getPay_status())) {
            viewHolder.details_status_name_tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_ff7));
        } else {
            viewHolder.details_status_name_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_3));
        }
        viewHolder.details_status_name_tv.setText(billinfoBean.getPay_status_name());
        // Same show-or-hide rule as the item list, applied here to the order list with a
        // BillDetailListItemSubAdpter.
        if (billinfoBean.getOrder_list() != null && !billinfoBean.getOrder_list().isEmpty()) {
            viewHolder.detail_list_item_sub_nlv.setAdapter(new BillDetailListItemSubAdpter(mContext, billinfoBean.getOrder_list()));
            viewHolder.detail_list_item_sub_nlv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.detail_list_item_sub_nlv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 加载初始化数据
     *
     * @param act_bill_detail_llay
     * @param context
     * @param respresult
     */
    private void loadView(ViewGroup act_bill_detail_llay, Context context, BillDetailsBean respresult) {
        // Emptied before the checks below. A record with an unusable pay time or an unmatched
        // channel therefore leaves the container empty rather than showing stale lines.
        act_bill_detail_llay.removeAllViews();
        String pay_time = respresult.getPay_time();
        // pay_time must be a non-empty string of digits. Anything else, such as "-5" or "12.5",
        // skips all payment lines.
        if (TextUtils.isEmpty(pay_time) || !TextUtils.isDigitsOnly(pay_time))
            return;
        long timemillse = Long.valueOf(pay_time);
        String pay_channel = respresult.getPay_channel();
        // Channel codes are matched as exact strings. "1020" and "2020" go to the first loader,
        // "1" and "1010" go to the second, and "2" and "3" both end in the bank transfer lines.
        // Any other code, or null, adds nothing.
        if (TextUtils.equals(pay_channel, "1020") ||
                TextUtils.equals(pay_channel, "2020")) {
            loadDetailsItemsWxPay(act_bill_detail_llay, context, timemillse, respresult);
        } else if (TextUtils.equals(pay_channel, "1") ||
                TextUtils.equals(pay_channel, "1010")) {
            loadDetailsItemsYouzan(act_bill_detail_llay, context, timemillse, respresult);
        } else if (TextUtils.equals(pay_channel, "2")) {
            loadDetailsItemsGift(act_bill_detail_llay, context, timemillse, respresult);
        } else if (TextUtils.equals(pay_channel, "3")) {
            loadDetailsItemsBankTransfer(act_bill_detail_llay, context, timemillse, respresult);
        }
    }

    /**
     * 使用微信支付的详细信息
     *
     * @param act_bill_detail_llay
     * @param context
     */
    private void loadDetailsItemsWxPay(ViewGroup act_bill_detail_llay, Context context, long timemillse, BillDetailsBean respresult) {
        // Repeats the clear already done in loadView, so this loader also starts from an empty
        // container if it is called on its own.
        act_bill_detail_llay.removeAllViews();
        // Each line is a new common_bill_details_items_llay view inflated without a parent and
        // then appended. The first line shows item_top_v, the second hides divier_line_v and the
        // last shows item_bottom_v, which gives the group a top and bottom edge.
        View itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        itemsView.findViewById(R.id.item_top_v).setVisibility(View.VISIBLE);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeno);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(respresult.getBill_no());
        act_bill_detail_llay.addView(itemsView);
        // The time line multiplies the pay_time value by 1000 before calling getCurrentDateBymsec.
        // For example, "1700000000" is passed as 1700000000000 and then formatted with
        // StringUtils.dateFormater.
        itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        itemsView.findViewById(R.id.divier_line_v).setVisibility(View.GONE);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeTime);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(StringUtils.getDateString(StringUtils.dateFormater, StringUtils.getCurrentDateBymsec(timemillse * 1000)));
        act_bill_detail_llay.addView(itemsView);
        itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeway);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(respresult.getPay_channel_name());
        act_bill_detail_llay.addView(itemsView);
        itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_payname);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(respresult.getUser_name());
        // The payer name is the fourth and last line, so it carries the bottom edge.
        itemsView.findViewById(R.id.item_bottom_v).setVisibility(View.VISIBLE);
        act_bill_detail_llay.addView(itemsView);
    }

    /**
     * 使用有赞支付的详细信息
     *
     * @param act_bill_detail_llay
     * @param context
     */
    private void loadDetailsItemsYouzan(ViewGroup act_bill_detail_llay, Context context, long timemillse, BillDetailsBean respresult) {
        // Builds the same four lines, in the same order and with the same edge views, as the
        // loader for "1020" and "2020". The two methods are separate copies, so an edit to one
        // does not reach the other.
        act_bill_detail_llay.removeAllViews();
        View itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        itemsView.findViewById(R.id.item_top_v).setVisibility(View.VISIBLE);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeno);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(respresult.getBill_no());
        act_bill_detail_llay.addView(itemsView);
        itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        itemsView.findViewById(R.id.divier_line_v).setVisibility(View.GONE);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeTime);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(StringUtils.getDateString(StringUtils.dateFormater, StringUtils.getCurrentDateBymsec(timemillse * 1000)));
        act_bill_detail_llay.addView(itemsView);
        itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeway);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(respresult.getPay_channel_name());
        act_bill_detail_llay.addView(itemsView);
        itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_payname);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(respresult.getUser_name());
        itemsView.findViewById(R.id.item_bottom_v).setVisibility(View.VISIBLE);
        act_bill_detail_llay.addView(itemsView);
    }

    /**
     * 使用银行转账支付的详细信息
     *
     * @param act_bill_detail_llay
     * @param context
     */
    private void loadDetailsItemsBankTransfer(ViewGroup act_bill_detail_llay, Context context, long timemillse, BillDetailsBean respresult) {
        // Builds six lines instead of four. The receipt number replaces the bill number at the
        // top. After the time and channel name come the bank number, the bank user name and the
        // bank branch, and the last of these carries the bottom edge.
        act_bill_detail_llay.removeAllViews();
        View itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        itemsView.findViewById(R.id.item_top_v).setVisibility(View.VISIBLE);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_trade_receiptno);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(respresult.getReceipt_no());
        act_bill_detail_llay.addView(itemsView);
        itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        itemsView.findViewById(R.id.divier_line_v).setVisibility(View.GONE);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeTime);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(StringUtils.getDateString(StringUtils.dateFormater, StringUtils.getCurrentDateBymsec(timemillse * 1000)));
        act_bill_detail_llay.addView(itemsView);
        itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_tradeway);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(respresult.getPay_channel_name());
        act_bill_detail_llay.addView(itemsView);
        itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_pay_userbankno);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(respresult.getBank_number());
        act_bill_detail_llay.addView(itemsView);
        itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_pay_username);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(respresult.getBank_user_name());
        act_bill_detail_llay.addView(itemsView);
        itemsView = View.inflate(context, R.layout.common_bill_details_items_llay, null);
        ((TextView) itemsView.findViewById(R.id.details_item_title_tv)).setText(R.string.common_str_bill_details_pay_bankname);
        ((TextView) itemsView.findViewById(R.id.details_item_content_tv)).setText(respresult.getBank_branch());
        itemsView.findViewById(R.id.item_bottom_v).setVisibility(View.VISIBLE);
        act_bill_detail_llay.addView(itemsView);
    }

    /**
     * 送礼支付和转账需要的信息一致-引用已有方法
     *
     * @param act_bill_detail_llay
     * @param context
     * @param timemillse
     * @param respresult
     */
    private void loadDetailsItemsGift(ViewGroup act_bill_detail_llay, Context context, long timemillse, BillDetailsBean respresult) {
        // Channel "2" reuses the bank transfer lines unchanged, so it also shows the receipt
        // number and the bank fields.
        loadDetailsItemsBankTransfer(act_bill_detail_llay, context, timemillse, respresult);
    }

    /**
     * 清空所有数据
     */
    public void clearData() {
        // Always true, since the list is created in the constructor. The refresh runs whether or
        // not anything was removed.
        if (billDetailBeans != null) {
            billDetailBeans.clear();
        }
        notifyDataSetChanged();//数据源发生改变，需要刷新
    }

    /**
     * Holds the eight views of one row, so each inflated row looks them up once rather than on
     * every bind.
     */
    static class ViewHolder {
        @BindView(R.id.act_bill_detail_llay)
        LinearLayout act_bill_detail_llay;//详细信息主体
        @BindView(R.id.detail_item_sub_nlv)
        NewListView detail_item_sub_nlv;//详细信息孩子列表
        @BindView(R.id.details_subitem_title_tv)
        TextView details_subitem_title_tv;//供区分使用
        @BindView(R.id.details_subitem_name_tv)
        TextView details_subitem_name_tv;//实际支付的金额
        @BindView(R.id.details_subitem_amount_tv)
        TextView details_subitem_amount_tv;//金额
        @BindView(R.id.details_status_tv)
        TextView details_status_tv;//状态
        @BindView(R.id.details_status_name_tv)
        TextView details_status_name_tv;//状态赋值
        @BindView(R.id.detail_list_item_sub_nlv)
        NewListView detail_list_item_sub_nlv;//孩子的费用项目列表

        public ViewHolder(View view) {
            // Fills the annotated fields from the row by id through the matching
            // ViewHolder_ViewBinding. A missing id throws at this point.
            ButterKnife.bind(this, view);
        }
    }

}
