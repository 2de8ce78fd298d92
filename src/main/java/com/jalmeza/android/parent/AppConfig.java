/*
 * Stores string key/value settings in a Properties file inside the app's private directory
 * obtained through getDir. Every get and set goes back to that file: set reads the whole file,
 * changes one key and writes everything out again, so nothing is held between calls except the
 * Context.
 */
package com.jalmeza.android.parent;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * App 的配置项，存于私有目录下的 config 文件
 */
public class AppConfig {
    /**
     * 服务地址（scheme://host:port），设置后所有请求发往它
     */
    public static final String CONF_API_HOST = "api_host";

    private static final String APP_CONFIG = "config";

    private final Context mContext;

    private AppConfig(Context context) {
        mContext = context;
    }

    /**
     * Returns a new instance on each call. Instances share nothing but the file on disk.
     */
    public static AppConfig getAppConfig(Context context) {
        return new AppConfig(context);
    }

    public String get(String key) {
        return read().getProperty(key);
    }

    /**
     * On an IOException the stack trace is printed and the change is not saved.
     */
    public void set(String key, String value) {
        Properties props = read();
        props.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(file())) {
            props.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing file yields an empty Properties, so get then returns null for every key.
     */
    private Properties read() {
        Properties props = new Properties();
        File file = file();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return props;
    }

    private File file() {
        return new File(mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE), APP_CONFIG);
    }
}
