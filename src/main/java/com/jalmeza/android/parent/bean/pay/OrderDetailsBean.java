/*
 * Turns one order-detail JSON object into a bean holding bill identifiers, quantity, paid amount,
 * payment channel and status, bank details, the user's name and a list of line items. Parsing runs
 * through parseResult. It hands a null object to the Entity default. Otherwise it walks the scalar
 * keys and the item_list array, then returns the object that JSONUtil.parseObject builds from the
 * same JSON text. Every scalar field is kept as a String exactly as received, so values such as
 * num or actual_amount need parsing by whoever uses them as numbers.
 */
package com.jalmeza.android.parent.bean.pay;

import com.jalmeza.android.parent.bean.Entity;
import com.jalmeza.android.parent.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 默认交易流水详情解析
 */
public class OrderDetailsBean extends Entity {
    private String bill_id;
    //当前订单的编号
    private String bill_no;
    // 编号
    private String receipt_no;

    private String item_id;

    // 商品数量
    private String num;

    //实付金额
    private String actual_amount;

    //支付渠道
    private String pay_channel;
    //支付渠道
    private String pay_channel_name;
    //支付状态
    private String pay_status;
    //支付状态
    private String pay_status_name;
    //支付时间
    private String pay_time;

    //银行卡号
    private String bank_number;
    //开户人
    private String bank_user_name;
    //银行
    private String bank_branch;
    //用户名称
    private String user_name;

    /**
     * Line items of the order, one OrderDetailItemsBean per element of the item_list array.
     * parseResult always sets a list on the bean it builds, and that list is empty when the array
     * is absent or empty.
     */
    private List<OrderDetailItemsBean> item_list;


    /**
     * Returns the Entity default result for a null argument. Otherwise it returns whatever
     * JSONUtil.parseObject yields for jsonObject's text with OrderDetailsBean as the target class.
     * Exceptions from JSONUtil or from parsing an item pass straight out through the throws
     * clause.
     */
    @Override
    public Entity parseResult(JSONObject jsonObject) throws Exception {
        if (jsonObject==null){
            return super.parseResult(jsonObject);
        }
        // A fresh instance, so the setters below leave the receiver's own fields untouched.
        OrderDetailsBean orderDetailsBean = new OrderDetailsBean();
        // optString yields an empty string when a key is absent, so none of these fields is null
        // on the bean built here.
        orderDetailsBean.setBill_id(jsonObject.optString("bill_id"));
        orderDetailsBean.setBill_no(jsonObject.optString("bill_no"));
        orderDetailsBean.setReceipt_no(jsonObject.optString("receipt_no"));
        orderDetailsBean.setItem_id(jsonObject.optString("item_id"));
        orderDetailsBean.setNum(jsonObject.optString("num"));

        orderDetailsBean.setUser_name(jsonObject.optString("user_name"));

        orderDetailsBean.setActual_amount(jsonObject.optString("actual_amount"));
        orderDetailsBean.setPay_channel(jsonObject.optString("pay_channel"));
        orderDetailsBean.setPay_status(jsonObject.optString("pay_status"));
        orderDetailsBean.setPay_time(jsonObject.optString("pay_time"));
        orderDetailsBean.setBank_number(jsonObject.optString("bank_number"));
        orderDetailsBean.setBank_user_name(jsonObject.optString("bank_user_name"));
        orderDetailsBean.setBank_branch(jsonObject.optString("bank_branch"));
        orderDetailsBean.setPay_channel_name(jsonObject.optString("pay_channel_name"));
        orderDetailsBean.setPay_status_name(jsonObject.optString("pay_status_name"));

        // optJSONArray returns null when item_list is missing or is not an array, and the check
        // below treats that the same as an empty array.
        JSONArray item_list_json = jsonObject.optJSONArray("item_list");
        List<OrderDetailItemsBean> item_list = new ArrayList<OrderDetailItemsBean>();
        if (item_list_json != null && item_list_json.length() > 0) {
            for (int i = 0; i < item_list_json.length(); i++) {
                // optJSONObject(i) passes null to parseResult when an element is not an object.
                // The cast needs that call to return an OrderDetailItemsBean; any other Entity
                // type raises ClassCastException here.
                OrderDetailItemsBean itemBean = new OrderDetailItemsBean();
                itemBean=(OrderDetailItemsBean)itemBean.parseResult(item_list_json.optJSONObject(i));
                item_list.add(itemBean);
            }
        }
        orderDetailsBean.setItem_list(item_list);
        return JSONUtil.parseObject(jsonObject.toString(),OrderDetailsBean.class);
    }

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getReceipt_no() {
        return receipt_no;
    }

    public void setReceipt_no(String receipt_no) {
        this.receipt_no = receipt_no;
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

    public String getActual_amount() {
        return actual_amount;
    }

    public void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public String getBank_user_name() {
        return bank_user_name;
    }

    public void setBank_user_name(String bank_user_name) {
        this.bank_user_name = bank_user_name;
    }

    public String getBank_branch() {
        return bank_branch;
    }

    public void setBank_branch(String bank_branch) {
        this.bank_branch = bank_branch;
    }

    public String getPay_channel_name() {
        return pay_channel_name;
    }

    public void setPay_channel_name(String pay_channel_name) {
        this.pay_channel_name = pay_channel_name;
    }

    public String getPay_status_name() {
        return pay_status_name;
    }

    public void setPay_status_name(String pay_status_name) {
        this.pay_status_name = pay_status_name;
    }

    public List<OrderDetailItemsBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<OrderDetailItemsBean> item_list) {
        this.item_list = item_list;
    }

    /**
     * Debug text for the bill, payment and bank fields and item_list, whose elements print through
     * their own toString.
     */
    @Override
    public String toString() {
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
                '}';
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
