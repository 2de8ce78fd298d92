/*
 * Carries one boolean, recallreport, through a getter and setter; toString renders it as
 * JSRecallReport{recallreport=true} or false.
 */
package com.jalmeza.android.parent.bean.jsbean;

/**
 * 审核之后重新起草报告单
 */
public class JSRecallReport {
    private boolean recallreport;

    public boolean isRecallreport() {
        return recallreport;
    }

    public void setRecallreport(boolean recallreport) {
        this.recallreport = recallreport;
    }

    @Override
    public String toString() {
        return "JSRecallReport{" +
                "recallreport=" + recallreport +
                '}';
    }
}
