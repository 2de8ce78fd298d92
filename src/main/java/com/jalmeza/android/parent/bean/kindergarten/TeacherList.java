/*
 * Holds a list of TeacherItem entries in result, starting as an empty ArrayList. Nothing in this
 * class parses JSON; the list changes only through setResult.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;
import java.util.List;

////////////////////////////////////////////////////////
// 老师列表
////////////////////////////////////////////////////////
public class TeacherList extends Entity {


    /**
     * 老师相关信息
     */
    private List<TeacherItem> result = new ArrayList<>();

    public List<TeacherItem> getResult() {
        return result;
    }

    public void setResult(List<TeacherItem> result) {
        this.result = result;
    }
}
