/*
 * Lesson plan detail bean with ids, title, goal, scope, age bracket, grade, an optional-course
 * flag, process photos and observation items. Because it extends BaseBean, it can be filled
 * through the generic parseResult path. parseLessonPlan instead reads a fixed subset of keys by
 * hand. Ids here are strings, unlike CategoryItem's ints. process_photo and observation start as
 * null rather than empty lists.
 */
package com.jalmeza.android.parent.bean;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.bean.category.CategoryObservationItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LessonPlan extends BaseBean{
    /**
     * Read by parseLessonPlan with optString, so a missing key gives "".
     */
    private String lesson_plan_id;
    /**
     * 课程id
     */
    private String category_id;
    /**
     * 理论id
     */
    private String theory_id;
    /**
     * 主题
     */
    private String title;
    /**
     * 目标
     */
    private String target;
    /**
     * 范围
     */
    private String scope;
    /**
     * 月龄id
     */
    private String age_bracket_id;
    /**
     * 所属班级与年级
     */
    private String class_grade;
    /**
     * 月龄
     */
    private String age_bracket;
    /**
     * 年级
     */
    private String grade_name;
    /**
     * 课程详情说明
     */
    private List<String> process_photo;

    /**
     * 是否为选修课
     */
    private String is_optional;

    /**
     * parseLessonPlan never sets this. After that path it stays null until setObservation is
     * called.
     */
    private List<CategoryObservationItem> observation;

    public void setObservation(List<CategoryObservationItem> observation) {
        this.observation = observation;
    }

    public List<CategoryObservationItem> getObservation() {
        return observation;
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

    public String getTheory_id() {
        return theory_id;
    }

    public void setTheory_id(String theory_id) {
        this.theory_id = theory_id;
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

    public String getAge_bracket_id() {
        return age_bracket_id;
    }

    public void setAge_bracket_id(String age_bracket_id) {
        this.age_bracket_id = age_bracket_id;
    }

    public String getClass_grade() {
        return class_grade;
    }

    public void setClass_grade(String class_grade) {
        this.class_grade = class_grade;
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

    public List<String> getProcess_photo() {
        return process_photo;
    }

    public void setProcess_photo(List<String> process_photo) {
        this.process_photo = process_photo;
    }

    /**
     * object must not be null. Only lesson_plan_id, category_id, title, target, scope, is_optional
     * and process_photo are read. theory_id, age_bracket_id, class_grade, age_bracket, grade_name
     * and observation stay null.
     */
    public static LessonPlan parseLessonPlan(JSONObject object){
        LessonPlan plan =new LessonPlan();
        plan.setLesson_plan_id(object.optString("lesson_plan_id"));
        // Read as text, so a numeric category_id of 5 is stored as "5".
        plan.setCategory_id(object.optString("category_id"));
        plan.setTitle(object.optString("title"));
        plan.setTarget(object.optString("target"));
        plan.setScope(object.optString("scope"));
        plan.setIs_optional(object.optString("is_optional"));
        // A missing, non-array or empty process_photo leaves the field null, not empty, so callers
        // of getProcess_photo must check for null. A non-empty array's text is parsed by fastjson
        // into a List<String>.
        JSONArray detial=object.optJSONArray("process_photo");
        if (detial != null && detial.length() > 0)
            plan.setProcess_photo(JSON.parseArray(object.optString("process_photo"),String.class));
        return plan;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * 是否为选修课
     */
    public String getIs_optional() {
        return is_optional;
    }

    /**
     * 是否为选修课
     */
    public void setIs_optional(String is_optional) {
        this.is_optional = is_optional;
    }
}
