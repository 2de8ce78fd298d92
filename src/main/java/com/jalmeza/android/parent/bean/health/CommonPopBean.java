/*
 * Holds one pop-up entry: its type, a pop flag and id, a month, a needPop switch, a title and two
 * image strings.
 */
package com.jalmeza.android.parent.bean.health;

import com.jalmeza.android.parent.bean.Base;

/**
 * 首页弹框（家校通知、问卷等）；type 3 为家校通知
 */
public class CommonPopBean extends Base {

    private int type;
    /**
     * Stored as a plain int with no range check.
     */
    private int pop;
    private int pop_id;
    private int month;
    /**
     * A boolean that starts false and changes only through setNeedPop; it is separate from the int
     * pop field.
     */
    private boolean needPop;
    private String title;
    private String img_url;
    private String bg_img;

    /**
     * Reads the type field, whose setter is named setType, so the getter and setter names differ.
     */
    public int getPopType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPop() {
        return pop;
    }

    public void setPop(int pop) {
        this.pop = pop;
    }

    public int getPop_id() {
        return pop_id;
    }

    public void setPop_id(int pop_id) {
        this.pop_id = pop_id;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public boolean isNeedPop() {
        return needPop;
    }

    public void setNeedPop(boolean needPop) {
        this.needPop = needPop;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }
}
