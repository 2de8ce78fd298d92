/*
 * Parses a response string into five integer counters taken from the result object: note, report,
 * recordset, critical_period and photos_sum. ret_code and ret_msg go to the inherited Entity
 * fields.
 */
package com.jalmeza.android.parent.bean.mybaby;

import com.jalmeza.android.parent.bean.Entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析转换成综合统计对象
 */
public class ChildStatistic extends Entity {

    /**
     * 纪录
     */
    private int note;

    /**
     * 评论
     */
    private int report;

    /**
     * 照片
     */
    private int recordset;

    /**
     * 敏感期
     */
    private int critical_period;

    /**
     * 照片总数
     */
    private int photos_sum;


    public int getNote() {
        return note;
    }

    public void setNote(int note) {
        this.note = note;
    }

    public int getReport() {
        return report;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public int getRecordset() {
        return recordset;
    }

    public void setRecordset(int recordset) {
        this.recordset = recordset;
    }

    public int getCritical_period() {
        return critical_period;
    }

    public void setCritical_period(int critical_period) {
        this.critical_period = critical_period;
    }

    /**
     * Json解析成综合统计bean
     */

    public static ChildStatistic parseChildStatistic(String in) {
        ChildStatistic childStatistic = new ChildStatistic();
        try {
            JSONObject jsonObject = new JSONObject(in);
            childStatistic.setRet_code(jsonObject.optInt("ret_code"));
            childStatistic.setRet_msg(jsonObject.optString("ret_msg"));
            JSONObject jo = jsonObject.optJSONObject("result");
            // Without a result object every counter keeps its default 0. A present object with a
            // missing key also yields 0 through optInt, so absence and a real zero look the same.
            if (jo != null) {
                // optInt truncates fractions and parses numeric strings, so 4.7 gives 4 and "12"
                // gives 12.
                childStatistic.setNote(jo.optInt("note"));
                childStatistic.setReport(jo.optInt("report"));
                childStatistic.setRecordset(jo.optInt("recordset"));
                childStatistic.setCritical_period(jo.optInt("critical_period"));
                childStatistic.setPhotos_sum(jo.optInt("photos_sum"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return childStatistic;
    }

    public int getPhotos_sum() {
        return photos_sum;
    }

    public void setPhotos_sum(int photos_sum) {
        this.photos_sum = photos_sum;
    }
}
