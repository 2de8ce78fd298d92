/*
 * Singleton that uploads one local file through ResourceManager and relays the outcome to a
 * ServicCallBack. Each success, failure or error is posted to a Handler on the main looper, so the
 * callback runs on the main thread whatever thread ResourceManager reports on. Only
 * onUploadSuccess and onUploadFail are called here.
 */
package com.jalmeza.android.parent.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.jalmeza.android.parent.utils.ucloud.ResourceManager;
import com.jalmeza.android.parent.utils.ucloud.UFileUploadTool;

/**
 * 界面上单张图片的上传，结果在主线程回调
 */
public class ResourceUploadManager {

    private static volatile ResourceUploadManager instance;
    /**
     * Bound to the main looper regardless of the thread that first calls getInstance.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ResourceUploadManager() {
    }

    public static ResourceUploadManager getInstance() {
        if (instance == null) {
            synchronized (ResourceUploadManager.class) {
                if (instance == null) {
                    instance = new ResourceUploadManager();
                }
            }
        }
        return instance;
    }

    public void uploadImage(String path, final ServicCallBack callBack) {
        ResourceManager.getInstance().upload(path, new UFileUploadTool.UpLoadPerListener<Pair<String, String>>() {
            // The pre-upload notification is ignored.
            @Override
            public void onPreUpLoad(Pair<String, String> result) {
            }

            @Override
            public void onSuccess(final Pair<String, String> result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first element of the pair reaches the callback, as the file
                        // URL; the second is dropped.
                        callBack.onUploadSuccess(result.first);
                    }
                });
            }

            @Override
            public void onFailure(final int error, final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onUploadFail(error, msg);
                    }
                });
            }

            @Override
            public void onError(final Exception error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Exceptions become failures with code -1 and the exception's message.
                        callBack.onUploadFail(-1, error.getMessage());
                    }
                });
            }
        });
    }
}
