/*
 * Holds a named detail tag with its content text, target strings, a list of RealiaListBean entries
 * and a list of CourseProcessBean processes, nesting the other classcircle beans.
 */
package com.jalmeza.android.parent.bean.classcircle;

import com.jalmeza.android.parent.bean.BaseBean;
import java.util.List;

public class DetailsTagBean extends BaseBean {

    /**
     * Only written through setRes_id; no getter for it is declared here.
     */
    private int res_id;
    private String name;
    private String content;
    /**
     * The three list fields start null, and each setter stores the list reference it is given, so
     * the caller and this bean share the same list.
     */
    private List<String> target_list;
    private List<RealiaListBean> realia_list;
    private List<CourseProcessBean> process_list;

    public void setRes_id(int res_id) {
        this.res_id = res_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getTarget_list() {
        return target_list;
    }

    public void setTarget_list(List<String> target_list) {
        this.target_list = target_list;
    }

    public List<RealiaListBean> getRealia_list() {
        return realia_list;
    }

    public void setRealia_list(List<RealiaListBean> realia_list) {
        this.realia_list = realia_list;
    }

    public List<CourseProcessBean> getProcess_list() {
        return process_list;
    }

    public void setProcess_list(List<CourseProcessBean> process_list) {
        this.process_list = process_list;
    }
}
