/*
 * Holds one teaching-plan entry: an integer type, a title and a list of lesson strings.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;
import java.util.List;

public class TeachPlanItemBean extends BaseBean {

    /**
     * A raw int whose values this class does not interpret; it defaults to 0.
     */
    private int type;
    private String title;
    private List<String> lessons;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getLessons() {
        return lessons;
    }

    public void setLessons(List<String> lessons) {
        this.lessons = lessons;
    }
}
