/*
 * Holds a course category's id, name and floor as strings, and offers a static parser that copies
 * those three keys from an org.json object.
 */
package com.jalmeza.android.parent.bean.mybaby;

import com.jalmeza.android.parent.bean.Base;

import org.json.JSONObject;

public class CourseCategory extends Base {

    private String course_category_id;
    private String name;
    private String floor;

    public String getCourse_category_id() {
        return course_category_id;
    }

    public void setCourse_category_id(String course_category_id) {
        this.course_category_id = course_category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public static CourseCategory parseCourseCategory(JSONObject jo) {
        CourseCategory bean = new CourseCategory();
        // optString yields an empty string for absent keys, so each field is non-null after
        // parsing; floor stays text even when the JSON holds a number.
        bean.setCourse_category_id(jo.optString("course_category_id"));
        bean.setName(jo.optString("name"));
        bean.setFloor(jo.optString("floor"));
        return bean;
    }
}
