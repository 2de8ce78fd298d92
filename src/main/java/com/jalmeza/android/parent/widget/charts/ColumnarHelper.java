/*
 * Plain holder of public chart fields: score bounds, a current Y coordinate, a Double-to-Integer
 * map, a maximum score, a course schedule list and a null flag.
 */
package com.jalmeza.android.parent.widget.charts;

import com.jalmeza.android.parent.bean.CourseScheduleBean;

import java.util.List;
import java.util.Map;

/**
 * 柱图帮助类
 */
public class ColumnarHelper {
    /**
     * 分数
     */
    public int maxY;
    public int minY;
    /**
     * 当前点的Y轴坐标
     */
    public int currentY;
    public Map<Double,Integer> standardMap;
    public int maxScore;
    public List<CourseScheduleBean> scheduleBeanList;

    public boolean isNull;
}
