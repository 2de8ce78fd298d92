/*
 * Parses an owing-orders response string into a list of OwingOrder, together with the envelope's
 * ret_code and ret_msg, a statistics_time and a tips text. Malformed JSON is caught and printed,
 * and the method still returns an object, then holding an empty list.
 */
package com.jalmeza.android.parent.bean.pay;

import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OwingOrderList extends Entity{

    //统计时间
    private long statistics_time;
    //tips
    private String tips;


    //历史记录列表
    private ArrayList<OwingOrder> owingOrderArrayList = new ArrayList<OwingOrder>();

    public long getStatistics_time() {
        return statistics_time;
    }

    public void setStatistics_time(long statistics_time) {
        this.statistics_time = statistics_time;
    }


    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }

    public ArrayList<OwingOrder> getOwingOrderArrayList() {
        return owingOrderArrayList;
    }

    public void setOwingOrderArrayList(ArrayList<OwingOrder> owingOrderArrayList) {
        this.owingOrderArrayList = owingOrderArrayList;
    }

    public static OwingOrderList parseOwingOrderList(String json) {
        OwingOrderList owingOrderList = new OwingOrderList();
        ArrayList<OwingOrder> owingOrderArrayList = new ArrayList<OwingOrder>();
        try {
            JSONObject jo = new JSONObject(json);
            owingOrderList.setRet_code(jo.optInt("ret_code"));
            owingOrderList.setRet_msg(jo.optString("ret_msg"));
            JSONObject jo_result = jo.optJSONObject("result");
            // statistics_time and tips are read only when result holds a data array. A result
            // without data leaves them at 0 and null.
            if (jo_result!=null&&jo_result.optJSONArray("data")!=null) {
                owingOrderList.setStatistics_time(jo_result.optLong("statistics_time"));
                owingOrderList.setTips(jo_result.optString("tips"));
                JSONArray ja_data = jo_result.optJSONArray("data");
                for (int i = 0; i < ja_data.length(); i++) {
                    // optJSONObject gives null for a non-object element. parseOwingOrder then
                    // throws NullPointerException, which the JSONException handler does not catch.
                    owingOrderArrayList.add(OwingOrder.parseOwingOrder(ja_data.optJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try and also after a caught exception, so the list on any returned object
        // is never null.
        owingOrderList.setOwingOrderArrayList(owingOrderArrayList);
        return owingOrderList;
    }
}
