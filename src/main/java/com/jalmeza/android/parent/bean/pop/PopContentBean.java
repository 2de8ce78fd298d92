/*
 * Describes one content entry of a PopDetailBean: a key, title, type, current value, a required
 * flag and a list of option strings.
 */
package com.jalmeza.android.parent.bean.pop;

import com.jalmeza.android.parent.bean.BaseBean;
import java.util.List;

public class PopContentBean extends BaseBean {

    private String key;
    private String title;
    private String type;
    private String value;
    /**
     * required defaults to false, so an entry counts as optional unless it is set.
     */
    private boolean required;
    private List<String> options;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The boolean getter is named getRequired rather than isRequired; JavaBeans introspection
     * accepts both forms, so the property is still named required.
     */
    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
