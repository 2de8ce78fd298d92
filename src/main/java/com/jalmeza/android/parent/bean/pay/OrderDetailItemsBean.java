/*
 * Holds one item line of an order detail with the same four string fields as BillDetailItemsBean.
 * It rebuilds itself from a JSON object through fastjson.
 */
package com.jalmeza.android.parent.bean.pay;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.bean.Entity;

import org.json.JSONObject;

public class OrderDetailItemsBean extends Entity
{
    private String item_id;
    private String item_name;
    private String num;
    private String actual_amount;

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

    public String getActual_amount()
    {
        return actual_amount;
    }

    public void setActual_amount(final String actual_amount)
    {
        this.actual_amount = actual_amount;
    }

    @Override
    public String toString() {
        return "OrderDetailItemsBean{" +
                "item_id='" + item_id + '\'' +
                ", item_name='" + item_name + '\'' +
                ", num='" + num + '\'' +
                ", actual_amount='" + actual_amount + '\'' +
                '}';
    }

    @Override
    public Entity parseResult(final JSONObject jo) throws Exception
    {
        if (null == jo) return super.parseResult(jo);
        // Serializes the object back to text and lets fastjson bind it to a new
        // OrderDetailItemsBean, so the caller must use the return value. Keys absent from the JSON
        // leave their fields null, and a null object goes to the base parser.
        return JSON.parseObject(jo.toString(), OrderDetailItemsBean.class);
    }
}
