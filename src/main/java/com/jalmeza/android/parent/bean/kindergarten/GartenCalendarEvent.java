/*
 * Models a kindergarten calendar response: a time window in between, event items in data, and
 * separate lists for activity icons, attendance and holidays. parseResult turns the incoming JSON
 * object back into text and lets JSONUtil bind it to a new GartenCalendarEvent, so field names
 * must match the JSON keys. The nested Between class parses the window the same way. A null object
 * is passed on to Entity's own parseResult.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.jalmeza.android.parent.bean.Entity;
import com.jalmeza.android.parent.bean.SchoolCalendarIcon;
import com.jalmeza.android.parent.utils.JSONUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 幼儿园日历
 * <p>
 * ret_code : 0
 * ret_msg : SUCCESS
 * result : {"between":{"start_time":1512021600,"end_time":1512640799},"data":[]}
 */

public class GartenCalendarEvent extends Entity {

    /**
     * No list here is initialised, so each stays null until a setter or the JSON binding fills it.
     */
    private List<SchoolCalendarIcon> activity_data;
    /**
     * between : {"start_time":1512021600,"end_time":1512640799}
     * data : []
     */

    private Between between;

    private List<GartenCalendarEventItem> data;

    private List<GartenCalendarLeaveTypeItem> attendance_data;

    private List<GartenCalendarHolidayItem> holiday_data; // 节假日数据

    public List<GartenCalendarEventItem> getData() {
        return data;
    }

    public void setData(List<GartenCalendarEventItem> data) {
        this.data = data;
    }

    public Between getBetween() {
        return between;
    }


    public void setBetween(Between between) {
        this.between = between;
    }

    public List<SchoolCalendarIcon> getActivity_data() {
        return activity_data;
    }

    public void setActivity_data(List<SchoolCalendarIcon> activity_data) {
        this.activity_data = activity_data;
    }

    @Override
    public Entity parseResult(JSONObject jsonObject) throws Exception {

        if (jsonObject == null) {
            return super.parseResult(jsonObject);
        }

        // Returns a fresh instance from JSONUtil rather than filling this one, so callers must use
        // the return value.
        return JSONUtil.parseObject(jsonObject.toString(), GartenCalendarEvent.class);
    }

    public List<GartenCalendarLeaveTypeItem> getAttendance_data() {
        return attendance_data;
    }

    public void setAttendance_data(List<GartenCalendarLeaveTypeItem> attendance_data) {
        this.attendance_data = attendance_data;
    }

    public List<GartenCalendarHolidayItem> getHoliday_data() {
        return holiday_data;
    }

    public void setHoliday_data(List<GartenCalendarHolidayItem> holiday_data) {
        this.holiday_data = holiday_data;
    }

    /**
     * Between is an inner, non-static class holding the window's start_time and end_time as ints,
     * matching the numeric values in the sample JSON above.
     */
    public class Between extends Entity {
        private int start_time;
        private int end_time;

        @Override
        public String toString() {
            return "Between{" +
                    "start_time=" + start_time +
                    ", end_time=" + end_time +
                    '}';
        }

        @Override
        public Entity parseResult(JSONObject jsonObject) throws Exception {
            if (jsonObject == null) {
                return super.parseResult(jsonObject);
            }
            // Like the outer parser, this builds a new Between from the object's text and returns
            // it; toString above prints Between{start_time=..., end_time=...} for logging.
            return JSONUtil.parseObject(jsonObject.toString(), Between.class);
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
    }
}
