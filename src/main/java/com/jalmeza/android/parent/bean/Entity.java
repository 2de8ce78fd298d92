/*
 * Base response model that carries a numeric return code and a message, plus a parseResult hook
 * that subclasses override to build themselves from a result JSON object.
 */
package com.jalmeza.android.parent.bean;

import org.json.JSONObject;

import java.io.Serializable;

public class Entity implements Serializable {
    private int ret_code;
    private String ret_msg;

    public int getRet_code() {
        return ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

    /**
     * 解析响应中的 result 对象
     */
    public Entity parseResult(JSONObject jsonObject) throws Exception {
        // The base version ignores the JSON and returns this same instance, so a subclass that
        // does not override it gets no fields filled.
        return this;
    }
}
