/*
 * Holds the short form of a child's entry (id, name, head and age text), as filled by
 * ChildInfoListBean.extractInfoBean.
 */
package com.jalmeza.android.parent.bean.family;

import com.jalmeza.android.parent.bean.Entity;

public class ChildSimpleInfoBean extends Entity {

    /**
     * All four fields are strings stored as given with no checks, and they stay null until set.
     */
    private String child_id;
    private String name;
    private String head;
    private String age_text;

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getAge_text() {
        return age_text;
    }

    public void setAge_text(String age_text) {
        this.age_text = age_text;
    }
}
