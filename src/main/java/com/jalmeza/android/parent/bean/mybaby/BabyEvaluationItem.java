/*
 * Holds one evaluation as an add_time string plus a nested Body with name, category_name,
 * new_score and a list of lesson_plan strings. The static parser fills it from an org.json object:
 * it reads the top level, then builds a Body only when a body object is present.
 */
package com.jalmeza.android.parent.bean.mybaby;

import com.jalmeza.android.parent.bean.Base;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 宝宝的一条测评
 */
public class BabyEvaluationItem extends Base {

    private String add_time;
    private Body body;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static BabyEvaluationItem parseBabyEvaluationItem(JSONObject jo) {
        BabyEvaluationItem item = new BabyEvaluationItem();
        // optString returns an empty string for a missing key, so add_time is never null after
        // parsing; jo itself must not be null.
        item.setAdd_time(jo.optString("add_time"));
        JSONObject jo_body = jo.optJSONObject("body");
        // Without a body object the item keeps a null Body, so callers must check getBody before
        // reading it.
        if (jo_body != null) {
            Body body = new Body();
            body.setName(jo_body.optString("name"));
            body.setCategory_name(jo_body.optString("category_name"));
            body.setNew_score(jo_body.optString("new_score"));
            // The list is created even when lesson_plan is absent, so a parsed Body always has a
            // non-null, possibly empty, plan list.
            List<String> lesson_plan = new ArrayList<>();
            JSONArray ja_plan = jo_body.optJSONArray("lesson_plan");
            if (ja_plan != null) {
                for (int i = 0; i < ja_plan.length(); i++) {
                    lesson_plan.add(ja_plan.optString(i));
                }
            }
            body.setLesson_plan(lesson_plan);
            item.setBody(body);
        }
        return item;
    }

    public static class Body extends Base {
        private String name;
        private String category_name;
        private String new_score;
        private List<String> lesson_plan;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getNew_score() {
            return new_score;
        }

        public void setNew_score(String new_score) {
            this.new_score = new_score;
        }

        public List<String> getLesson_plan() {
            return lesson_plan;
        }

        public void setLesson_plan(List<String> lesson_plan) {
            this.lesson_plan = lesson_plan;
        }
    }
}
