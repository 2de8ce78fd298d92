/*
 * Describes one observation entry: its text, an is_standard int flag and a list of options. Each
 * option holds an item string and a selected int.
 */
package com.jalmeza.android.parent.bean.category;

import com.jalmeza.android.parent.bean.Base;
import java.util.List;

public class CategoryObservationItem extends Base {

    private String observation;
    private int is_standard;
    /**
     * Null until set, so callers must check before iterating.
     */
    private List<OptionsBean> options;

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public int getIs_standard() {
        return is_standard;
    }

    public void setIs_standard(int is_standard) {
        this.is_standard = is_standard;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public static class OptionsBean extends Base {
        private String item;
        /**
         * Stored as an int rather than a boolean, and the bean puts no limit on its values.
         */
        private int selected;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
