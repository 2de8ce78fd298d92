/*
 * Message body model holding a moment id. It overrides parseResult to build a new instance from a
 * JSON object with fastjson.
 */
package com.jalmeza.android.parent.bean.infocenter;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.bean.Entity;

import org.json.JSONObject;

public class MsgBody extends Entity {
    private String moment_id;

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    @Override
    public MsgBody parseResult(JSONObject jsonObject) {
        // Returns a new object and leaves this one untouched. jsonObject must be non-null because
        // its toString is called.
        return JSON.parseObject(jsonObject.toString(), MsgBody.class);
    }
}
