/*
 * Abstract response callback that parses a body into CommonRespBean, using the type argument fixed
 * by its subclass. It then routes the result to onSuccess when ret_code equals the success
 * constant, or otherwise to onFailure, except for a token-invalid code when token checking is on.
 */
package com.jalmeza.android.parent.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.utils.JSONUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 把响应解析为 CommonRespBean<T>：ret_code 为 200 时 onSuccess，否则 onFailure(ret_code, ret_msg)
 */
public abstract class HttpCommonRespBack<T> extends HttpRespondBack {

    public HttpCommonRespBack() {
        super();
    }

    public HttpCommonRespBack(boolean checkToken) {
        super(checkToken);
    }

    @Override
    public void onResponse(String response) {
        // The parent's handling of the raw response runs first, before any parsing here.
        super.onResponse(response);
        CommonRespBean<T> bean;
        try {
            // Reads T from the direct subclass's generic superclass, so a concrete subclass such
            // as an anonymous class must fix T. If T is not fixed that way, the cast or the lookup
            // throws and the exception is caught below.
            Type resultType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            bean = JSON.parseObject(response, new ParameterizedTypeImpl(new Type[]{resultType}, null, CommonRespBean.class));
            // A null parse result, such as from an empty body, is turned into an exception so that
            // it takes the same error path as a parse failure.
            if (bean == null) {
                throw new IllegalStateException("empty response");
            }
        } catch (Exception e) {
            // Any parse problem goes to onError and returns, so neither onSuccess nor onFailure
            // runs.
            onError(null, e);
            return;
        }
        if (bean.getRet_code() == JSONUtil.RET_CODE_SUCCESS) {
            onSuccess(response, bean.getRet_code(), bean);
        } else if (!isCheckToken() || bean.getRet_code() != CODE_TOKEN_INVALID) {
            onFailure(bean.getRet_code(), bean.getRet_msg());
        }
    }

    protected abstract void onSuccess(String response, Integer code, CommonRespBean<T> commonRespBean);

    protected abstract void onFailure(Integer code, String message);
}
