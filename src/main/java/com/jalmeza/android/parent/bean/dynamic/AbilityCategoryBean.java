/*
 * Holds one ability category: a numeric id, a display title and one nested CylindricalGraphData
 * value. It only stores values through getters and setters and does no parsing or validation.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;

public class AbilityCategoryBean extends BaseBean {

    private int ability_category_id;

    private String title;

    /**
     * child is a single object, not a list, so each category carries at most one graph data value,
     * and it stays null until setChild is called.
     */
    private CylindricalGraphData child;


    public int getAbility_category_id() {
        return ability_category_id;
    }

    public void setAbility_category_id(int ability_category_id) {
        this.ability_category_id = ability_category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CylindricalGraphData getChild() {
        return child;
    }

    public void setChild(CylindricalGraphData child) {
        this.child = child;
    }
}
