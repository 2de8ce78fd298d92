/*
 * Wraps a leave-request list response: a total count plus the AskLeaveDetailBean items in data.
 * The total is a separate field, so it need not equal the size of data.
 */
package com.jalmeza.android.parent.bean.askleave;

import com.jalmeza.android.parent.bean.Entity;

import java.util.List;

public class AskLeaveListRespBean extends Entity {

    private int total;
    /**
     * May be null when no list was set. toString handles that case.
     */
    private List<AskLeaveDetailBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AskLeaveDetailBean> getData() {
        return data;
    }

    public void setData(List<AskLeaveDetailBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints the list size instead of its items, so a list of 3 shows as data=3 and a missing
        // list as data=null.
        return "AskLeaveListRespBean{" +
                "total=" + total +
                ", data=" + (data == null ? null : data.size()) +
                '}';
    }
}
