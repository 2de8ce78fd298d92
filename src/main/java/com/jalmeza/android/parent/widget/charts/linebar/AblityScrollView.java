/*
 * A horizontal scroller that wraps a single AblityLineView, and each setter hands its data to that
 * child. The base list and the maximum score are followed by requestLayout, so the wrap-content
 * child is measured again with the new data. setDataSet only forwards its data.
 */
package com.jalmeza.android.parent.widget.charts.linebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.jalmeza.android.parent.widget.charts.linebar.model.AblityBaseBean;

import java.util.List;

/**
 * 可横向滚动的能力柱状图：标准分折线加一到两组得分柱
 */
public class AblityScrollView extends HorizontalScrollView {
    private AblityLineView lineView;

    public AblityScrollView(Context context) {
        this(context, null);
    }

    public AblityScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the scroll bar is hidden; horizontal scrolling itself still works.
        setHorizontalScrollBarEnabled(false);
        lineView = new AblityLineView(context);
        addView(lineView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 标准分，决定横轴的项
     */
    public void setBaseDataList(List<AblityBaseBean> baseDataList) {
        lineView.setBaseDataList(baseDataList);
        lineView.requestLayout();
    }

    /**
     * 纵轴最大分数
     */
    public void setMaxScoreVal(int maxScoreVal) {
        lineView.setMaxValue(maxScoreVal);
        lineView.requestLayout();
    }

    /**
     * 得分柱：一组为本次，两组为上次和本次
     */
    public void setDataSet(List<List<AblityBaseBean>> dataSet) {
        lineView.setDataSet(dataSet);
    }
}
