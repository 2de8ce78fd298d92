/*
 * Holds the body of a growth-report item: a report id, a child id, a title, page and PDF links, a
 * comment, a cover and a teacher id. All of these are Strings exposed through accessors, with no
 * parsing or validation.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;

public class ReportBodyBean extends BaseBean {
    /**
     * Every field, ids included, is a String, so each one starts as null rather than 0.
     */
    private String grow_report_id;
    private String child_id;
    private String title;
    private String url;
    private String pdf_url;
    private String comment;
    private String cover;
    private String teacher_id;

    /**
     * pdf_url and url are independent links, and setting one never changes the other.
     */
    public String getPdf_url() {
        return pdf_url;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public String getGrow_report_id() {
        return grow_report_id;
    }

    public void setGrow_report_id(String grow_report_id) {
        this.grow_report_id = grow_report_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
