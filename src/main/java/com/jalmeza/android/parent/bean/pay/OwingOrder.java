/*
 * Holds one order row: month, item, original and payable amounts, identifiers and payment details,
 * plus a selection flag kept only in memory. parseOwingOrder fills just six fields from a JSON
 * object: month_order_id, item_name, item, payable_amount, month and item_id. The goods, child,
 * stop, payment status, channel and time fields keep their defaults, null or 0, unless set through
 * their setters. OwingOrderList calls the parser once per element of its data array.
 */
package com.jalmeza.android.parent.bean.pay;

import com.jalmeza.android.parent.bean.Base;

import org.json.JSONObject;

/**
 * 累计消费
 */
public class OwingOrder extends Base {

    /**
     * Selection state that no JSON key feeds. It starts false and changes only through setChecked.
     */
    private boolean isChecked = false;

    private String month_order_id;

    private String item_name;

    private String goods_id;

    private String num;

    private String child_id;

    private String is_stop;

    //原价
    private String item;

    //实付
    private String payable_amount;

    private String month;

    private String item_id;

    private String pay_status;

    private String pay_status_name;

    //支付方式
    private String pay_channel;

    //支付方式名称
    private String pay_channel_name;

    //支付时间
    private int pay_time;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String itemName) {
        this.item_name = itemName;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getPayable_amount() {
        return payable_amount;
    }

    public void setPayable_amount(String payable_amount) {
        this.payable_amount = payable_amount;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String itemId) {
        this.item_id = itemId;
    }

    /**
     * A null jo makes the first optString call throw NullPointerException, which this method does
     * not catch. Keys missing from jo give empty strings rather than null for the six fields read
     * here.
     */
    public static OwingOrder parseOwingOrder(JSONObject jo) {
        OwingOrder oo = new OwingOrder();
        oo.setMonth_order_id(jo.optString("month_order_id"));
        oo.setItem_name(jo.optString("item_name"));
        oo.setItem(jo.optString("item"));
        oo.setPayable_amount(jo.optString("payable_amount"));
        oo.setMonth(jo.optString("month"));
        oo.setItem_id(jo.optString("item_id"));
        return oo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getMonth_order_id() {
        return month_order_id;
    }

    public void setMonth_order_id(String month_order_id) {
        this.month_order_id = month_order_id;
    }

    /**
     * Lists every field including the selection flag. For a row made by parseOwingOrder, the
     * fields it does not read show as null and pay_time shows as 0.
     */
    @Override
    public String toString() {
        return "OwingOrder{" +
                "isChecked=" + isChecked +
                ", item='" + item + '\'' +
                ", payable_amount='" + payable_amount + '\'' +
                ", month='" + month + '\'' +
                ", month_order_id='" + month_order_id + '\'' +
                ", item_id='" + item_id + '\'' +
                ", item_name='" + item_name + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", num='" + num + '\'' +
                ", child_id='" + child_id + '\'' +
                ", is_stop='" + is_stop + '\'' +
                ", pay_status='" + pay_status + '\'' +
                ", pay_status_name='" + pay_status_name + '\'' +
                ", pay_channel='" + pay_channel + '\'' +
                ", pay_channel_name='" + pay_channel_name + '\'' +
                ", pay_time=" + pay_time +
                '}';
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getIs_stop() {
        return is_stop;
    }

    public void setIs_stop(String is_stop) {
        this.is_stop = is_stop;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_status_name() {
        return pay_status_name;
    }

    public void setPay_status_name(String pay_status_name) {
        this.pay_status_name = pay_status_name;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public String getPay_channel_name() {
        return pay_channel_name;
    }

    public void setPay_channel_name(String pay_channel_name) {
        this.pay_channel_name = pay_channel_name;
    }

    /**
     * Returns 0 for rows made by parseOwingOrder, since that method never sets the time. The value
     * is an int here, while PaymentOrder keeps its pay_time as a long.
     */
    public int getPay_time() {
        return pay_time;
    }

    public void setPay_time(int pay_time) {
        this.pay_time = pay_time;
    }
}
