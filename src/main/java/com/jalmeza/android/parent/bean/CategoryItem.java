/*
 * Serializable record for one lesson plan entry in a category list, with ids, title, goal, grade,
 * age bracket, class and optional-course flag. parseCategoryItem builds it field by field from an
 * org.json object. The opt getters turn any missing key into "" for strings and 0 for ints, so a
 * parsed item holds no null strings from those keys. The two lists start empty. Only process_photo
 * is ever filled by the parser; tags keeps its empty default unless setTags is called.
 */
package com.jalmeza.android.parent.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryItem  extends Base{
    /**
     * Kept as text, while category_id and theory_id here are ints.
     */
    private String lesson_plan_id;
    /**
     * 课程分类
     */
    private int category_id;
    /**
     * 理论
     */
    private int theory_id;
    /**
     * 主题
     */
    private String title;
    /**
     * 目标
     */
    private String target;
    /**
     * 年级
     */
    private String grade;
    /**
     * 是否有观察
     */
    private String has_observation;
    /**
     * 月龄
     */
    private String age_bracket;
    /**
     * 月龄id
     */
    private String age_bracket_id;
    /**
     * 所属班级与年级
     */
    private String class_grade;
    /**
     * 标签
     */
    private List<String> tags = new ArrayList<String>();
    /**
     * Stays the empty list unless the JSON holds a non-empty process_photo array, so readers do
     * not get null after parsing unless a setter passed null.
     */
    private List<String> process_photo = new ArrayList<String>();
    /**
     * 是否为选修课
     */
    private String is_optional;

    public String getHas_observation() {
        return has_observation;
    }

    public void setHas_observation(String has_observation) {
        this.has_observation = has_observation;
    }

    public String getAge_bracket() {
        return age_bracket;
    }

    public void setAge_bracket(String age_bracket) {
        this.age_bracket = age_bracket;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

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

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getTheory_id() {
        return theory_id;
    }

    public void setTheory_id(int theory_id) {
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
    /**
     * object must not be null, since every line calls an opt method on it. Example: a JSON with no
     * "theory_id" key leaves theory_id at 0, and a missing "title" gives "".
     */
    public static CategoryItem parseCategoryItem(JSONObject object){
        CategoryItem item=new CategoryItem();
        item.setLesson_plan_id(object.optString("lesson_plan_id"));
        item.setCategory_id(object.optInt("category_id"));
        item.setTheory_id(object.optInt("theory_id"));
        item.setTitle(object.optString("title"));
        item.setTarget(object.optString("target"));
        // The grade comes from the "grade_name" key, not from "grade".
        item.setGrade(object.optString("grade_name"));
        item.setHas_observation(object.optString("has_observation"));
        item.setAge_bracket(object.optString("age_bracket"));
        item.setAge_bracket_id(object.optString("age_bracket_id"));
        item.setClass_grade(object.optString("class_grade"));
        item.setIs_optional(object.optString("is_optional"));
        // optJSONArray gives null for a missing key or a non-array value, and an empty array is
        // skipped as well, so in those cases the default empty list stays. Otherwise the array's
        // text is read again with optString and fastjson turns it into a List<String>. For
        // example, ["a.jpg","b.jpg"] becomes a two-item list.
        JSONArray detial=object.optJSONArray("process_photo");
        if (detial != null && detial.length() > 0)
            item.setProcess_photo(JSON.parseArray(object.optString("process_photo"),String.class));
        return item;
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
}
