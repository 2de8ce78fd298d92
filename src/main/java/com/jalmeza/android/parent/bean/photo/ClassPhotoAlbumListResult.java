/*
 * Groups a list of ClassAlbumBean under one date string; the list is stored by reference and stays
 * null until setAlbum is called.
 */
package com.jalmeza.android.parent.bean.photo;

import com.jalmeza.android.parent.bean.Base;
import java.util.List;

public class ClassPhotoAlbumListResult extends Base {

    private String date;
    private List<ClassAlbumBean> album;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ClassAlbumBean> getAlbum() {
        return album;
    }

    public void setAlbum(List<ClassAlbumBean> album) {
        this.album = album;
    }
}
