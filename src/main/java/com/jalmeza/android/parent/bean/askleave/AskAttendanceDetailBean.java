/*
 * Represents one child's attendance record for a month. The day totals and per-type records sit in
 * the nested ContentBean. Helper methods build the display strings: a formatted month, a day
 * summary and a string resource for each attendance type. Two boolean checks decide whether the
 * whole month was attended and whether the record has been confirmed. isAllWorks and getSummaryTxt
 * read content without a null check, so a record must carry content before either is called.
 */
package com.jalmeza.android.parent.bean.askleave;

import android.text.TextUtils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.Entity;

import java.util.List;

/**
 * 获取某月考勤详情的接口返回bean
 */
public class AskAttendanceDetailBean extends Entity {

    private int id;
    private int child_id;
    private String child_name;
    private int class_id;
    private ContentBean content;
    private int teacher_id;
    private int status;
    private int parent_id;
    private String parent_name;
    private String parent_cellphone;
    private String confirm_img;
    /**
     * A value above zero counts as confirmed in isCofirmed, so the default 0 means not confirmed.
     */
    private int confirm_time;
    private int add_time;
    private int update_time;
    /**
     * Kept as the raw string. getMonthStr only reformats it when it is at least six digits.
     */
    private String month;

    /**
     * 获取月份的文本，格式：2017年·9月
     */
    public String getMonthStr() {
        // Works on a local copy. Any value that fails the checks below is returned unchanged,
        // including null or an empty string.
        String month = this.month;
        if (!TextUtils.isEmpty(month) && month.length() >= 6 && TextUtils.isDigitsOnly(month)) {
            // The first four characters are the year and everything after them is the month.
            // parseInt drops leading zeros, so "201709" becomes "2017" and 9, then "2017年·9月".
            String year = month.substring(0, 4);
            String monthET = month.substring(4);
            int mon = Integer.parseInt(monthET);
            month = new StringBuilder(year).append("年·").append(mon).append("月").toString();
        }

        return month;
    }

    /**
     * True only when the month's total equals holidays plus workdays and there are no per-type
     * records. For example 30 = 8 + 22 with a null or empty attendance_data gives true, while any
     * entry in the list gives false.
     */
    public boolean isAllWorks() {
        ContentBean contentBean = getContent();
        boolean allWorks = contentBean.getMonth_total_days() == contentBean.getTotal_holidays() + contentBean.getTotal_workdays();
        return allWorks && (contentBean.attendance_data == null || contentBean.attendance_data.isEmpty());
    }

    /**
     * Decided only from confirm_time. confirm_img is not checked.
     */
    public boolean isCofirmed() {
        return confirm_time > 0;
    }

    /**
     * Reads the three counts straight from content. With 30, 8 and 22 it reads "全月共30天,
     * 其中法定休息8天，上学22天".
     */
    public String getSummaryTxt() {
        return String.format("全月共%d天, 其中法定休息%d天，上学%d天",
                content.month_total_days, content.total_holidays, content.total_workdays);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChild_id() {
        return child_id;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }


    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }


    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }


    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }


    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }


    public String getParent_cellphone() {
        return parent_cellphone;
    }

    public void setParent_cellphone(String parent_cellphone) {
        this.parent_cellphone = parent_cellphone;
    }


    public String getConfirm_img() {
        return confirm_img;
    }

    public void setConfirm_img(String confirm_img) {
        this.confirm_img = confirm_img;
    }

    public int getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(int confirm_time) {
        this.confirm_time = confirm_time;
    }


    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }


    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }


    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Holds the month's day totals and an optional list of per-type attendance records. The list
     * may be null, and the helpers treat null and empty the same way.
     */
    public static class ContentBean {
        private int month_total_days;
        private int total_holidays;
        private int total_workdays;

        private List<AttendanceDataBean> attendance_data;

        /**
         * One attendance record: a type code and its num count for the child.
         */
        public static class AttendanceDataBean {
            private int child_id;
            private int type;
            private int num;

            public int getChild_id() {
                return child_id;
            }

            public void setChild_id(int child_id) {
                this.child_id = child_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }

        /**
         * Scans the list in order and returns the first record whose type matches. If types
         * repeat, later entries are never returned.
         */
        public AttendanceDataBean getTypeBean(int type) {
            AttendanceDataBean typeBean = null;
            // A null or empty list returns null without scanning, the same result as no match.
            if (attendance_data == null || attendance_data.size() <= 0) {
                return typeBean;
            }
            for (AttendanceDataBean bean : attendance_data) {
                if (bean.type == type) {
                    typeBean = bean;
                    break;
                }
            }
            return typeBean;
        }

        public int getTotal_holidays() {
            return total_holidays;
        }

        public void setTotal_holidays(int total_holidays) {
            this.total_holidays = total_holidays;
        }

        public int getTotal_workdays() {
            return total_workdays;
        }

        public void setTotal_workdays(int total_workdays) {
            this.total_workdays = total_workdays;
        }

        public List<AttendanceDataBean> getAttendance_data() {
            return attendance_data;
        }

        public void setAttendance_data(List<AttendanceDataBean> attendance_data) {
            this.attendance_data = attendance_data;
        }

        public int getMonth_total_days() {
            return month_total_days;
        }

        public void setMonth_total_days(int month_total_days) {
            this.month_total_days = month_total_days;
        }
    }

    /*考勤类型对应的文本资源id*/
    public int getTypeNameResid(int type) {
        // Only the codes 0, 1, 3, 5 and 7 have their own string resources. Any other code, for
        // example 2 or a negative value, falls through to common_str_unknown.
        if (type == 0) {
            return R.string.common_str_has_unattendance;
        } else if (type == 1) {
            return R.string.common_str_has_normal;
        } else if (type == 3) {
            return R.string.common_str_has_things;
        } else if (type == 5) {
            return R.string.common_str_has_sick;
        } else if (type == 7) {
            return R.string.common_str_has_freeholiday;
        } else {
            return R.string.common_str_unknown;
        }
    }
}
