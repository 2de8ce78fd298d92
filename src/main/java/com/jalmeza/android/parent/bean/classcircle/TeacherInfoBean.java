/*
 * Holds a teacher's display data: name, a head string and a position text, each a plain string
 * read and written through its accessor with no checks or defaults.
 */
package com.jalmeza.android.parent.bean.classcircle;

import com.jalmeza.android.parent.bean.BaseBean;

public class TeacherInfoBean extends BaseBean {

    private String name;
    private String head;
    private String position;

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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
