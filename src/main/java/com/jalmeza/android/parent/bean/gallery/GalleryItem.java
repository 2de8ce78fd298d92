/*
 * Groups gallery entries under one time string: the data list holds the GalleryItemBean entries
 * for that time and is stored as passed in.
 */
package com.jalmeza.android.parent.bean.gallery;

import com.jalmeza.android.parent.bean.Base;
import java.util.List;

public class GalleryItem extends Base {

    private String time;
    private List<GalleryItemBean> data;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<GalleryItemBean> getData() {
        return data;
    }

    public void setData(List<GalleryItemBean> data) {
        this.data = data;
    }
}
