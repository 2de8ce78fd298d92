/*
 * Pairs a time string with an array of icon strings, held as plain fields on Base with getters and
 * setters.
 */
package com.jalmeza.android.parent.bean;

public class SchoolCalendarIcon extends Base {

    private String time;
    private String[] icon;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String[] getIcon() {
        return icon;
    }

    public void setIcon(String[] icon) {
        this.icon = icon;
    }
}
