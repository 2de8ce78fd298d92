/*
 * Describes one resource in a family note and can be passed between Android components as a
 * Parcelable; it can also build a thumbnail from a local video path. The parcel constructor and
 * writeToParcel must keep the same field order: int type, int sourceType, then resourcePath,
 * sourceUrl and cover. If the order differs, values land in the wrong fields.
 */
package com.jalmeza.android.parent.bean.dynamic;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.jalmeza.android.parent.bean.Base;

/**
 * 家庭便签的资源：sourceType 2 图片，4 视频，6 添加按钮
 */
public class FamilyNoteResourceBean extends Base implements Parcelable {

    private int type;
    /**
     * A new bean starts with sourceType 6; a value read from a parcel overwrites it.
     */
    private int sourceType = 6;
    private String resourcePath;
    private String sourceUrl;
    private String cover;

    public FamilyNoteResourceBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes, so a new field must be added at the same
     * position in both methods.
     */
    protected FamilyNoteResourceBean(Parcel in) {
        type = in.readInt();
        sourceType = in.readInt();
        resourcePath = in.readString();
        sourceUrl = in.readString();
        cover = in.readString();
    }

    public static final Creator<FamilyNoteResourceBean> CREATOR = new Creator<FamilyNoteResourceBean>() {
        @Override
        public FamilyNoteResourceBean createFromParcel(Parcel in) {
            return new FamilyNoteResourceBean(in);
        }

        @Override
        public FamilyNoteResourceBean[] newArray(int size) {
            return new FamilyNoteResourceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(sourceType);
        dest.writeString(resourcePath);
        dest.writeString(sourceUrl);
        dest.writeString(cover);
    }

    /**
     * Decodes a frame from the file at resourcePath on every call, with no caching. ThumbnailUtils
     * returns null when it cannot make a thumbnail, so callers must handle null.
     */
    public Bitmap getVideoThumb() {
        return ThumbnailUtils.createVideoThumbnail(resourcePath, MediaStore.Video.Thumbnails.MINI_KIND);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
