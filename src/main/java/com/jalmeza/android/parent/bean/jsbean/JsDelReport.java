/*
 * Carries one boolean, delereport, through a getter and setter; toString renders it as
 * JsDelReport{delereport=false} or true.
 */
package com.jalmeza.android.parent.bean.jsbean;

/**
 * 删除报告单
 */
public class JsDelReport {
    private boolean delereport;

    public boolean isDelereport() {
        return delereport;
    }

    public void setDelereport(boolean delereport) {
        this.delereport = delereport;
    }

    @Override
    public String toString() {
        return "JsDelReport{" +
                "delereport=" + delereport +
                '}';
    }
}
