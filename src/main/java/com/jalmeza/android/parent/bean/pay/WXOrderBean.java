/*
 * Carries the fields of a payment request (appid, partnerid, prepayid, nonceStr, timestamp,
 * package and sign), plus a bill_Id, all as strings.
 */
package com.jalmeza.android.parent.bean.pay;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalmeza.android.parent.bean.Base;

/**
 * 微信支付的预支付单
 */
public class WXOrderBean extends Base {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String nonceStr;
    /**
     * timestamp is kept as a string, with no numeric conversion here.
     */
    private String timestamp;
    /**
     * Named packagex because package is a Java keyword and cannot be used as a field name.
     */
    private String packagex;
    private String sign;
    private String bill_Id;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackagex() {
        return packagex;
    }

    /**
     * fastjson reads the JSON key package through this setter; only the setter carries the
     * annotation, so the mapping applies when parsing into this object.
     */
    @JSONField(name = "package")
    public void setPackagex(String packagex) {
        this.packagex = packagex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBill_Id() {
        return bill_Id;
    }

    public void setBill_Id(String bill_Id) {
        this.bill_Id = bill_Id;
    }
}
