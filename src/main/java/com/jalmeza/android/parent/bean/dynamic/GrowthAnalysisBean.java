/*
 * Holds one titled growth item with the child's score and a sum score, both floats that default to
 * 0 and are stored as given.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;

public class GrowthAnalysisBean extends BaseBean {

    private String title;
    private float child_score;
    /**
     * No relation between child_score and sum_score is computed or enforced here.
     */
    private float sum_score;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getChild_score() {
        return child_score;
    }

    public void setChild_score(float child_score) {
        this.child_score = child_score;
    }

    public float getSum_score() {
        return sum_score;
    }

    public void setSum_score(float sum_score) {
        this.sum_score = sum_score;
    }
}
