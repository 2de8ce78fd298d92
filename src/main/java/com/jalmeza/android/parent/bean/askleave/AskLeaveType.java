/*
 * Describes one leave type for a garden: its id, display name and an icon resource. getResid picks
 * the icon from the type id when that id is non-zero, so the stored resid only takes effect for a
 * type id of 0.
 */
package com.jalmeza.android.parent.bean.askleave;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.BaseBean;
import com.jalmeza.android.parent.ui.kindergarten.GartenCalendarActivity;

public class AskLeaveType extends BaseBean {
    private int garden_id;
    /**
     * 0为自定义，其他为系统设置
     */
    private int leave_type_id;

    private String type_name;

    public int getGarden_id() {
        return garden_id;
    }

    public void setGarden_id(int garden_id) {
        this.garden_id = garden_id;
    }

    public int getLeave_type_id() {
        return leave_type_id;
    }

    public void setLeave_type_id(int leave_type_id) {
        this.leave_type_id = leave_type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    @Override
    public String toString() {
        return "AskLeaveType{" +
                "garden_id=" + garden_id +
                ", leave_type_id=" + leave_type_id +
                ", type_name='" + type_name + '\'' +
                '}';
    }

    /*绑定的资源id，跟leave_type_id冲突，有值返回leave_type_id相关值*/
    private int resid;

    /**
     * A non-zero type id is looked up in GartenCalendarActivity.mapper. If it has no entry there,
     * the default leave icon is returned, and the stored resid is used only when leave_type_id is
     * 0.
     */
    public int getResid() {
        if (leave_type_id != 0) {
            Integer val = GartenCalendarActivity.mapper.get(leave_type_id);
            if (val != null) {
                return val;
            }
            return R.drawable.icon_leave_type_default;
        }
        return resid;
    }

    /**
     * The stored value is ignored by getResid whenever leave_type_id is non-zero.
     */
    public void setResid(int resid) {
        this.resid = resid;
    }
}
