/*
 * Holds two int times, arrive_time and leave_time, with plain getters and setters. The bean does
 * no conversion or checks on them.
 */
package com.jalmeza.android.parent.bean.askleave;

import com.jalmeza.android.parent.bean.BaseBean;

public class QuickAskLeaveBean extends BaseBean {

    private int arrive_time;
    private int leave_time;

    public int getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(int arrive_time) {
        this.arrive_time = arrive_time;
    }

    public int getLeave_time() {
        return leave_time;
    }

    public void setLeave_time(int leave_time) {
        this.leave_time = leave_time;
    }
}
