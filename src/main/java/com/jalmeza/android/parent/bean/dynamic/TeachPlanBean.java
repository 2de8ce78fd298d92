/*
 * Holds a teaching plan's date text, an int execute time and a list of TeachPlanItemBean entries.
 * It also defines three practice status codes as public constants.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;

import java.util.List;

public class TeachPlanBean extends BaseBean {

    /**
     * The three codes are 10, 20 and 30, so the default int 0 matches none of them.
     */
    public static final int PRATICE_STATUS_NONE = 10;
    public static final int PRATICE_STATUS_ING = 20; // 正在用该教案
    public static final int PRATICE_STATUS_COMPLETE = 30; // 完成

    private String date_time;

    private int execute_time;

    /**
     * Stays null until setTypes is called, so callers must handle null as well as an empty list.
     */
    private List<TeachPlanItemBean> types;


    public int getExecute_time() {
        return execute_time;
    }

    public void setExecute_time(int execute_time) {
        this.execute_time = execute_time;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public List<TeachPlanItemBean> getTypes() {
        return types;
    }

    public void setTypes(List<TeachPlanItemBean> types) {
        this.types = types;
    }
}
