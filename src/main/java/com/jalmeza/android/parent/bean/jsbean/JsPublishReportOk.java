/*
 * Carries one boolean, publishreportOk, which stays false until the setter is called; toString
 * renders it as JsPublishReportOk{publishreportOk=true}.
 */
package com.jalmeza.android.parent.bean.jsbean;

/**
 * 服务器发布成功接收
 */
public class JsPublishReportOk {
    private boolean publishreportOk;

    public boolean isPublishreportOk() {
        return publishreportOk;
    }

    public void setPublishreportOk(boolean publishreportOk) {
        this.publishreportOk = publishreportOk;
    }

    @Override
    public String toString() {
        return "JsPublishReportOk{" +
                "publishreportOk=" + publishreportOk +
                '}';
    }
}
