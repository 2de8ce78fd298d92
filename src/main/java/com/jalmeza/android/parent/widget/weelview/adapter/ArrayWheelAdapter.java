/*
 * Shows a list's items on the wheel by toString. A null list counts as empty, an out-of-range
 * index returns null and a null element gives an empty string.
 */
package com.jalmeza.android.parent.widget.weelview.adapter;

import java.util.List;

/**
 * 以集合为数据源的滚轮适配器
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items.get(index);
        return item == null ? "" : item.toString();
    }
}
