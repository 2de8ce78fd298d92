/*
 * Maps a payment-notice JSON object to a message text and an is_open flag. parseResult returns the
 * Entity default for a null object, and otherwise the result of JSONUtil.parseObject on the
 * object's text with this class as the target.
 */
package com.jalmeza.android.parent.bean.pay;

import com.jalmeza.android.parent.bean.Entity;
import com.jalmeza.android.parent.utils.JSONUtil;

import org.json.JSONObject;

/**
 * 默认消息
 */
public class PaymentNoticeMsgBean extends Entity {

    private String msg;

    private boolean is_open;



    @Override
    public String toString() {
        return "PaymentNoticeMsgBean{" +
                "msg='" + msg + '\'' +
                ", is_open=" + is_open +
                '}';
    }

    @Override
    public Entity parseResult(JSONObject jsonObject) throws Exception {
        if (jsonObject==null){
            return super.parseResult(jsonObject);
        }
        return JSONUtil.parseObject(jsonObject.toString(),PaymentNoticeMsgBean.class);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isIs_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }
}
