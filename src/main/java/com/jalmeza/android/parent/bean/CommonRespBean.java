/*
 * A generic wrapper for a server response, holding a numeric return code, a message and a typed
 * result, with plain getters and setters. It can be serialized only if the result type is
 * serializable too.
 */
package com.jalmeza.android.parent.bean;

import java.io.Serializable;

/**
 * 服务端通用响应：{"ret_code":200,"ret_msg":"...","result":...}
 */
public class CommonRespBean<T> implements Serializable {
    private int ret_code;
    private String ret_msg;
    private T result;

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

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
