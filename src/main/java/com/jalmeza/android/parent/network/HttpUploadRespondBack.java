package com.jalmeza.android.parent.network;

/**
 * 文件上传（multipart）请求的回调
 */
public abstract class HttpUploadRespondBack extends HttpRespondBack {
}
