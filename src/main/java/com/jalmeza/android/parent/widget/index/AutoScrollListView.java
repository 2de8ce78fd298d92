/*
 * ListView subclass that only forwards the three standard constructors, so it can be inflated from
 * layouts with or without a style; it adds no behaviour.
 */
package com.jalmeza.android.parent.widget.index;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 通讯录列表
 */
public class AutoScrollListView extends ListView {

    public AutoScrollListView(Context context) {
        super(context);
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
