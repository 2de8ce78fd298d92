package com.jalmeza.android.parent.bean.infocenter;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.bean.Entity;

import org.json.JSONObject;

public class MsgBody extends Entity {

    @Override
    public MsgBody parseResult(JSONObject jsonObject) {
        return JSON.parseObject(jsonObject.toString(), MsgBody.class);
    }
}
