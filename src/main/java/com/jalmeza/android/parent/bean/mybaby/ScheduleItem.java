/*
 * Parses a response into a list of ScheduleItem entries, one per element of the "result" array,
 * each pairing plan fields with child fields. parseScheduleItemList accepts the array only when
 * the top-level ret_code matches JSONUtil.RET_CODE_SUCCESS. It reads the plan fields straight from
 * each element and the child fields from that element's nested "child_info" object. The method
 * returns a list, possibly empty, and never passes a JSONException to the caller.
 */
package com.jalmeza.android.parent.bean.mybaby;

import android.text.TextUtils;

import com.jalmeza.android.parent.bean.Base;
import com.jalmeza.android.parent.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宝宝的日程安排
 */
public class ScheduleItem extends Base {
    /**
     * This field and the five below it are filled only from the nested "child_info" object and
     * stay null when that object is absent.
     */
    private String child_id;                         //宝宝id
    private String name;                             //宝宝名字
    private String english_name;                 //英文名
    private String nickname;                    //昵称
    private String head;                             //头像
    private String class_id;                        //班级id
    /**
     * This field and all those below it are read directly from each "result" element.
     */
    private String lesson_plan_id;             //计划id
    private String category_id;                 //发展领域id
    private String title;                             //主题
    private String target;                         //目标
    private String has_observation;         //是否有观察
    private String is_optional;                //是否为可选
    private String age_bracket; //年龄段
    private String grade_name;        //年级
    private int standard_num;   //应有动作总数
    private int observation_num;//已有动作总数
    private String is_show;     //是否已示范

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getLesson_plan_id() {
        return lesson_plan_id;
    }

    public void setLesson_plan_id(String lesson_plan_id) {
        this.lesson_plan_id = lesson_plan_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getHas_observation() {
        return has_observation;
    }

    public void setHas_observation(String has_observation) {
        this.has_observation = has_observation;
    }

    public String getIs_optional() {
        return is_optional;
    }

    public void setIs_optional(String is_optional) {
        this.is_optional = is_optional;
    }

    public String getAge_bracket() {
        return age_bracket;
    }

    public void setAge_bracket(String age_bracket) {
        this.age_bracket = age_bracket;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public int getStandard_num() {
        return standard_num;
    }

    public void setStandard_num(int standard_num) {
        this.standard_num = standard_num;
    }

    public int getObservation_num() {
        return observation_num;
    }

    public void setObservation_num(int observation_num) {
        this.observation_num = observation_num;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    /**
     * Takes the whole response text. Invalid JSON, a ret_code other than the success value, or a
     * missing or empty "result" array all produce an empty list rather than null. The
     * JSONException is printed and swallowed.
     */
    public static List<ScheduleItem> parseScheduleItemList(String json) {
        List<ScheduleItem> scheduleItems = new ArrayList<ScheduleItem>();
        try {
            JSONObject jobj = new JSONObject(json);
            // ret_code is compared as text because optString converts a numeric value to its
            // string form. The check therefore matches whether the server sends the code as a JSON
            // number or as a string equal to String.valueOf of the constant.
            if (TextUtils.equals(jobj.optString("ret_code"), String.valueOf(JSONUtil.RET_CODE_SUCCESS))) {
                JSONArray jsonArray = jobj.optJSONArray("result");
                // Items are appended in array order, so the returned list has as many entries as
                // the array has elements.
                if (jsonArray != null && jsonArray.length() != 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jobj_schedule_item = jsonArray.optJSONObject(j);
                        ScheduleItem scheduleItem = new ScheduleItem();
                        // String fields use optString, which yields an empty string for a missing
                        // key, so an absent title or target shows up as "" rather than null.
                        scheduleItem.setLesson_plan_id(jobj_schedule_item.optString("lesson_plan_id"));
                        scheduleItem.setCategory_id(jobj_schedule_item.optString("category_id"));
                        scheduleItem.setTitle(jobj_schedule_item.optString("title"));
                        scheduleItem.setTarget(jobj_schedule_item.optString("target"));
                        scheduleItem.setHas_observation(jobj_schedule_item.optString("has_observation"));
                        scheduleItem.setIs_optional(jobj_schedule_item.optString("is_optional"));
                        scheduleItem.setAge_bracket(jobj_schedule_item.optString("age_bracket"));
                        scheduleItem.setGrade_name(jobj_schedule_item.optString("grade_name"));
                        // Counts are read with optInt and default to 0 when missing or
                        // non-numeric, so an item without counts looks the same as one whose
                        // counts are zero.
                        scheduleItem.setStandard_num(jobj_schedule_item.optInt("standard_num"));
                        scheduleItem.setObservation_num(jobj_schedule_item.optInt("observation_num"));
                        scheduleItem.setIs_show(jobj_schedule_item.optString("is_show"));
                        // child_info is optional. When it is missing or not an object,
                        // optJSONObject returns null and the item keeps its plan data with null
                        // child fields, and it is still added to the list.
                        JSONObject jsonObj_child = jobj_schedule_item.optJSONObject("child_info");
                        if (jsonObj_child != null) {
                            scheduleItem.setChild_id(jsonObj_child.optString("child_id"));
                            scheduleItem.setName(jsonObj_child.optString("name"));
                            scheduleItem.setEnglish_name(jsonObj_child.optString("english_name"));
                            scheduleItem.setNickname(jsonObj_child.optString("nickname"));
                            scheduleItem.setHead(jsonObj_child.optString("head"));
                            scheduleItem.setClass_id(jsonObj_child.optString("class_id"));
                        }
                        scheduleItems.add(scheduleItem);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return scheduleItems;
    }

}
