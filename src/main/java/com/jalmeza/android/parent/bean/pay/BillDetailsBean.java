/*
 * Describes one bill in full: its numbers, amounts, payment channel and status with display names,
 * bank details, the payer name, and two nested lists of item lines and order lines. parseResult
 * serializes the incoming JSON object back to text. It then hands that text, together with this
 * class, to JSONUtil.parseObject, which returns the bean. The element types BillDetailItemsBean
 * and BillDetailItemsListBean set which fields each line can carry.
 */
package com.jalmeza.android.parent.bean.pay;

import com.jalmeza.android.parent.bean.Entity;
import com.jalmeza.android.parent.utils.JSONUtil;

import java.util.List;

import org.json.JSONObject;

public class BillDetailsBean extends Entity
{

    private String bill_id;
    private String bill_no;
    private String receipt_no;
    private String item_id;
    /**
     * Kept as a string, like the num of the line beans.
     */
    private String num;
    private String actual_amount;
    private String pay_channel;
    private String pay_status;
    /**
     * A String here, unlike the int pay_time of AllPaiedListItemBean, so any formatting or
     * comparison must parse it first.
     */
    private String pay_time;
    /**
     * Bank details shown with the bill. Like the other fields they are plain strings with no
     * format checks.
     */
    private String bank_number;
    private String bank_user_name;
    private String bank_branch;
    private String pay_channel_name;
    private String pay_status_name;
    /**
     * Item lines, each with an actual amount. This stays null unless a parser or setter fills it;
     * there is no empty default as in NoticeDetailBean.
     */
    private List<BillDetailItemsBean> item_list;
    /**
     * Order lines, each with a payable amount and a month order id. Like item_list, it starts
     * null.
     */
    private List<BillDetailItemsListBean> order_list;

    /**
     * 缴费人
     */
    private String user_name;

    @Override
    public Entity parseResult(final JSONObject jo) throws Exception
    {
        if (null == jo) return super.parseResult(jo);

        // A null object defers to the base class. Otherwise the result is a new bean, and this
        // instance is left unchanged.
        return JSONUtil.parseObject(jo.toString(), BillDetailsBean.class);
    }

    public String getBill_id()
    {
        return bill_id;
    }

    public void setBill_id(final String bill_id)
    {
        this.bill_id = bill_id;
    }

    public String getBill_no()
    {
        return bill_no;
    }

    public void setBill_no(final String bill_no)
    {
        this.bill_no = bill_no;
    }

    public String getReceipt_no()
    {
        return receipt_no;
    }

    public void setReceipt_no(final String receipt_no)
    {
        this.receipt_no = receipt_no;
    }

    public String getItem_id()
    {
        return item_id;
    }

    public void setItem_id(final String item_id)
    {
        this.item_id = item_id;
    }

    public String getNum()
    {
        return num;
    }

    public void setNum(final String num)
    {
        this.num = num;
    }

    public String getActual_amount()
    {
        return actual_amount;
    }

    public void setActual_amount(final String actual_amount)
    {
        this.actual_amount = actual_amount;
    }

    public String getPay_channel()
    {
        return pay_channel;
    }

    public void setPay_channel(final String pay_channel)
    {
        this.pay_channel = pay_channel;
    }

    public String getPay_status()
    {
        return pay_status;
    }

    public void setPay_status(final String pay_status)
    {
        this.pay_status = pay_status;
    }

    public String getPay_time()
    {
        return pay_time;
    }

    public void setPay_time(final String pay_time)
    {
        this.pay_time = pay_time;
    }

    public String getBank_number()
    {
        return bank_number;
    }

    public void setBank_number(final String bank_number)
    {
        this.bank_number = bank_number;
    }

    public String getBank_user_name()
    {
        return bank_user_name;
    }

    public void setBank_user_name(final String bank_user_name)
    {
        this.bank_user_name = bank_user_name;
    }

    public String getBank_branch()
    {
        return bank_branch;
    }

    public void setBank_branch(final String bank_branch)
    {
        this.bank_branch = bank_branch;
    }

    public String getPay_channel_name()
    {
        return pay_channel_name;
    }

    public void setPay_channel_name(final String pay_channel_name)
    {
        this.pay_channel_name = pay_channel_name;
    }

    public String getPay_status_name()
    {
        return pay_status_name;
    }

    public void setPay_status_name(final String pay_status_name)
    {
        this.pay_status_name = pay_status_name;
    }

    public List<BillDetailItemsBean> getItem_list()
    {
        return item_list;
    }

    /**
     * Replaces the list reference: the list passed in is held as given, not copied.
     */
    public void setItem_list(final List<BillDetailItemsBean> item_list)
    {
        this.item_list = item_list;
    }

    @Override
    public String toString()
    {
        // Includes both lists, which print each element through its own toString, so a bill with
        // many lines yields a long string.
        return "BillDetailsBean{" +
                "bill_id='" + bill_id + '\'' +
                ", bill_no='" + bill_no + '\'' +
                ", receipt_no='" + receipt_no + '\'' +
                ", item_id='" + item_id + '\'' +
                ", num='" + num + '\'' +
                ", actual_amount='" + actual_amount + '\'' +
                ", pay_channel='" + pay_channel + '\'' +
                ", pay_status='" + pay_status + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", bank_number='" + bank_number + '\'' +
                ", bank_user_name='" + bank_user_name + '\'' +
                ", bank_branch='" + bank_branch + '\'' +
                ", pay_channel_name='" + pay_channel_name + '\'' +
                ", pay_status_name='" + pay_status_name + '\'' +
                ", item_list=" + item_list +
                ", order_list=" + order_list +
                '}';
    }

    public String getUser_name()
    {
        return user_name;
    }

    public void setUser_name(final String user_name)
    {
        this.user_name = user_name;
    }

    public List<BillDetailItemsListBean> getOrder_list()
    {
        return order_list;
    }

    public void setOrder_list(final List<BillDetailItemsListBean> order_list)
    {
        this.order_list = order_list;
    }
}
