/*
 * Describes one past order and builds it from a JSON object in parsePaymentOrder. The parser reads
 * every field: identifiers, month, quantity, payable and original amounts, the stop flag, item
 * name, and payment status, channel and time. Implementing Serializable lets instances go through
 * Java serialization, and every field is a String or a long. PaymentOrderList calls the parser
 * once per element of its data array.
 */
package com.jalmeza.android.parent.bean.pay;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 历史消费
 */
public class PaymentOrder implements Serializable{

    private String month_order_id;
    private String month;
    private String goods_id;
    private String item_id;
    private String num;
    private String child_id;
    //实付
    private String payable_amount;
    /**
     * Kept as the raw string from the is_stop key; nothing here maps it to a boolean.
     */
    private String is_stop;
    //原价
    private String item;

    private String item_name;

    private String pay_status;

    private String pay_status_name;

    //支付方式
    private String pay_channel;

    //支付方式名称
    private String pay_channel_name;

    //支付时间
    private long pay_time;

    /**
     * jsonObject must not be null, because the first optString call would throw
     * NullPointerException. Each missing string key becomes an empty string.
     */
    public static PaymentOrder parsePaymentOrder(JSONObject jsonObject){
        // A new object per call, so two calls on the same JSON give independent instances.
        PaymentOrder paymentOrder = new PaymentOrder();
        paymentOrder.setMonth_order_id(jsonObject.optString("month_order_id"));
        paymentOrder.setMonth(jsonObject.optString("month"));
        paymentOrder.setGoods_id(jsonObject.optString("goods_id"));
        paymentOrder.setNum(jsonObject.optString("num"));
        paymentOrder.setChild_id(jsonObject.optString("child_id"));
        // Amounts stay as text; no numeric parsing happens in this class.
        paymentOrder.setPayable_amount(jsonObject.optString("payable_amount"));
        paymentOrder.setIs_stop(jsonObject.optString("is_stop"));
        paymentOrder.setItem_id(jsonObject.optString("item_id"));
        paymentOrder.setItem(jsonObject.optString("item"));
        paymentOrder.setItem_name(jsonObject.optString("item_name"));

        paymentOrder.setPay_status(jsonObject.optString("pay_status"));
        paymentOrder.setPay_status_name(jsonObject.optString("pay_status_name"));
        paymentOrder.setPay_channel(jsonObject.optString("pay_channel"));
        paymentOrder.setPay_channel_name(jsonObject.optString("pay_channel_name"));

        // The fallback 0 covers a missing or non-numeric pay_time, so getPay_time returns 0 rather
        // than failing. A numeric string is coerced by optLong, so "42" becomes 42.
        paymentOrder.setPay_time(jsonObject.optLong("pay_time",0));

        return paymentOrder;
    }



    public String getMonth_order_id() {
        return month_order_id;
    }

    public void setMonth_order_id(String month_order_id) {
        this.month_order_id = month_order_id;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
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

    public String getPayable_amount() {
        return payable_amount;
    }

    public void setPayable_amount(String payable_amount) {
        this.payable_amount = payable_amount;
    }

    public String getIs_stop() {
        return is_stop;
    }

    public void setIs_stop(String is_stop) {
        this.is_stop = is_stop;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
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

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }
}
