/*
 * Carries a score range as two decimal bounds and two integer scores, filled from a JSON object by
 * parseCourseSoures.
 */
package com.jalmeza.android.parent.bean;

import org.json.JSONObject;

public class CourseScoreBean extends Entity {

    private double min;
    private double max;
    private int min_score;
    private int max_score;

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public int getMin_score() {
        return min_score;
    }

    public void setMin_score(int min_score) {
        this.min_score = min_score;
    }

    public int getMax_score() {
        return max_score;
    }

    public void setMax_score(int max_score) {
        this.max_score = max_score;
    }

    /**
     * Missing keys do not throw. optDouble gives NaN for an absent or non-numeric min or max, and
     * optInt gives 0 for an absent score. A null jo throws NullPointerException.
     */
    public static CourseScoreBean parseCourseSoures(JSONObject jo) {
        CourseScoreBean bean = new CourseScoreBean();
        bean.setMin(jo.optDouble("min"));
        bean.setMax(jo.optDouble("max"));
        bean.setMin_score(jo.optInt("min_score"));
        bean.setMax_score(jo.optInt("max_score"));
        return bean;
    }
}
