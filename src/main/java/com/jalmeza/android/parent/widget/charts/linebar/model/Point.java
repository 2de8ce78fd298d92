/*
 * A labelled value plus the position it is drawn at; x and y stay 0 until setCoordinates is
 * called.
 */
package com.jalmeza.android.parent.widget.charts.linebar.model;

/**
 * 折线上的一个点：名称、数值和在图上的坐标
 */
public class Point {
    private String label;
    private float value;
    private float x;
    private float y;

    public Point(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public void setCoordinates(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
