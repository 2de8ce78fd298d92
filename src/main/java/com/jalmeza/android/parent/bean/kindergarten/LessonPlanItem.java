/*
 * Parses a lesson-plan list response whose status is carried in method and desc; the inherited
 * ret_code fields are not set here. parseResult reads both values from the given object and, when
 * data is a JSON array, lets fastjson bind each element to the nested Data bean. The result is a
 * new LessonPlanItem, and the instance it is called on is left unchanged.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.bean.Base;
import com.jalmeza.android.parent.bean.Entity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LessonPlanItem extends Entity {


    /**
     * 接口接口返回结果
     */
    private int method;

    /**
     * 错误提示
     */
    private String desc;

    /**
     * 结果集
     */
    private List<Data> datas;

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<Data> getDatas() {
        return datas;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }


    /**
     * 解析结果集
     */
    @Override
    public Entity parseResult(JSONObject jsonObject) throws Exception {
        LessonPlanItem lessonPlanItem = new LessonPlanItem();
        // A missing or non-numeric method falls back to Integer.MAX_VALUE, so absence shows up as
        // 2147483647 rather than 0; a numeric string such as "3" still yields 3.
        lessonPlanItem.setMethod(jsonObject.optInt("method", Integer.MAX_VALUE));
        lessonPlanItem.setDesc(jsonObject.optString("desc"));
        // If data is absent or not an array, datas stays null; an empty array gives an empty list.
        JSONArray array = jsonObject.optJSONArray("data");
        if (array != null) {
            lessonPlanItem.setDatas(JSON.parseArray(array.toString(), Data.class));
        }
        return lessonPlanItem;
    }


    /**
     * 结果集实体
     */
    public static class Data extends Base {
        /**
         * Node_Config_Survey_LessonOfMninePlan表的主键ID
         */
        private String lesson_plan_id;

        /**
         * Node_Config_Survey_LessonOfMninePlan表的标题
         */
        private String title;

        /**
         * 素材资源ID
         */
        private String plan_resource_id;

        /**
         * Node_Config_Basedatatype表的分类名称
         */
        private String category_name;

        /**
         * 方式：（扩展自定义） 新增Node_Config_Survey_LessonOfMninePlan表的方式Name
         * 值为：Title 表示标题显示模式 值为：Picture 表示图文模式显示
         */
        private String method;

        /**
         * 缺项名称（扩展自定义）
         */
        private String flaw_name;

        /**
         * 课程图片（扩展自定义）
         */
        private List<String> process_photo;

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

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getPlan_resource_id() {
            return plan_resource_id;
        }

        public void setPlan_resource_id(String plan_resource_id) {
            this.plan_resource_id = plan_resource_id;
        }

        /**
         * Distinct from the outer int method: this one is a String, and fastjson fills each from
         * its own level of the JSON.
         */
        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getFlaw_name() {
            return flaw_name;
        }

        public void setFlaw_name(String flaw_name) {
            this.flaw_name = flaw_name;
        }

        /**
         * process_photo stays null when the element has no such key, so check it before iterating.
         */
        public List<String> getProcess_photo() {
            return process_photo;
        }

        public void setProcess_photo(List<String> process_photo) {
            this.process_photo = process_photo;
        }
    }
}
