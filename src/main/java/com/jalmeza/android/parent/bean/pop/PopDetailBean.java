/*
 * Pairs a description with an ordered list of PopContentBean entries; the list is stored as passed
 * and stays null until setContent is called.
 */
package com.jalmeza.android.parent.bean.pop;

import com.jalmeza.android.parent.bean.BaseBean;
import java.util.List;

public class PopDetailBean extends BaseBean {

    private String description;
    private List<PopContentBean> content;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<PopContentBean> getContent() {
        return content;
    }

    public void setContent(List<PopContentBean> content) {
        this.content = content;
    }
}
