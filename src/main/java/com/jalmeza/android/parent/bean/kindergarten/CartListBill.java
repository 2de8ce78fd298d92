/*
 * Pairs an item id with a quantity, both held as strings, so a count such as "2" must be parsed by
 * whatever code uses it.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.jalmeza.android.parent.bean.Base;

public class CartListBill extends Base {

    private String item_id;
    private String num;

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
}
