/*
 * Holds one recommended lesson: its id, title, target, age bracket and a photo list, built from a
 * JSON object by parseBabyRecommendation. ChildInfo calls the parser for each entry of its
 * recommendation array.
 */
package com.jalmeza.android.parent.bean.mybaby;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.bean.Base;

import java.util.List;

import org.json.JSONObject;

/**
 * Json解析成推荐课程
 */
public class BabyRecommendation extends Base {

    /**
     * 过程图片
     */
    private List<String> process_photo;

    /**
     * 课程ID
     */
    private String lesson_plan_id;

    /**
     * 课程标题
     */
    private String title;

    /**
     * 课程目标
     */
    private String target;

    /**
     * 适用班级
     */
    private String age_bracket;

    public List<String> getProcess_photo() {
        return process_photo;
    }

    public void setProcess_photo(List<String> process_photo) {
        this.process_photo = process_photo;
    }

    public String getLesson_plan_id() {
        return lesson_plan_id;
    }

    public void setLesson_plan_id(String lesson_plan_id) {
        this.lesson_plan_id = lesson_plan_id;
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

    public String getAge_bracket() {
        return age_bracket;
    }

    public void setAge_bracket(String age_bracket) {
        this.age_bracket = age_bracket;
    }

    /**
     * Json解析成推荐课程bean
     */

    public static BabyRecommendation parseBabyRecommendation(JSONObject jsonObject) {
        BabyRecommendation babyRecommendation = new BabyRecommendation();
        babyRecommendation.setLesson_plan_id(jsonObject.optString("lesson_plan_id"));
        babyRecommendation.setTitle(jsonObject.optString("title"));
        babyRecommendation.setTarget(jsonObject.optString("target"));
        babyRecommendation.setAge_bracket(jsonObject.optString("age_bracket"));
        // Only the photo array goes through fastjson, serialised back to text first. When the key
        // is missing or not an array, process_photo stays null, unlike CategoryDetailResult, where
        // it defaults to an empty list; an empty array [] gives an empty list.
        if (jsonObject.optJSONArray("process_photo") != null) {
            babyRecommendation.setProcess_photo(JSON.parseArray(jsonObject.optJSONArray("process_photo").toString(), String.class));
        }
        return babyRecommendation;
    }

}
