/*
 * Parses a payment-history response string into a list of PaymentOrder, together with the
 * envelope's ret_code and ret_msg and a statistics_time. Malformed JSON is caught and printed, and
 * the returned object then carries an empty list.
 */
package com.jalmeza.android.parent.bean.pay;

import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史消费
 */
public class PaymentOrderList extends Entity {
    //统计时间
    private long statistics_time;

    //历史记录列表
    private ArrayList<PaymentOrder> paymentOrderArrayList = new ArrayList<PaymentOrder>();

    public long getStatistics_time() {
        return statistics_time;
    }

    public void setStatistics_time(long statistics_time) {
        this.statistics_time = statistics_time;
    }

    public ArrayList<PaymentOrder> getPaymentOrderArrayList() {
        return paymentOrderArrayList;
    }

    public void setPaymentOrderArrayList(ArrayList<PaymentOrder> paymentOrderArrayList) {
        this.paymentOrderArrayList = paymentOrderArrayList;
    }

    public static  PaymentOrderList parsePaymentOrderList(String json) {
        PaymentOrderList paymentOrderList = new PaymentOrderList();
        ArrayList<PaymentOrder> paymentOrderArrayList = new ArrayList<PaymentOrder>();
        try {
            JSONObject jo = new JSONObject(json);
            paymentOrderList.setRet_code(jo.optInt("ret_code"));
            paymentOrderList.setRet_msg(jo.optString("ret_msg"));
            JSONObject jo_result = jo.optJSONObject("result");
            if (jo_result!=null) {
                // Read whenever result exists, even when data is missing; optLong gives 0 if it is
                // absent.
                paymentOrderList.setStatistics_time(jo_result.optLong("statistics_time"));
                JSONArray ja_data = jo_result.optJSONArray("data");
                if (ja_data!=null&&ja_data.length()>0) {
                    for (int i = 0; i < ja_data.length(); i++) {
                        // A non-object element reaches parsePaymentOrder as null and raises a
                        // NullPointerException, which the JSONException handler lets through.
                        paymentOrderArrayList.add(PaymentOrder.parsePaymentOrder(ja_data.optJSONObject(i)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set outside the try, so the list is non-null on every normal return.
        paymentOrderList.setPaymentOrderArrayList(paymentOrderArrayList);
        return paymentOrderList;
    }
}
