/*
 * Describes one album entry with its id, title, cover, date and photo count, plus an int type,
 * through plain getters and setters.
 */
package com.jalmeza.android.parent.bean.photo;

import com.jalmeza.android.parent.bean.Base;

public class ClassAlbumBean extends Base {

    private String photo_album_id;
    private String title;
    private String cover;
    /**
     * date and photo_cnt are strings, so no date parsing or count arithmetic happens here; a count
     * such as "12" must be converted by the caller.
     */
    private String date;
    private String photo_cnt;
    /**
     * type is the only int field; it reads 0 until set.
     */
    private int type;

    public String getPhoto_album_id() {
        return photo_album_id;
    }

    public void setPhoto_album_id(String photo_album_id) {
        this.photo_album_id = photo_album_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPhoto_cnt() {
        return photo_cnt;
    }

    public void setPhoto_cnt(String photo_cnt) {
        this.photo_cnt = photo_cnt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
