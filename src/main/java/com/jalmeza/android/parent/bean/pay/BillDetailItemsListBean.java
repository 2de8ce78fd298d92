/*
 * Holds one order line of a bill detail, carrying a payable amount and a month order id where the
 * item beans have an actual amount. It rebuilds itself from a JSON object through fastjson.
 */
package com.jalmeza.android.parent.bean.pay;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.bean.Entity;

import org.json.JSONObject;

public class BillDetailItemsListBean extends Entity
{

    private String item_id;
    private String item_name;
    private String num;
    /**
     * Kept as text like every other field here. The key is payable_amount, not actual_amount as in
     * BillDetailItemsBean, so the two line beans cannot be read interchangeably.
     */
    private String payable_amount;
    private String month_order_id;

    @Override
    public Entity parseResult(final JSONObject jo) throws Exception
    {
        if (null == jo) return super.parseResult(jo);
        // Returns a new instance bound from the object's JSON text, not this one, so callers must
        // use the return value. A null object goes to the base parser.
        return JSON.parseObject(jo.toString(), BillDetailItemsListBean.class);
    }

    public String getItem_id()
    {
        return item_id;
    }

    public void setItem_id(final String item_id)
    {
        this.item_id = item_id;
    }

    public String getItem_name()
    {
        return item_name;
    }

    public void setItem_name(final String item_name)
    {
        this.item_name = item_name;
    }

    public String getNum()
    {
        return num;
    }

    public void setNum(final String num)
    {
        this.num = num;
    }

    @Override
    public String toString() {
        return "BillDetailItemsListBean{" +
                "item_id='" + item_id + '\'' +
                ", item_name='" + item_name + '\'' +
                ", num='" + num + '\'' +
                ", payable_amount='" + payable_amount + '\'' +
                ", month_order_id='" + month_order_id + '\'' +
                '}';
    }

    public String getPayable_amount()
    {
        return payable_amount;
    }

    public void setPayable_amount(final String payable_amount)
    {
        this.payable_amount = payable_amount;
    }

    public String getMonth_order_id()
    {
        return month_order_id;
    }

    public void setMonth_order_id(final String month_order_id)
    {
        this.month_order_id = month_order_id;
    }
}
