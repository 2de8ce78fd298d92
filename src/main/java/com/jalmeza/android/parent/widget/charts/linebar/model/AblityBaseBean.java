/*
 * One bar-chart item with an index, a score and a display name. It is Serializable, so it can
 * travel through Serializable-based extras.
 */
package com.jalmeza.android.parent.widget.charts.linebar.model;

import java.io.Serializable;

/**
 * 能力柱状图的一项：序号、名称和分数
 */
public class AblityBaseBean implements Serializable {
    /**
     * Can only be written here, because this class has no getter for it.
     */
    private int index;
    private float scores;
    private String indexName;

    public void setIndex(int index) {
        this.index = index;
    }

    public float getScores() {
        return scores;
    }

    public void setScores(float scores) {
        this.scores = scores;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }
}
