/*
 * One radar dimension whose title is fixed at construction and whose score can later be replaced
 * through setPercentage.
 */
package com.jalmeza.android.parent.widget.charts;

/**
 * 雷达图的一个维度：名称和分数
 */
public class RadarViewData {
    private String title;
    /**
     * No range check is made, so any double is stored as given.
     */
    private double percentage;

    public RadarViewData(String title, double percentage) {
        this.title = title;
        this.percentage = percentage;
    }

    public String getTitle() {
        return title;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }
}
