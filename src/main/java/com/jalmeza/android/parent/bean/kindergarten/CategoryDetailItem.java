/*
 * Holds one key, description and value triple as plain strings with getters and setters; nothing
 * here checks or parses the values, so any of them may be null until set.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.jalmeza.android.parent.bean.Base;

public class CategoryDetailItem extends Base {

    private String key;
    private String desc;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
