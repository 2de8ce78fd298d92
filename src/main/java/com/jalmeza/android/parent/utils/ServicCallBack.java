/*
 * Callback for upload results; extending Parcelable lets an implementation travel in Intent extras
 * to a service.
 */
package com.jalmeza.android.parent.utils;

import android.os.Parcelable;

import com.jalmeza.android.parent.bean.FamilyNote;
import com.jalmeza.android.parent.bean.dynamic.FamilyNoteResourceBean;

import java.util.List;

/**
 * 资源上传的结果回调，可随 Intent 交给 UploadService
 */
public interface ServicCallBack extends Parcelable {

    /**
     * 一条记录的资源全部上传完
     */
    void onUploadDone(FamilyNote note, List<FamilyNoteResourceBean> resources);

    /**
     * 单个文件上传完，fileURL 为它的地址
     */
    void onUploadSuccess(String fileURL);

    /**
     * ResourceUploadManager passes -1 here when the upload throws.
     */
    void onUploadFail(int code, String msg);
}
