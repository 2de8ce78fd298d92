/*
 * Models the body of an evaluation report: the child's identity, links to a report page and a PDF,
 * a title, a list of per-category result trees, an exam report id, a teacher comment and a
 * creation time. Its parseResult builds a fresh instance from a JSON object but copies only url
 * and title, so every other field of a parsed bean keeps its default of null or 0.
 * EvaluationResultBean calls this parser for the object it finds under "body".
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;
import com.jalmeza.android.parent.bean.Entity;

import java.util.List;

import org.json.JSONObject;

public class EvaluationReportBodyBean extends BaseBean {

    private String child_id;
    private String child_name;
    private String child_age_txt;
    private String url;
    private String pdf_url;
    private String title;
    /**
     * Each entry is the root of an EvaluationTreeBean tree, and any node may nest further
     * children.
     */
    private List<EvaluationTreeBean> report;
    private String exam_report_id;
    private String teacher_comment;
    /**
     * create_time is an int, while EvaluationResultBean keeps add_time as a long; it is 0 until
     * set.
     */
    private int create_time;
    private String child_nickname;



    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public String getChild_age_txt() {
        return child_age_txt;
    }

    public void setChild_age_txt(String child_age_txt) {
        this.child_age_txt = child_age_txt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPdf_url() {
        return pdf_url;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<EvaluationTreeBean> getReport() {
        return report;
    }

    public void setReport(List<EvaluationTreeBean> report) {
        this.report = report;
    }

    public String getExam_report_id() {
        return exam_report_id;
    }

    public void setExam_report_id(String exam_report_id) {
        this.exam_report_id = exam_report_id;
    }

    public String getTeacher_comment() {
        return teacher_comment;
    }

    public void setTeacher_comment(String teacher_comment) {
        this.teacher_comment = teacher_comment;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getChild_nickname() {
        return child_nickname;
    }

    public void setChild_nickname(String child_nickname) {
        this.child_nickname = child_nickname;
    }




    /**
     * Returns a new bean instead of filling this one, so the receiver is left unchanged and
     * callers must use the return value.
     */
    @Override
    public Entity parseResult(JSONObject jsonObject) {
        // For null input the result comes entirely from BaseBean's parseResult.
        if (jsonObject == null) {
            return super.parseResult(jsonObject);
        }

        EvaluationReportBodyBean bean = new EvaluationReportBodyBean();
        // optString gives an empty string, not null, for a missing key. For example, {"title":"T"}
        // yields url "" and title "T".
        bean.setUrl(jsonObject.optString("url"));
        bean.setTitle(jsonObject.optString("title"));

        return bean;
    }
}
