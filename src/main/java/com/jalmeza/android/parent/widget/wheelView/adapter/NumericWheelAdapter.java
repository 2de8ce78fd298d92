/*
 * Offers each integer from minValue to maxValue inclusive as a wheel item, formatted with
 * String.format when a format is given.
 */
package com.jalmeza.android.parent.widget.wheelView.adapter;

import com.jalmeza.android.parent.widget.weelview.adapter.WheelAdapter;

/**
 * 数字区间 [minValue, maxValue] 的滚轮适配器
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Example: min 1, max 12 and format "%02d" give 12 items, and index 0 shows "01"; without
        // a format it shows "1".
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
