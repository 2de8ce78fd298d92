/*
 * A singleton entry point for uploads. It checks the path, builds a key under the "parent"
 * directory from today's date and the file's MD5, and then hands the file to a new
 * UFileUploadTool. That tool uses the shared OkHttp client and the bucket URL after
 * NetworkUtils.resolve.
 */
package com.jalmeza.android.parent.utils.ucloud;

import android.text.TextUtils;
import android.util.Pair;

import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;


/**
 * 上传本地资源到对象存储。空间设在应用服务的 /ufile/ 下，scheme 和 host 同 NetworkUtils 取自 AppConfig.CONF_API_HOST
 */
public class ResourceManager {

    private static final String BUCKET_URL = "https://parent-app-api.example/ufile/";
    private static final String KEY_DIR = "parent";

    private static volatile ResourceManager instance;

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null) {
                    instance = new ResourceManager();
                }
            }
        }
        return instance;
    }

    public void upload(String path, UFileUploadTool.UpLoadPerListener<Pair<String, String>> listener) {
        // A null, empty or non-regular path reports onFailure with code -1, with no network call.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            listener.onFailure(-1, "file not found: " + path);
            return;
        }
        File file = new File(path);
        String key;
        try {
            // Hashing reads the whole file on the calling thread, and a read error goes to
            // onError. Because the date is part of the key, the same file uploaded on another day
            // gets another key.
            key = UFileUploadTool.createKey(KEY_DIR, file, new Date());
        } catch (IOException e) {
            listener.onError(e);
            return;
        }
        GLogger.dSuper("ResourceManager", "upload " + path + " as " + key);
        new UFileUploadTool(OkHttpUtils.getInstance().getOkHttpClient(), NetworkUtils.resolve(BUCKET_URL)).upload(file, key, listener);
    }
}
