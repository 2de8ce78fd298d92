/*
 * One slice of the pie chart: its angles in degrees, the label texts and the course category. A
 * slice built from a percent has only a sweep until setDegree places it. The package constructor
 * makes a copy that starts at the given angles, and update moves it toward the target slice's
 * angles in fixed steps until isAtRest.
 */
package com.jalmeza.android.parent.widget.charts;

/**
 * 饼图的一块：占比、名称和课程分类
 */
public class PieHelper {
    private static final float VELOCITY = 5F;

    private float startDegree;
    private float endDegree;
    private float targetStartDegree;
    private float targetEndDegree;
    private float sweepDegree;
    private String percentStr;
    private String title;
    private String course_category_id;

    /**
     * @param percent 占比（0-100）
     * @param percentStr 占比的文字
     * @param title 名称
     * @param course_category_id 课程分类，决定颜色
     */
    public PieHelper(float percent, String percentStr, String title, String course_category_id) {
        // A percent from 0 to 100 maps to degrees, for example 25 gives a sweep of 90.
        this.sweepDegree = percent * 360F / 100F;
        this.percentStr = percentStr;
        this.title = title;
        this.course_category_id = course_category_id;
    }

    PieHelper(float startDegree, float endDegree, PieHelper targetPie) {
        this.startDegree = startDegree;
        this.endDegree = endDegree;
        this.targetStartDegree = targetPie.getStartDegree();
        this.targetEndDegree = targetPie.getEndDegree();
        this.sweepDegree = endDegree - startDegree;
        // Reads the field directly instead of calling getPercentStr, which would add a second %
        // sign.
        this.percentStr = targetPie.percentStr;
        this.title = targetPie.getTitle();
        this.course_category_id = targetPie.getCourse_category_id();
    }

    void setDegree(float startDegree, float endDegree) {
        this.startDegree = startDegree;
        this.endDegree = endDegree;
        // The targets equal the current angles, so a slice placed here is at rest at once.
        this.targetStartDegree = startDegree;
        this.targetEndDegree = endDegree;
        this.sweepDegree = endDegree - startDegree;
    }

    boolean isAtRest() {
        return startDegree == targetStartDegree && endDegree == targetEndDegree;
    }

    /**
     * 向目标角度走一步
     */
    void update() {
        startDegree = step(startDegree, targetStartDegree);
        endDegree = step(endDegree, targetEndDegree);
        // The sweep follows the two endpoints, so it can grow or shrink during the animation.
        sweepDegree = endDegree - startDegree;
    }

    private float step(float current, float target) {
        if (current < target) {
            // Each step moves at most 5 degrees and clamps to the target, so angles land exactly
            // on it and isAtRest's equality check becomes true: from 0 toward 12 the values are 5,
            // 10, 12.
            return Math.min(current + VELOCITY, target);
        } else if (current > target) {
            return Math.max(current - VELOCITY, target);
        }
        return current;
    }

    public float getStartDegree() {
        return startDegree;
    }

    public float getEndDegree() {
        return endDegree;
    }

    public float getSweep() {
        return sweepDegree;
    }

    public String getPercentStr() {
        return percentStr + "%";
    }

    public String getTitle() {
        return title;
    }

    public String getCourse_category_id() {
        return course_category_id;
    }
}
