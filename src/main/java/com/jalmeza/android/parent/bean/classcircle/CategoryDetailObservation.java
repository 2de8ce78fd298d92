/*
 * Holds one observation entry of a lesson: its id, its text, and two lists of
 * CategoryDetailObservationItem answers, each set and read through its own accessor with no logic
 * in between.
 */
package com.jalmeza.android.parent.bean.classcircle;

import com.jalmeza.android.parent.bean.BaseBean;

import java.util.List;

public class CategoryDetailObservation extends BaseBean {

    private String observation_id;
    private String observation;
    private List<CategoryDetailObservationItem> observation_item;

    /**
     * Uses the same item type as observation_item but is a separate field. Setting one list leaves
     * the other untouched, and both stay null until set.
     */
    private List<CategoryDetailObservationItem> options;//选项类型

    public List<CategoryDetailObservationItem> getOptions() {
        return options;
    }

    public void setOptions(List<CategoryDetailObservationItem> options) {
        this.options = options;
    }

    public String getObservation_id() {
        return observation_id;
    }

    public void setObservation_id(String observation_id) {
        this.observation_id = observation_id;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public List<CategoryDetailObservationItem> getObservation_item() {
        return observation_item;
    }

    public void setObservation_item(List<CategoryDetailObservationItem> observation_item) {
        this.observation_item = observation_item;
    }
}
