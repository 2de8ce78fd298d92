/*
 * Holds one cart goods entry (id, name, description, image url, amount, payable amount and stock)
 * and builds itself from a JSON object in parseCartItem.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.jalmeza.android.parent.bean.Base;

import org.json.JSONObject;

public class CartItem extends Base {

    private String goods_id;
    private String name;
    private String description;
    private String image_url;
    private String amount;
    private String payable_amount;
    /**
     * Stock is the only numeric field; prices stay as strings.
     */
    private int stock;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayable_amount() {
        return payable_amount;
    }

    public void setPayable_amount(String payable_amount) {
        this.payable_amount = payable_amount;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Reads each key with an opt getter, so missing keys give empty strings and a stock of 0.
     * optInt also converts text, so {"stock":"3"} gives 3 while {"stock":"many"} gives 0. Amount
     * and payable amount are copied as raw text, for example "9.90", with no numeric parsing.
     */
    public static CartItem parseCartItem(JSONObject jo) {
        CartItem item = new CartItem();
        item.setGoods_id(jo.optString("goods_id"));
        item.setName(jo.optString("name"));
        item.setDescription(jo.optString("description"));
        item.setImage_url(jo.optString("image_url"));
        item.setAmount(jo.optString("amount"));
        item.setPayable_amount(jo.optString("payable_amount"));
        item.setStock(jo.optInt("stock"));
        return item;
    }
}
