/*
 * Carries the summary of an evaluation: a status code, the count and rate of items below standard,
 * the number of ability categories, and two free-text fields. It adds only accessors to BaseBean.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;

public class EvaluationBean extends BaseBean {

    /**
     * The meanings of the status codes are not defined here; the field is 0 until set.
     */
    private int evaluate_status;
    private int un_standard_count; // 不达标发展项数量
    /**
     * The rate is stored exactly as given. Setting un_standard_count or total_count does not
     * recompute it, so it has to be set on its own.
     */
    private double un_standard_rate; // 不达标率
    private int total_count; // 能力类别数量
    private String evaluate; // 文字评估建议
    /**
     * advice is a separate text from evaluate; both are null until set.
     */
    private String advice;

    public int getEvaluate_status() {
        return evaluate_status;
    }

    public void setEvaluate_status(int evaluate_status) {
        this.evaluate_status = evaluate_status;
    }

    public int getUn_standard_count() {
        return un_standard_count;
    }

    public void setUn_standard_count(int un_standard_count) {
        this.un_standard_count = un_standard_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public double getUn_standard_rate() {
        return un_standard_rate;
    }

    public void setUn_standard_rate(double un_standard_rate) {
        this.un_standard_rate = un_standard_rate;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }
}
