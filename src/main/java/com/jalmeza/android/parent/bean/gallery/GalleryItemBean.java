/*
 * Holds one gallery resource: an integer type, a url and an origin url, two cover strings, the add
 * time as text and an integer resource length.
 */
package com.jalmeza.android.parent.bean.gallery;

import com.jalmeza.android.parent.bean.Base;

public class GalleryItemBean extends Base {

    /**
     * A raw int that this class does not interpret; it defaults to 0.
     */
    private int type;
    private String url;
    private String origin_url;
    /**
     * cover and cover_url are separate fields with separate accessors, and nothing here keeps them
     * in step.
     */
    private String cover;
    private String cover_url;
    private String add_time;
    /**
     * An int with no unit set here; it defaults to 0 when never set.
     */
    private int resource_length;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getResource_length() {
        return resource_length;
    }

    public void setResource_length(int resource_length) {
        this.resource_length = resource_length;
    }
}
