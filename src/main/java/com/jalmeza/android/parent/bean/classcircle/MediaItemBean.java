/*
 * Describes one media resource by a type code and a URL, plus a second URL kept for video
 * screenshots. The int constants give the type codes, and isVideo and isImg test against two of
 * them.
 */
package com.jalmeza.android.parent.bean.classcircle;

import com.jalmeza.android.parent.bean.BaseBean;

public class MediaItemBean extends BaseBean {
    public static final int res_type_img = 0;
    public static final int res_type_video = 1;
    public static final int res_type_radio = 2;
    public static final int res_type_txt = 3;


    /**
     * Defaults to the image type and empty strings, so a new instance reports isImg true, and its
     * getters return non-null until a setter stores null.
     */
    private int res_type = res_type_img; // 资源类型
    private String res_url = "";//资源链接
    private String res_converurl = "";//视频截图用

    /**
     * Types 2 and 3, and any other code, make both isVideo and isImg return false.
     */
    public boolean isVideo() {
        return res_type == res_type_video;
    }

    public boolean isImg() {
        return res_type == res_type_img;
    }

    public int getRes_type() {
        return res_type;
    }

    public void setRes_type(int res_type) {
        this.res_type = res_type;
    }

    public String getRes_url() {
        return res_url;
    }

    public void setRes_url(String res_url) {
        this.res_url = res_url;
    }

    public void setRes_converurl(String converurl) {
        this.res_converurl = converurl;
    }

    public String getRes_ConverUrl() {
        return this.res_converurl;
    }

    @Override
    public String toString() {
        return "MediaItemBean{" +
                "res_type=" + res_type +
                ", res_url='" + res_url + '\'' +
                ", res_converurl='" + res_converurl + '\'' +
                '}';
    }
}
