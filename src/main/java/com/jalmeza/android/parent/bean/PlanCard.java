/*
 * Flattened plan card that joins three sources: a group's name and count, one entry's status and
 * counters, and that entry's nested child and lesson plan details. parsePlanCardList walks the
 * response's result array of groups and each group's data array, and emits one card per data
 * entry. The group fields are copied onto every card of that group. The parser always returns a
 * list, possibly empty, and never null. The rest of the class is getters, setters and a toString
 * that prints every field.
 */
package com.jalmeza.android.parent.bean;

import android.text.TextUtils;

import com.jalmeza.android.parent.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanCard extends Base{

    /**
     * Taken from the enclosing group's "name" key, not from the card's own data.
     */
    private String position_name;
    private String is_finish;
    private String is_show;
    private String is_optional;
    private int observation_num;
    private int standard_num;
    private String child_id;
    /**
     * Filled from child_info, together with the other child fields below.
     */
    private String name;
    private String nickname;
    private String english_name;
    private String head;
    private String gender;
    private String class_id;
    private String age_text;
    /**
     * Filled from the nested lesson_plan object.
     */
    private String title;
    private String age_bracket;
    private String lesson_plan_id;
    private String has_observation;
    private String teach_plan_id;

    /**
     * The group's "count" value, copied onto each card of the group. It can differ from the number
     * of cards actually produced.
     */
    private int count;


    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getAge_text() {
        return age_text;
    }

    public void setAge_text(String age_text) {
        this.age_text = age_text;
    }

    public String getHas_observation() {
        return has_observation;
    }

    public void setHas_observation(String has_observation) {
        this.has_observation = has_observation;
    }

    public String getTeach_plan_id() {
        return teach_plan_id;
    }

    public void setTeach_plan_id(String teach_plan_id) {
        this.teach_plan_id = teach_plan_id;
    }

    public String getLesson_plan_id() {
        return lesson_plan_id;
    }

    public void setLesson_plan_id(String lesson_plan_id) {
        this.lesson_plan_id = lesson_plan_id;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getIs_optional() {
        return is_optional;
    }

    public void setIs_optional(String is_optional) {
        this.is_optional = is_optional;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public int getObservation_num() {
        return observation_num;
    }

    public void setObservation_num(int observation_num) {
        this.observation_num = observation_num;
    }

    public int getStandard_num() {
        return standard_num;
    }

    public void setStandard_num(int standard_num) {
        this.standard_num = standard_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAge_bracket() {
        return age_bracket;
    }

    public void setAge_bracket(String age_bracket) {
        this.age_bracket = age_bracket;
    }
    /**
     * Returns an empty list when ret_code does not match, when result is missing or empty, or when
     * the text is not valid JSON.
     */
    public static List<PlanCard> parsePlanCardList(String result) {
        List<PlanCard> data=new ArrayList<PlanCard>();

        try {
            JSONObject json = new JSONObject(result);

            // ret_code is compared as text. An integer ret_code and its string form both match
            // String.valueOf(JSONUtil.RET_CODE_SUCCESS).
            if (TextUtils.equals(json.optString("ret_code"),String.valueOf(JSONUtil.RET_CODE_SUCCESS))) {
                JSONArray jsonArray = json.optJSONArray("result");
                if (jsonArray == null || jsonArray.length() == 0) {
                    return data;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element of result is expected to be a JSON object with name, count and
                    // data.
                    JSONObject classobj = jsonArray.optJSONObject(i);
                    String position_name = classobj.optString("name");
                    int count=classobj.optInt("count");
                    JSONArray data_array=classobj.optJSONArray("data");
                    // A group with no data gives no cards, so its name and count appear nowhere in
                    // the output.
                    if (data_array == null || data_array.length() == 0) {
                        continue;
                    }
                    // One card per data entry. Example: groups
                    // [{name:"A",count:2,data:[e1,e2]},{name:"B",count:0,data:[]}] give two cards,
                    // both with position_name "A" and count 2.
                    for (int j = 0; j < data_array.length(); j++) {
                        JSONObject data_json=data_array.optJSONObject(j);
                        PlanCard card=new PlanCard();
                        card.setPosition_name(position_name);
                        card.setCount(count);
                        card.setIs_finish(data_json.optString("is_finish"));
                        card.setIs_show(data_json.optString("is_show"));
                        card.setObservation_num(data_json.optInt("observation_num"));
                        card.setStandard_num(data_json.optInt("standard_num"));
                        // Without child_info, the child fields stay null. teach_plan_id is still
                        // set from the entry itself.
                        JSONObject child_info=data_json.optJSONObject("child_info");
                        card.setTeach_plan_id(data_json.optString("teach_plan_id"));
                        if(child_info!=null){
                            card.setName(child_info.optString("name"));
                            card.setEnglish_name(child_info.optString("english_name"));
                            card.setNickname(child_info.optString("nickname"));
                            card.setHead(child_info.optString("head"));
                            card.setChild_id(child_info.optString("child_id"));
                            card.setGender(child_info.optString("gender"));
                            card.setClass_id(child_info.optString("class_id"));
                            card.setAge_text(child_info.optString("age_text"));
                        }
                        // Without lesson_plan, title, age_bracket, is_optional, lesson_plan_id and
                        // has_observation stay null.
                        JSONObject lesson_plan_info=data_json.optJSONObject("lesson_plan");
                        if(lesson_plan_info!=null){
                            card.setTitle(lesson_plan_info.optString("title"));
                            card.setAge_bracket(lesson_plan_info.optString("age_bracket"));
                            card.setIs_optional(lesson_plan_info.optString("is_optional"));
                            card.setLesson_plan_id(lesson_plan_info.optString("lesson_plan_id"));
                            card.setHas_observation(lesson_plan_info.optString("has_observation"));
                        }
                        data.add(card);
                    }
                }
            }

        } catch (JSONException e) {
            // Everything after the JSONObject constructor uses opt methods, so only a malformed
            // response string lands here. The list then comes back empty.
            e.printStackTrace();
        }

        return data;
    }

    @Override
    public String toString() {
        // count is printed inside quotes like the string fields, though it is an int.
        return "PlanCard{" +
                "position_name='" + position_name + '\'' +
                ", is_finish='" + is_finish + '\'' +
                ", is_show='" + is_show + '\'' +
                ", is_optional='" + is_optional + '\'' +
                ", observation_num=" + observation_num +
                ", standard_num=" + standard_num +
                ", child_id='" + child_id + '\'' +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", english_name='" + english_name + '\'' +
                ", head='" + head + '\'' +
                ", gender='" + gender + '\'' +
                ", class_id='" + class_id + '\'' +
                ", age_text='" + age_text + '\'' +
                ", title='" + title + '\'' +
                ", age_bracket='" + age_bracket + '\'' +
                ", lesson_plan_id='" + lesson_plan_id + '\'' +
                ", has_observation='" + has_observation + '\'' +
                ", teach_plan_id='" + teach_plan_id + '\'' +
                ", count='" + count + '\'' +
                '}';
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
