/*
 * Holds one series of chart values by reference, so AnimeUtil rewrites this same list in place
 * while animating.
 */
package com.jalmeza.android.parent.widget.charts;

import java.util.List;

/**
 * 图表的一组数据
 */
public class RadarData {
    private List<Float> value;

    public RadarData(List<Float> value) {
        this.value = value;
    }

    public List<Float> getValue() {
        return value;
    }
}
