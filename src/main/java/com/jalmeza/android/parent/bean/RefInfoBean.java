/*
 * Carries publisher details for a referenced item as four strings: name, role name, content and
 * head-image URL. It can be built empty and filled through setters, or filled at once through the
 * four-argument constructor. The publich_head_url spelling is used the same way in the field, the
 * constructor parameter and the accessors.
 */
package com.jalmeza.android.parent.bean;

public class RefInfoBean extends Base {

    /**
     * Leaves all four fields null until the setters are called.
     */
    public RefInfoBean(){}

    /**
     * The parameters follow the field order: name, role name, content, head URL.
     */
    public RefInfoBean(String publisher_name, String publisher_role_name, String publisher_content, String publich_head_url) {
        this.publisher_name = publisher_name;
        this.publisher_role_name = publisher_role_name;
        this.publisher_content = publisher_content;
        this.publich_head_url = publich_head_url;
    }

    private String publisher_name;
    private String publisher_role_name;
    private String publisher_content;
    private String publich_head_url;

    public String getPublisher_name() {
        return publisher_name;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public String getPublisher_role_name() {
        return publisher_role_name;
    }

    public void setPublisher_role_name(String publisher_role_name) {
        this.publisher_role_name = publisher_role_name;
    }

    public String getPublisher_content() {
        return publisher_content;
    }

    public void setPublisher_content(String publisher_content) {
        this.publisher_content = publisher_content;
    }

    public String getPublich_head_url() {
        return publich_head_url;
    }

    public void setPublich_head_url(String publich_head_url) {
        this.publich_head_url = publich_head_url;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "RefInfoBean{" +
                "publisher_name='" + publisher_name + '\'' +
                ", publisher_role_name='" + publisher_role_name + '\'' +
                ", publisher_content='" + publisher_content + '\'' +
                ", publich_head_url='" + publich_head_url + '\'' +
                '}';
    }
}
