/*
 * Holds the details of one leave request: its id, the child's name, the leave type as both a code
 * and a display name, start and end times, the reason, a status code, the teacher's name and the
 * audit time. All fields have plain getters and setters, and nothing is converted or checked here.
 */
package com.jalmeza.android.parent.bean.askleave;

import com.jalmeza.android.parent.bean.BaseBean;

public class AskLeaveDetailBean extends BaseBean {

    private int leave_id;
    private String child_name;
    private int leave_type;
    private String type_name;
    /**
     * Both times are stored as int and the bean applies no unit conversion, so callers format them
     * themselves.
     */
    private int start_time;
    private int end_time;
    private String reason;
    private int status;
    private String teacher_name;
    private int audit_time;

    public int getLeave_id() {
        return leave_id;
    }

    public void setLeave_id(int leave_id) {
        this.leave_id = leave_id;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public int getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(int leave_type) {
        this.leave_type = leave_type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(int audit_time) {
        this.audit_time = audit_time;
    }
}
