/*
 * Holds the detail of one lesson plan as plain string fields plus three lists, and builds it from
 * a JSON object. parseCategoryDetailResult reads the scalar fields with optString and hands each
 * non-empty array to fastjson, which maps its elements to String, CategoryDetailItem or
 * CategoryDetailsCategoryItem. The lists start as empty ArrayLists, so an absent or empty array
 * leaves an empty list rather than null.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.bean.Base;
import com.jalmeza.android.parent.bean.category.CategoryDetailsCategoryItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryDetailResult extends Base {
    private String lesson_plan_id; // 教案ID
    private String title; // 标题
    private List<String> process_photo = new ArrayList<>(); // 图片
    private String category_id;
    private String theory_id; // 知识点ID
    private String age_bracket; // 建议年龄
    private String grade; // 适用班级
    private String author; // 教案作者

    /**
     * These two lists have no access modifier, so they are package-private; the setters replace
     * them wholesale rather than appending.
     */
    List<CategoryDetailItem> content = new ArrayList<>();
    List<CategoryDetailsCategoryItem> category = new ArrayList<>();

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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

    public List<String> getProcess_photo() {
        return process_photo;
    }

    public void setProcess_photo(List<String> process_photo) {
        this.process_photo = process_photo;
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

    public String getAge_bracket() {
        return age_bracket;
    }

    public void setAge_bracket(String age_bracket) {
        this.age_bracket = age_bracket;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public List<CategoryDetailItem> getContent() {
        return content;
    }

    public void setContent(List<CategoryDetailItem> content) {
        this.content = content;
    }

    /**
     * Expects a non-null object, which CategoryDetailList passes only after its own null check.
     * String fields absent from the JSON come back from optString as empty strings rather than
     * null.
     */
    public static CategoryDetailResult parseCategoryDetailResult(JSONObject jsonObject) {
        CategoryDetailResult result = new CategoryDetailResult();
        result.setLesson_plan_id(jsonObject.optString("lesson_plan_id"));
        result.setTitle(jsonObject.optString("title"));
        result.setCategory_id(jsonObject.optString("category_id"));
        result.setTheory_id(jsonObject.optString("theory_id"));

        // The array is fetched only to test presence and length; fastjson then reparses the same
        // value from its string form. For ["a.jpg","b.jpg"] the list gets two strings; for [] or a
        // non-array value the initial empty list stays.
        JSONArray jsonArray = jsonObject.optJSONArray("process_photo");
        if (jsonArray != null && jsonArray.length() > 0) {
            result.setProcess_photo(JSON.parseArray(jsonObject.optString("process_photo"), String.class));
        }

        result.setAge_bracket(jsonObject.optString("age_bracket"));
        result.setGrade(jsonObject.optString("grade"));
        result.setAuthor(jsonObject.optString("author"));

        // Same guard for content: fastjson binds each element's keys to CategoryDetailItem
        // properties of the same name.
        jsonArray = jsonObject.optJSONArray("content");
        if (jsonArray != null && jsonArray.length() > 0) {
            result.setContent(JSON.parseArray(jsonObject.optString("content"), CategoryDetailItem.class));
        }

        // Errors thrown by fastjson are unchecked and are caught neither here nor by the org.json
        // catch in CategoryDetailList, so they reach the caller.
        jsonArray = jsonObject.optJSONArray("category");
        if (jsonArray != null && jsonArray.length() > 0) {
            result.setCategory(JSON.parseArray(jsonObject.optString("category"), CategoryDetailsCategoryItem.class));
        }

        return result;
    }

    public List<CategoryDetailsCategoryItem> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryDetailsCategoryItem> category) {
        this.category = category;
    }
}
