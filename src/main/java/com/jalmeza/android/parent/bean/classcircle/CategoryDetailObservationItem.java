/*
 * Holds one answer item of an observation, linked to its parent through observation_id. It carries
 * display text, a sort key, a selection value and a standard-answer flag, all behind plain getters
 * and setters.
 */
package com.jalmeza.android.parent.bean.classcircle;

import com.jalmeza.android.parent.bean.BaseBean;

public class CategoryDetailObservationItem extends BaseBean {

    private String observation_item_id;
    private String observation_id;
    private String item;
    /**
     * The sort key is text, so ordering items by it compares characters ("10" before "9") unless
     * it is parsed first.
     */
    private String sort;

    public String getIs_standard() {
        return is_standard;
    }

    public void setIs_standard(String is_standard) {
        this.is_standard = is_standard;
    }

    /**
     * An int, so an item reads as 0 until setSelected is called; is_standard below is text
     * instead.
     */
    private int selected;
    private String is_standard; // 是否是标准答案

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getObservation_item_id() {
        return observation_item_id;
    }

    public void setObservation_item_id(String observation_item_id) {
        this.observation_item_id = observation_item_id;
    }

    public String getObservation_id() {
        return observation_id;
    }

    public void setObservation_id(String observation_id) {
        this.observation_id = observation_id;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

}
