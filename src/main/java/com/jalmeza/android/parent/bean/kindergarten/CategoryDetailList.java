/*
 * Turns a raw JSON response string into a CategoryDetailList. ret_code and ret_msg go to the
 * inherited Entity fields, and the nested result object is handed to CategoryDetailResult for
 * parsing.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.jalmeza.android.parent.bean.Entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目录详情列表
 */
public class CategoryDetailList extends Entity {
    private CategoryDetailResult result;

    public CategoryDetailResult getResult() {
        return result;
    }

    public void setResult(CategoryDetailResult result) {
        this.result = result;
    }


    public static CategoryDetailList parseCategoryDetailList(String in) {
        CategoryDetailList categoryDetailList = new CategoryDetailList();
        try {
            JSONObject jsonObject = new JSONObject(in);
            categoryDetailList.setRet_code(jsonObject.optInt("ret_code"));
            categoryDetailList.setRet_msg(jsonObject.optString("ret_msg"));
            JSONObject result = jsonObject.optJSONObject("result");
            // A missing or non-object result leaves the result field null, so callers must check
            // getResult before use.
            if (result != null) {
                categoryDetailList.setResult(CategoryDetailResult.parseCategoryDetailResult(result));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categoryDetailList;
    }
}
