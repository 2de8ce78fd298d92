/*
 * Reads server responses of the ret_code/ret_msg/result shape and hands the outcome to listener
 * callbacks. Each entry point parses the envelope with org.json and calls failure with the code
 * and ret_msg when ret_code is not 200. Otherwise it converts result: objects for Entity
 * subclasses go through their own parseResult, String targets get the raw text, and other types go
 * through fastjson. isOptSuccess reports a parse error as failure code -1. The respResultParse
 * methods let JSONException and listener exceptions propagate to their caller.
 */
package com.jalmeza.android.parent.utils;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.bean.Entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端响应：{"ret_code":200,"ret_msg":"...","result":...}
 */
public class JSONUtil {
    public static final int RET_CODE_SUCCESS = 200;

    /**
     * Listener for isOptSuccess; success receives result as a string, which is empty when the
     * field is absent.
     */
    public interface OptResultListener {
        void success(String result);

        void failure(int code, String message);
    }

    /**
     * Listener for the typed parse methods; an exception thrown from success reaches the caller of
     * respResultParse or respResultParseList.
     */
    public interface OnRespResultListener<T> {
        void success(T respresult) throws Exception;

        void failure(int code, String message);
    }

    /**
     * 响应的 ret_code，不是 JSON 时为 -1
     */
    public static int retCode(String json) {
        try {
            // optInt gives -1 both when ret_code is missing and when it is not numeric.
            return new JSONObject(json).optInt("ret_code", -1);
        } catch (JSONException e) {
            return -1;
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /**
     * 只关心操作是否成功，成功时回传 result 的字符串
     */
    public static void isOptSuccess(String json, OptResultListener listener) {
        try {
            JSONObject jo = new JSONObject(json);
            // A missing ret_code reads as 0 here, so it is reported as a failure with code 0.
            int code = jo.optInt("ret_code");
            if (code == RET_CODE_SUCCESS) {
                listener.success(jo.optString("result"));
            } else {
                listener.failure(code, jo.optString("ret_msg"));
            }
        } catch (JSONException e) {
            listener.failure(-1, e.getMessage());
        }
    }

    public static <T> void respResultParse(String json, Class<T> clazz, OnRespResultListener<T> listener) throws Exception {
        JSONObject jo = new JSONObject(json);
        int code = jo.optInt("ret_code");
        if (code != RET_CODE_SUCCESS) {
            listener.failure(code, jo.optString("ret_msg"));
            return;
        }
        // A missing or JSON-null result reaches success as null.
        listener.success(parseResultItem(jo.opt("result"), clazz));
    }

    public static <T> void respResultParseList(String json, Class<T> clazz, OnRespResultListener<List<T>> listener) throws Exception {
        JSONObject jo = new JSONObject(json);
        int code = jo.optInt("ret_code");
        if (code != RET_CODE_SUCCESS) {
            listener.failure(code, jo.optString("ret_msg"));
            return;
        }
        List<T> list = new ArrayList<>();
        // A missing or non-array result gives an empty list rather than a failure. Null elements
        // are kept as null entries.
        JSONArray array = jo.optJSONArray("result");
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(parseResultItem(array.opt(i), clazz));
        }
        listener.success(list);
    }

    /**
     * Entity 子类由自己的 parseResult 解析，其余交给 fastjson
     */
    @SuppressWarnings("unchecked")
    private static <T> T parseResultItem(Object result, Class<T> clazz) throws Exception {
        if (result == null || result == JSONObject.NULL) {
            return null;
        }
        // Entity targets need an accessible no-argument constructor, because newInstance creates
        // the object that then parses itself.
        if (result instanceof JSONObject && Entity.class.isAssignableFrom(clazz)) {
            return (T) ((Entity) clazz.newInstance()).parseResult((JSONObject) result);
        }
        if (clazz == String.class) {
            // For a JSONObject this is its JSON text; for a number such as 5 it is "5".
            return (T) result.toString();
        }
        return JSON.parseObject(result.toString(), clazz);
    }
}
