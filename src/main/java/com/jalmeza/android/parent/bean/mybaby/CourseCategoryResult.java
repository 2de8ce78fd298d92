/*
 * Parses a course catalogue response into two lists split by level: entries whose floor is "1" go
 * to the first list and entries whose floor is "2" go to the second. Each array element is parsed
 * by CourseCategory.parseCourseCategory, and ret_code and ret_msg fill the inherited Entity
 * fields.
 */
package com.jalmeza.android.parent.bean.mybaby;

import android.text.TextUtils;

import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程目录两级列表数据封装
 */
public class CourseCategoryResult extends Entity {

    /**
     * 展示第一层数据的列表
     */
    private List<CourseCategory> floorOneCategorys = new ArrayList<>();

    /**
     * 展示第二层数据的列表
     */
    private List<CourseCategory> floorTwoCategorys = new ArrayList<>();

    public List<CourseCategory> getFloorOneCategorys() {
        return floorOneCategorys;
    }

    public void setFloorOneCategorys(List<CourseCategory> floorOneCategorys) {
        this.floorOneCategorys = floorOneCategorys;
    }

    public List<CourseCategory> getFloorTwoCategorys() {
        return floorTwoCategorys;
    }

    public void setFloorTwoCategorys(List<CourseCategory> floorTwoCategorys) {
        this.floorTwoCategorys = floorTwoCategorys;
    }


    /**
     * 解析课程目录，按层级分到第一层和第二层列表
     */
    public static CourseCategoryResult parseCourseCategoryResult (String in) {
        CourseCategoryResult courseCategoryResult = new CourseCategoryResult();
        try {
            JSONObject jsonObject = new JSONObject(in);
            courseCategoryResult.setRet_code(jsonObject.optInt("ret_code"));
            courseCategoryResult.setRet_msg(jsonObject.optString("ret_msg"));
            JSONArray result = jsonObject.optJSONArray("result");
            // Both lists start empty in the field initialisers, so a missing or empty result array
            // leaves empty lists rather than null.
            if (result != null && result.length() > 0) {
                List<CourseCategory> floorOneCategorys = new ArrayList<>();
                List<CourseCategory> floorTwoCategorys = new ArrayList<>();
                CourseCategory courseCategory = null;
                for (int i = 0; i < result.length(); i++) {
                    courseCategory =CourseCategory.parseCourseCategory(result.optJSONObject(i));
                    // TextUtils.equals compares the floor string exactly and accepts null, so an
                    // entry with floor "3", " 1" or no floor lands in neither list and is dropped.
                    // For floors ["1","2","1"], the first list gets elements 0 and 2 and the
                    // second gets element 1, in array order.
                    if (TextUtils.equals("1", courseCategory.getFloor())) {
                        floorOneCategorys.add(courseCategory);
                    } else if (TextUtils.equals("2", courseCategory.getFloor())) {
                        floorTwoCategorys.add(courseCategory);
                    }
                }
                courseCategoryResult.setFloorOneCategorys(floorOneCategorys);
                courseCategoryResult.setFloorTwoCategorys(floorTwoCategorys);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return courseCategoryResult;
    }
}
