/*
 * Turns a JSON response string into one plan-card detail. The response's ret_code and the fields
 * of its "result" object are copied into this bean through its setters. parsePlanCardDetail is the
 * only entry point that fills it from JSON, and it always hands back an instance, even when
 * parsing fails partway. The observation list starts as an empty ArrayList, so callers see an
 * empty list rather than null unless setObservation is given null.
 */
package com.jalmeza.android.parent.bean;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.bean.category.CategoryObservationItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanCardDetail extends Entity {

    /*教学轨迹明细*/
    private List<CategoryObservationItem> observation = new ArrayList<>();

    public String getLesson_plan_id() {
        return lesson_plan_id;
    }

    public void setLesson_plan_id(String lesson_plan_id) {
        this.lesson_plan_id = lesson_plan_id;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getShow_teacher() {
        return show_teacher;
    }

    public void setShow_teacher(String show_teacher) {
        this.show_teacher = show_teacher;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getPublish_teacher() {
        return publish_teacher;
    }

    public void setPublish_teacher(String publish_teacher) {
        this.publish_teacher = publish_teacher;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public List<CategoryObservationItem> getObservation() {
        return observation;
    }

    public void setObservation(List<CategoryObservationItem> observation) {
        this.observation = observation;
    }

    /*计划的id*/
    private String lesson_plan_id;
    /*状态*/
    private String is_show;
    /*展示教师*/
    private String show_teacher;
    /*展示教师id*/
    private String show_teacher_id;
    /*展示时间*/
    private String show_time;
    /*发布教师*/
    private String publish_teacher;
    /*发布时间*/
    private String publish_time;

    /**
     * Builds the bean step by step. A missing "result" object or a malformed string still yields a
     * bean, so callers must check ret_code or the fields instead of testing for null.
     */
    public static PlanCardDetail parsePlanCardDetail(String respStr){
        PlanCardDetail bean = new PlanCardDetail();
        try {
            JSONObject jsonObject = new JSONObject(respStr);
            // optInt gives 0 when ret_code is absent or not numeric, so a missing code reads as 0.
            bean.setRet_code(jsonObject.optInt("ret_code"));
            JSONObject resultObj = jsonObject.optJSONObject("result");
            // Without a "result" object only ret_code is set, the String fields stay null and
            // is_standard stays 0.
            if (resultObj != null) {
                // optString returns an empty string for a missing key, so after a successful parse
                // these fields are "" rather than null.
                bean.setLesson_plan_id(resultObj.optString("lesson_plan_id"));
                bean.setIs_show(resultObj.optString("is_show"));
                bean.setShow_teacher(resultObj.optString("show_teacher"));
                bean.setShow_teacher_id(resultObj.optString("show_teacher_id"));
                bean.setShow_time(resultObj.optString("show_time"));
                bean.setPublish_teacher(resultObj.optString("publish_teacher"));
                bean.setPublish_time(resultObj.optString("publish_time"));
                // A missing or non-numeric is_standard becomes 0, the same as its field default.
                bean.setIs_standard(resultObj.optInt("is_standard"));
                JSONArray array = resultObj.optJSONArray("observation");
                // The array is checked with org.json, but the items are built by fastjson from the
                // array's text form. An absent or empty array keeps the initial empty list.
                if (array != null && array.length() > 0) {
                    bean.setObservation(JSON.parseArray(resultObj.optString("observation"), CategoryObservationItem.class));
                }
            }
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the bean is returned with whatever was
            // set before the failure.
            e.printStackTrace();
        }
        return bean;
    }

    public void setIs_standard(int is_standard) {
        this.is_standard = is_standard;
    }

    public int getIs_standard() {
        return is_standard;
    }

    /*
    * 是否标准
    * */
    private int is_standard;
    /*展示教师id*/
    public String getShow_teacher_id() {
        return show_teacher_id;
    }
    public void setShow_teacher_id(String show_teacher_id) {
        this.show_teacher_id = show_teacher_id;
    }

}
