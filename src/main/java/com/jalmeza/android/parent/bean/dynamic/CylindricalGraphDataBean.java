/*
 * Holds the scores for one titled entry: a score, a norm score and the scores for this week and
 * last week, all as floats.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;

public class CylindricalGraphDataBean extends BaseBean {

    private String title;
    /**
     * All four scores are floats that default to 0 and are stored without rounding or range
     * checks, so a value such as 87.5 stays 87.5.
     */
    private float score;
    private float norm_score;
    private float week_score;
    private float last_week_score;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getNorm_score() {
        return norm_score;
    }

    public void setNorm_score(float norm_score) {
        this.norm_score = norm_score;
    }

    public float getWeek_score() {
        return week_score;
    }

    public void setWeek_score(float week_score) {
        this.week_score = week_score;
    }

    public float getLast_week_score() {
        return last_week_score;
    }

    public void setLast_week_score(float last_week_score) {
        this.last_week_score = last_week_score;
    }
}
