/*
 * An ordered list of points for one polyline. getBegin is always 0 and getEnd equals size, which
 * gives a half-open range [begin, end) for loops over the points.
 */
package com.jalmeza.android.parent.widget.charts.linebar.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线的点集
 */
public class LineSet {
    private List<Point> entries = new ArrayList<>();

    public void addPoint(Point point) {
        entries.add(point);
    }

    public void clearAll() {
        entries.clear();
    }

    public Point getEntry(int index) {
        // Throws IndexOutOfBoundsException for an index outside [0, size).
        return entries.get(index);
    }

    public int size() {
        return entries.size();
    }

    public int getBegin() {
        return 0;
    }

    public int getEnd() {
        return entries.size();
    }
}
