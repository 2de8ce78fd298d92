/*
 * Mutable record for one calendar event: a type and an icon string, content text with a separate
 * content_en variant, start and end times as ints, and two display flags.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.jalmeza.android.parent.bean.Base;

public class GartenCalendarEventItem extends Base {

    private String type;
    private String content;
    private String content_en;
    private String icon;
    /**
     * Times are plain ints with no unit or range checked here; an unset time reads as 0.
     */
    private int start_time;
    private int end_time;
    /**
     * Both flags default to false and change only through their setters.
     */
    private boolean showTopLine;
    private boolean showInnerLine;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_en() {
        return content_en;
    }

    public void setContent_en(String content_en) {
        this.content_en = content_en;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }

    public boolean isShowInnerLine() {
        return showInnerLine;
    }

    public void setShowInnerLine(boolean showInnerLine) {
        this.showInnerLine = showInnerLine;
    }
}
