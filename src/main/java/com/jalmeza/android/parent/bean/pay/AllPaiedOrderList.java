/*
 * Parses a whole paid-order response string into a return code, a message, a statistics time and a
 * list of paid bills. Each bill is handed to AllPaiedListItemBean.parseItemBean. Parsing never
 * throws to the caller: errors are printed, and the bean is returned as filled so far.
 */
package com.jalmeza.android.parent.bean.pay;

import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllPaiedOrderList extends Entity
{
    private long statistics_time;
    private List<AllPaiedListItemBean> allPaiedOrderArrayList;

    /**
     * Starts with an empty list, so a response without a result object still yields a usable list.
     */
    public AllPaiedOrderList()
    {
        allPaiedOrderArrayList = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "AllPaiedOrderList{" +
                "statistics_time=" + statistics_time +
                ", paymentOrderArrayList=" + allPaiedOrderArrayList +
                '}';
    }

    public long getStatistics_time()
    {
        return statistics_time;
    }

    public void setStatistics_time(final long statistics_time)
    {
        this.statistics_time = statistics_time;
    }

    public List<AllPaiedListItemBean> getAllPaiedOrderArrayList()
    {
        return allPaiedOrderArrayList;
    }

    public void setAllPaiedOrderArrayList(final List<AllPaiedListItemBean> allPaiedOrderArrayList)
    {
        this.allPaiedOrderArrayList = allPaiedOrderArrayList;
    }

    /**
     * Invalid JSON text leaves the bean as constructed, with an empty list. If a bill throws
     * mid-loop, the bills parsed so far are dropped, because the local list is only set after the
     * loop; statistics_time is already set by then.
     */
    public static AllPaiedOrderList parseAllPaiedOrderList(final String string)
    {
        AllPaiedOrderList bean = new AllPaiedOrderList();
        try
        {
            //parse result
            JSONObject jo = new JSONObject(string);
            bean.setRet_code(jo.optInt("ret_code"));
            bean.setRet_msg(jo.optString("ret_msg"));

            //parse result entity
            JSONObject jsonObject = jo.optJSONObject("result");
            if (null != jsonObject)
            {
                bean.setStatistics_time(jsonObject.optLong("statistics_time"));
                JSONArray ja = jsonObject.optJSONArray("data");
                List<AllPaiedListItemBean> allPaiedOrderArrayList = new ArrayList<AllPaiedListItemBean>();
                if (null != ja)
                {
                    int size = ja.length();
                    for (int i = 0; i < size; i++)
                    {
                        // A non-object element passes null to parseItemBean and produces a bean
                        // with default fields, rather than being skipped.
                        allPaiedOrderArrayList.add(AllPaiedListItemBean.parseItemBean(ja.optJSONObject(i)));
                    }
                }
                bean.setAllPaiedOrderArrayList(allPaiedOrderArrayList);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return bean;
    }
}
