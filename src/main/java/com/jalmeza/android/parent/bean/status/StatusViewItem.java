/*
 * Pairs an int type tag with a Base payload; both are fixed at construction because there are no
 * setters, and getObject returns the payload only as Base.
 */
package com.jalmeza.android.parent.bean.status;

import com.jalmeza.android.parent.bean.Base;

/**
 * 学生动态列表的一项：type 0 观察记录，1 成长报告
 */
public class StatusViewItem extends Base {
    private int type;
    private Base object;

    public StatusViewItem(int type, Base object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Base getObject() {
        return object;
    }
}
