/*
 * Process-wide singleton that creates and hands out the app's storage directories. It manages
 * image, video and voice folders under the app-specific external files directory, or the internal
 * files directory when that is unavailable, plus a per-category image folder set by initDirs. The
 * image and voice getters create the shared folders on first use via AppContext. getImagePath
 * falls back to the shared image folder until initDirs has run.
 */
package com.jalmeza.android.parent.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jalmeza.android.parent.AppContext;

import java.io.File;

/**
 * 应用的存储目录：外部存储的应用目录（不可用时为内部目录）下的 image、video、voice
 */
public class PathUtils {

    private static final String IMAGE_DIR = "image";
    private static final String VIDEO_DIR = "video";
    private static final String VOICE_DIR = "voice";

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built object.
     */
    private static volatile PathUtils instance;

    private File rootImagePath;
    private File rootVideoPath;
    private File rootVoicePath;
    private File imagePath;

    private PathUtils() {
    }

    public static PathUtils getInstance() {
        if (instance == null) {
            synchronized (PathUtils.class) {
                if (instance == null) {
                    instance = new PathUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 取得存储权限后重新建立目录
     */
    public static void reInitStorageDir(Context context) {
        // Recomputes every folder from the current storage state, for example once external
        // storage becomes usable after permission is granted.
        getInstance().initResourceDirs(context);
    }

    private static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the File is returned even if the directory
            // could not be created.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 公共资源目录
     */
    public void initResourceDirs(Context context) {
        File root = getStorageDir(context);
        rootImagePath = mkdirs(new File(root, IMAGE_DIR));
        rootVideoPath = mkdirs(new File(root, VIDEO_DIR));
        rootVoicePath = mkdirs(new File(root, VOICE_DIR));
    }

    /**
     * 某一类资源自己的图片目录，如 initDirs("resource", "data", context)
     */
    public void initDirs(String category, String name, Context context) {
        // Each call replaces the folder that getImagePath returns.
        File base = new File(new File(getStorageDir(context), category), name);
        imagePath = mkdirs(new File(base, IMAGE_DIR));
    }

    private void ensureResourceDirs() {
        // Checks only the image folder, because initResourceDirs sets all three together.
        if (rootImagePath == null) {
            initResourceDirs(AppContext.getInstance());
        }
    }

    public File getRootImageePath() {
        ensureResourceDirs();
        return rootImagePath;
    }

    public File getrootImageePath() {
        return getRootImageePath();
    }

    /**
     * Not lazily initialized, so it is null until initResourceDirs or an image or voice getter has
     * run.
     */
    public File getRootVideoPath() {
        return rootVideoPath;
    }

    public File getImagePath() {
        if (imagePath == null) {
            return getRootImageePath();
        }
        return imagePath;
    }

    /**
     * 语音下载到本地的路径，文件名取自 url
     */
    public String getVoiceDownloadPath(String url) {
        ensureResourceDirs();
        String name = url;
        if (!TextUtils.isEmpty(url)) {
            // The query string is dropped and the last path segment kept, so "a/b/clip.amr?t=1"
            // gives "clip.amr".
            int query = url.indexOf('?');
            if (query >= 0) {
                name = url.substring(0, query);
            }
            name = name.substring(name.lastIndexOf('/') + 1);
        }
        // An empty url, or one ending in '/', falls back to a millisecond timestamp as the file
        // name.
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        return new File(rootVoicePath, name).getAbsolutePath();
    }
}
