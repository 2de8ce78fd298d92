/*
 * Holds a child's summary statistics: a score, report figures and their increments, an int
 * critical_period and a record time. parseBabyStatistic builds them from a JSON object, and
 * ChildInfo calls it for its statistics object.
 */
package com.jalmeza.android.parent.bean.mybaby;

import com.jalmeza.android.parent.bean.Base;

import org.json.JSONObject;

/**
 * Json解析转换成综合统计对象
 */
public class BabyStatistic extends Base {

    /**
     * 评论指数
     */
    private float score;

    /**
     * 评论指数增量
     */
    private float score_increment;

    /**
     * 报告
     */
    private float report;

    /**
     * 报告增量
     */
    private float report_increment;

    /**
     * 敏感期
     */
    private int critical_period;

    /**
     * 更新时间
     */
    private String record_time;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getScore_increment() {
        return score_increment;
    }

    public void setScore_increment(float score_increment) {
        this.score_increment = score_increment;
    }

    public float getReport() {
        return report;
    }

    public void setReport(float report) {
        this.report = report;
    }

    public float getReport_increment() {
        return report_increment;
    }

    public void setReport_increment(float report_increment) {
        this.report_increment = report_increment;
    }

    /**
     * This int overload widens its argument to float, so setReport_increment(3) stores 3.0f; it
     * sits alongside the float version.
     */
    public void setReport_increment(int report_increment) {
        this.report_increment = report_increment;
    }

    public int getCritical_period() {
        return critical_period;
    }

    public void setCritical_period(int critical_period) {
        this.critical_period = critical_period;
    }

    /**
     * Json解析成综合统计bean
     */

    public static BabyStatistic parseBabyStatistic(JSONObject jsonObject) {
        BabyStatistic babyStatistic = new BabyStatistic();
        // Numeric fields are read as double with a 0 fallback and narrowed to float, so
        // 12.345678901 becomes about 12.345679, and a missing or non-numeric value becomes 0.
        babyStatistic.setScore((float) jsonObject.optDouble("score", 0));
        babyStatistic.setScore_increment((float) jsonObject.optDouble("score_increment", 0));
        babyStatistic.setReport((float) jsonObject.optDouble("report", 0));
        babyStatistic.setReport_increment((float) jsonObject.optDouble("report_increment", 0));
        // critical_period uses optInt, which truncates a fractional value, so 2.9 becomes 2.
        babyStatistic.setCritical_period(jsonObject.optInt("critical_period"));
        babyStatistic.setRecord_time(jsonObject.optString("record_time"));
        return babyStatistic;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }
}
