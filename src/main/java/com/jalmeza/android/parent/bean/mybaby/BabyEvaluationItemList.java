/*
 * Parses a response string into a list of baby evaluation items. ret_msg and ret_code go to the
 * Entity fields, and every element of the result array is parsed by
 * BabyEvaluationItem.parseBabyEvaluationItem.
 */
package com.jalmeza.android.parent.bean.mybaby;

import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析并返回宝宝评论的集合
 */
public class BabyEvaluationItemList extends Entity {

    /**
     * 宝宝评论的集合
     */
    private ArrayList<BabyEvaluationItem> babyEvaluationItems;

    /**
     * 返回宝宝评论的List对象
     */
    public ArrayList<BabyEvaluationItem> getBabyEvaluationItems() {
        return babyEvaluationItems;
    }

    /**
     * 设置宝宝评论的集合
     */
    public void setBabyEvaluationItems(ArrayList<BabyEvaluationItem> babyEvaluationItems) {
        this.babyEvaluationItems = babyEvaluationItems;
    }

    /**
     * 从JSON的result数组中取出宝宝评论的集合
     */
    public static BabyEvaluationItemList parseBabyEvaluationItemS(String in) {
        BabyEvaluationItemList babyEvaluationItemList = new BabyEvaluationItemList();
        // The list is created before parsing and set after the try, so callers get a non-null list
        // even when the JSON is malformed or result is missing.
        ArrayList<BabyEvaluationItem> babyEvaluationItems = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(in);
            babyEvaluationItemList.setRet_msg(jsonObject.optString("ret_msg"));
            babyEvaluationItemList.setRet_code(jsonObject.optInt("ret_code"));
            JSONArray result = jsonObject.optJSONArray("result");
            if (result != null && result.length() > 0) {
                // Elements are taken with optJSONObject, which returns null for non-object
                // entries; that null is passed to the item parser unchanged.
                for (int i = 0; i < result.length(); i++) {
                    babyEvaluationItems.add(BabyEvaluationItem.parseBabyEvaluationItem(result.optJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        babyEvaluationItemList.setBabyEvaluationItems(babyEvaluationItems);
        return babyEvaluationItemList;
    }
}
