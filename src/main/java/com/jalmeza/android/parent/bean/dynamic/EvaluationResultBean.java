/*
 * Describes one evaluation-result item: ids, type, title, add time, child and publisher fields, a
 * report body, a list of replies and a message id. parseResult turns a JSON object into a new
 * instance but reads only add_time and the nested body. It hands the body object to
 * EvaluationReportBodyBean.parseResult. Every other field, comment_list included, stays at its
 * default after parsing.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;
import com.jalmeza.android.parent.bean.Entity;

import java.util.List;

import org.json.JSONObject;

public class EvaluationResultBean extends BaseBean {
    private String moment_id;

    private String type;

    private String title;

    private long add_time;

    private String child_id;

    private String child_class_id;

    private String child_type;

    private String publisher_id;

    private String publisher_type;

    /**
     * body stays null unless the JSON holds an object under "body".
     */
    private EvaluationReportBodyBean body;

    /**
     * parseResult never fills this list; it is filled only through setComment_list.
     */
    private List<ReplyBean> comment_list;
    private String message_id;

    private String publisher_name;
    private String publisher_position;

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getChild_class_id() {
        return child_class_id;
    }

    public void setChild_class_id(String child_class_id) {
        this.child_class_id = child_class_id;
    }

    public String getChild_type() {
        return child_type;
    }

    public void setChild_type(String child_type) {
        this.child_type = child_type;
    }

    public String getPublisher_id() {
        return publisher_id;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    public String getPublisher_type() {
        return publisher_type;
    }

    public void setPublisher_type(String publisher_type) {
        this.publisher_type = publisher_type;
    }

    public EvaluationReportBodyBean getBody() {
        return body;
    }

    public void setBody(EvaluationReportBodyBean body) {
        this.body = body;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public String getPublisher_position() {
        return publisher_position;
    }

    public void setPublisher_position(String publisher_position) {
        this.publisher_position = publisher_position;
    }

    public List<ReplyBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<ReplyBean> comment_list) {
        this.comment_list = comment_list;
    }

    /**
     * Builds and returns a new bean, leaving the receiver untouched, and delegates null input to
     * BaseBean.
     */
    @Override
    public Entity parseResult(JSONObject jsonObject) {
        if (jsonObject == null) {
            return super.parseResult(jsonObject);
        }

        EvaluationResultBean bean = new EvaluationResultBean();
        // optLong returns 0 when "add_time" is absent, so a parsed bean never lacks a time value;
        // it may just be 0.
        bean.setAdd_time(jsonObject.optLong("add_time"));
        // optJSONObject returns null when "body" is missing or is not a JSON object. The check
        // below then skips body parsing and body remains null.
        JSONObject bodyJsonObject = jsonObject.optJSONObject("body");
        if (bodyJsonObject != null) {
            EvaluationReportBodyBean reportBody = new EvaluationReportBodyBean();
            // The cast holds because EvaluationReportBodyBean.parseResult returns a new
            // EvaluationReportBodyBean for any non-null input, and bodyJsonObject is non-null
            // here. The instance created just above serves only as the receiver of that call.
            reportBody = (EvaluationReportBodyBean) reportBody.parseResult(bodyJsonObject);
            bean.setBody(reportBody);
        }
        return bean;
    }
}
