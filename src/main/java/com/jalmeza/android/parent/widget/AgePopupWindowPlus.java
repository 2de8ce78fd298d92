/*
 * Age-bracket popup for the filter bar that only fixes the base flags: items use the default
 * style, and the arrow is hidden after the first reported choice.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalmeza.android.parent.bean.chart.AgeBracket;

import java.util.List;

/**
 * 筛选条上的大月龄弹框：选中后筛选条显示选中值，箭头隐藏
 */
public class AgePopupWindowPlus extends AgePopupWindow {

    public AgePopupWindowPlus(Context mContext, View parentView, ImageView arrowImageView, List<AgeBracket> ageBrackets) {
        super(mContext, parentView, arrowImageView, ageBrackets, false, true);
    }
}
