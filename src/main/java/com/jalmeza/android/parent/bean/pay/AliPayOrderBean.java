/*
 * Carries the payment parameters and bill id returned for an order, read from a JSON object into a
 * new instance.
 */
package com.jalmeza.android.parent.bean.pay;

import com.jalmeza.android.parent.bean.Entity;

import org.json.JSONObject;

public class AliPayOrderBean extends Entity
{
    private String pay_params;
    private String bill_id;

    public String getPay_params()
    {
        return pay_params;
    }

    public void setPay_params(final String pay_params)
    {
        this.pay_params = pay_params;
    }

    public String getBill_id()
    {
        return bill_id;
    }

    public void setBill_id(final String bill_id)
    {
        this.bill_id = bill_id;
    }

    /**
     * Returns a fresh bean rather than filling this one. A null input defers to the base class.
     * Absent keys become empty strings through optString, never null.
     */
    public Entity parseResult(final JSONObject jo) throws Exception
    {
        if (null == jo) return super.parseResult(jo);
        AliPayOrderBean aliPayOrderBean = new AliPayOrderBean();
        aliPayOrderBean.setPay_params(jo.optString("pay_params"));
        aliPayOrderBean.setBill_id(jo.optString("bill_id"));
        return aliPayOrderBean;
    }

    public String toString()
    {
        return "AliPayOrderBean{" +
                "pay_params='" + pay_params + '\'' +
                ", bill_id='" + bill_id + '\'' +
                '}';
    }
}
