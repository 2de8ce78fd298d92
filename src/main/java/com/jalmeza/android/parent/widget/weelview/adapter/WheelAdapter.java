/*
 * The item source for WheelView: a count and the text at each index.
 */
package com.jalmeza.android.parent.widget.weelview.adapter;

/**
 * 滚轮的数据源
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);
}
