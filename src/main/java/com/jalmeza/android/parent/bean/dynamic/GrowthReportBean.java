/*
 * Plain data holder for one growth report entry: its moment id, add time, the publisher's name,
 * position and head, a ReportBodyBean body and a list of ReplyBean comments. Each getter and
 * setter reads or writes its field directly, with no checks or conversion. A field left unset
 * keeps its Java default: 0 for the numbers and null for the rest.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;
import java.util.List;

public class GrowthReportBean extends BaseBean {

    private int moment_id;
    private long add_time;
    private String publisher_name;
    private String publisher_position;
    private String publisher_head;
    private ReportBodyBean body;
    /**
     * The getter returns this same list object, so a change made through it changes the bean's own
     * comments.
     */
    private List<ReplyBean> comment_list;

    public int getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(int moment_id) {
        this.moment_id = moment_id;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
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

    public String getPublisher_head() {
        return publisher_head;
    }

    public void setPublisher_head(String publisher_head) {
        this.publisher_head = publisher_head;
    }

    public ReportBodyBean getBody() {
        return body;
    }

    public void setBody(ReportBodyBean body) {
        this.body = body;
    }

    public List<ReplyBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<ReplyBean> comment_list) {
        this.comment_list = comment_list;
    }
}
