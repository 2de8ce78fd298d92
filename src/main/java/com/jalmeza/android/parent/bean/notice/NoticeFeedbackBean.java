/*
 * Holds a title and a content string on top of BaseBean, with plain getters and setters and no
 * checks, so either value may be null until set.
 */
package com.jalmeza.android.parent.bean.notice;

import com.jalmeza.android.parent.bean.BaseBean;

public class NoticeFeedbackBean extends BaseBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
