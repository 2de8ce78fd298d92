/*
 * Parses a cart detail response string into a result code, a message, the payable amount and a
 * list of DetailItem entries. parseCartDetailData reads the outer object, then its "result"
 * object, then each element of the "items" array through DetailItem.parseDetailItem, appending
 * them in array order. A JSONException is caught, so malformed text still yields a bean rather
 * than an exception.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.jalmeza.android.parent.bean.Base;
import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品的规格列表
 */
public class CartDetailData extends Entity {

    private String payable_amount;

    /**
     * parseCartDetailData replaces this list with a newly built one, which is empty when no items
     * were parsed.
     */
    private List<DetailItem> detailItems = new ArrayList<>();

    public String getPayable_amount() {
        return payable_amount;
    }

    public void setPayable_amount(String payable_amount) {
        this.payable_amount = payable_amount;
    }

    public List<DetailItem> getDetailItems() {
        return detailItems;
    }

    public void setDetailItems(List<DetailItem> detailItems) {
        this.detailItems = detailItems;
    }

    public static CartDetailData parseCartDetailData(String json) {
        CartDetailData detailData = new CartDetailData();
        // The list is collected here rather than on the bean, so it can be set once after the try
        // even when parsing stops early.
        List<DetailItem> detailItems = new ArrayList<>();
        try {
            JSONObject jo = new JSONObject(json);
            detailData.setRet_code(jo.optInt("ret_code"));
            detailData.setRet_msg(jo.optString("ret_msg"));
            JSONObject jo_result = jo.optJSONObject("result");
            // Without a "result" object, payable_amount is never set and stays null, while a
            // missing key inside result gives an empty string from optString. For example
            // {"ret_code":0,"result":{"payable_amount":"12.00","items":[{},{}]}} yields the amount
            // "12.00" and two items with empty fields.
            if (jo_result != null) {
                detailData.setPayable_amount(jo_result.optString("payable_amount"));
                JSONArray ja_items = jo_result.optJSONArray("items");
                if (ja_items != null) {
                    for (int i = 0; i < ja_items.length(); i++) {
                        detailItems.add(DetailItem.parseDetailItem(ja_items.optJSONObject(i)));
                    }
                }
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor here throws JSONException, so on malformed text no
            // field has been set yet and the item list ends up empty.
            e.printStackTrace();
        }
        detailData.setDetailItems(detailItems);
        return detailData;
    }

    /**
     * One cart entry inside the items array of the result, with its own payable amount and stock
     * kept as strings.
     */
    public static class DetailItem extends Base {

        private String item_id;
        private String name;
        private String image_url;
        private String payable_amount;
        private String stock;
        private String cart_list_name;
        private String cart_list_description;

        /**
         * Reads five keys with optString, so each missing key gives an empty string.
         * cart_list_name and cart_list_description are not read from JSON and stay null unless set
         * later.
         */
        public static DetailItem parseDetailItem(JSONObject jo) {
            DetailItem item = new DetailItem();
            item.setItem_id(jo.optString("item_id"));
            item.setName(jo.optString("name"));
            item.setImage_url(jo.optString("image_url"));
            item.setPayable_amount(jo.optString("payable_amount"));
            item.setStock(jo.optString("stock"));
            return item;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getPayable_amount() {
            return payable_amount;
        }

        public void setPayable_amount(String payable_amount) {
            this.payable_amount = payable_amount;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getCart_list_name() {
            return cart_list_name;
        }

        public void setCart_list_name(String cart_list_name) {
            this.cart_list_name = cart_list_name;
        }

        public String getCart_list_description() {
            return cart_list_description;
        }

        public void setCart_list_description(String cart_list_description) {
            this.cart_list_description = cart_list_description;
        }

        /**
         * Prints only the id, name, payable amount and stock, leaving out the image url and the
         * two cart list fields.
         */
        @Override
        public String toString() {
            return "DetailItem{" +
                    "item_id='" + item_id + '\'' +
                    ", name='" + name + '\'' +
                    ", payable_amount='" + payable_amount + '\'' +
                    ", stock='" + stock + '\'' +
                    '}';
        }
    }
}
