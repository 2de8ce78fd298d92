/*
 * Age-bracket popup that only fixes the base constructor's flags: items use the fixed outline
 * style, and the arrow stays visible after a choice.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalmeza.android.parent.bean.chart.AgeBracket;

import java.util.List;

/**
 * 学龄阶段弹框，年龄段条目固定外层背景轮廓
 */
public class AgeFixPopupWindow extends AgePopupWindow {

    public AgeFixPopupWindow(Context mContext, View parentView, ImageView arrowImageView, List<AgeBracket> ageBrackets) {
        super(mContext, parentView, arrowImageView, ageBrackets, true, false);
    }
}
