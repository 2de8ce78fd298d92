/*
 * Holds one chart entry for a course category: its id and name, an integer percentage and a start
 * and end time, filled from a JSON object by the static parser below.
 */
package com.jalmeza.android.parent.bean.chart;

import com.jalmeza.android.parent.bean.Base;

import org.json.JSONObject;

public class Activity extends Base {

    private String course_category_id;
    private String course_category_name;
    private int percentum;
    private long start_time;
    private long end_time;

    public String getCourse_category_id() {
        return course_category_id;
    }

    public void setCourse_category_id(String course_category_id) {
        this.course_category_id = course_category_id;
    }

    public String getCourse_category_name() {
        return course_category_name;
    }

    public void setCourse_category_name(String course_category_name) {
        this.course_category_name = course_category_name;
    }

    public int getPercentum() {
        return percentum;
    }

    public void setPercentum(int percentum) {
        this.percentum = percentum;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Builds a new bean from jo with the opt getters, so a missing key gives an empty string or 0
     * instead of throwing. For example {"percentum":"85"} sets percentum to 85, because optInt
     * converts numeric strings, while start_time and end_time stay 0 when they are absent.
     */
    public static Activity parsentActivity(JSONObject jo) {
        Activity bean = new Activity();
        bean.setCourse_category_id(jo.optString("course_category_id"));
        bean.setCourse_category_name(jo.optString("course_category_name"));
        bean.setPercentum(jo.optInt("percentum"));
        bean.setStart_time(jo.optLong("start_time"));
        bean.setEnd_time(jo.optLong("end_time"));
        return bean;
    }
}
