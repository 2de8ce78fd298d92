/*
 * Holds one named item with a description text and a list of resource strings, used as an element
 * of the realia list in DetailsTagBean.
 */
package com.jalmeza.android.parent.bean.classcircle;

import com.jalmeza.android.parent.bean.BaseBean;
import java.util.List;

public class RealiaListBean extends BaseBean {

    private String name;
    private String describe;
    /**
     * Null until setResource is called; the setter stores the given list itself.
     */
    private List<String> resource;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<String> getResource() {
        return resource;
    }

    public void setResource(List<String> resource) {
        this.resource = resource;
    }
}
