/*
 * Pairs a date held as a long with an int holiday_type code; both default to 0, and the class
 * neither converts the date nor checks the code.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.jalmeza.android.parent.bean.Base;

public class GartenCalendarHolidayItem extends Base {

    private long date;
    private int holiday_type;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getHoliday_type() {
        return holiday_type;
    }

    public void setHoliday_type(int holiday_type) {
        this.holiday_type = holiday_type;
    }
}
