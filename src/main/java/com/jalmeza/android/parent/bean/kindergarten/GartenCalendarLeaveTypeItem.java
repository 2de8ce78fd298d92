/*
 * Pairs a long date with a numeric leave type and its display name type_name; the two type fields
 * are set independently, so nothing keeps the name in step with the number.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.jalmeza.android.parent.bean.Base;

public class GartenCalendarLeaveTypeItem extends Base {

    private long date;
    private int type;
    private String type_name;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
