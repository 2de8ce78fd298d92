/*
 * Carries one teacher's name, head, cellphone and position_name, and orders teachers by
 * position_name alone.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.jalmeza.android.parent.bean.Base;

/**
 * 幼儿园通讯录的老师，按职位排序分组
 */
public class TeacherItem extends Base implements Comparable<TeacherItem> {

    private String name;
    private String head;
    private String cellphone;
    private String position_name;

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

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    @Override
    public int compareTo(TeacherItem another) {
        // String.compareTo orders by character code, so the sort is case-sensitive: "Aide" sorts
        // before "Cook", and "Zed" before "aide"; both items need a non-null position_name.
        return position_name.compareTo(another.getPosition_name());
    }
}
