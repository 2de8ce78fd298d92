/*
 * Static helpers for local files: checks, recursive deletion, saving bitmaps, stream copying, and
 * building cache file names under the PathUtils directories from a URL's last path segment or its
 * MD5. The video save methods only pick a directory and hand off to download. download returns an
 * existing non-empty file at once, and otherwise has NetworkUtils.downloadFile fetch into it, so a
 * URL must always map to the same name. Copy and download results go to a CommonStatusListener
 * instead of being returned.
 */
package com.jalmeza.android.parent.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {

    private FileUtil() {
    }

    /**
     * 存在且有内容的文件
     */
    public static boolean isLegalFile(File file) {
        // A zero-length file counts as not legal, so download treats an empty leftover file like a
        // missing one.
        return file != null && file.isFile() && file.length() > 0;
    }

    public static boolean isExists(String path) {
        // A null or empty path gives false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // Children are deleted first because File.delete fails on a non-empty directory;
            // listFiles returns null when the directory cannot be listed, and then only the
            // directory itself is tried.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFiles(child);
                }
            }
        }
        file.delete();
    }

    public static void saveBitmap(File file, Bitmap bitmap) {
        // A null bitmap returns before the stream is opened, so no file is created or truncated.
        if (bitmap == null) {
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the compressor ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
    }

    public static void copyFile(File src, File dest, CommonStatusListener listener) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = dest.getParentFile();
            // Missing parent folders of dest are created first so the FileOutputStream can open
            // the file.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            // Copies in 8 KB chunks and writes only the count actually read on each pass.
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            // On an IOException both streams are closed before onError, and the early return keeps
            // onSuccess from also being called.
            closeQuietly(in);
            closeQuietly(out);
            if (listener != null) {
                listener.onError(e);
            }
            return;
        }
        closeQuietly(in);
        closeQuietly(out);
        if (listener != null) {
            listener.onSuccess(dest);
        }
    }

    /**
     * 图片在应用图片目录中的文件，名字取自 url 的文件名
     */
    public static File getImageFilePath(String url) {
        return new File(PathUtils.getInstance().getRootImageePath(), getUrlFileName(url, ".jpg"));
    }

    /**
     * 图片在应用图片目录中的文件，名字取 url 的 MD5，同名的不同 url 不会相互覆盖
     */
    public static File getImageFilePathMulti(String url) {
        // For example a URL ending in /clip gives the MD5 of the whole URL plus .jpg, because its
        // last segment has no dot.
        return new File(PathUtils.getInstance().getRootImageePath(), md5(url) + getExtension(url, ".jpg"));
    }

    /**
     * 下载视频到公共的 DCIM 目录
     */
    public static void saveVideo2Local(GalleryItemBean videoitem, CommonStatusListener<File> listener) {
        // The public DCIM directory is created if absent; the file name inside it comes from
        // download.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        download(videoitem, dir, listener);
    }

    /**
     * 下载视频到应用的视频目录，再由调用者移入相册
     */
    public static void saveVideo2LocalPhoto(GalleryItemBean videoitem, CommonStatusListener<File> listener) {
        // The video directory may not be set yet, so PathUtils is initialized with the application
        // context before it is used.
        if (PathUtils.getInstance().getRootVideoPath() == null) {
            PathUtils.getInstance().initResourceDirs(AppContext.getInstance());
        }
        download(videoitem, PathUtils.getInstance().getRootVideoPath(), listener);
    }

    private static void download(GalleryItemBean videoitem, File dir, CommonStatusListener<File> listener) {
        String url = videoitem.getUrl();
        File dest = new File(dir, md5(url) + getExtension(url, ".mp4"));
        // A non-empty file already at the MD5-based name is reported as success without
        // downloading again.
        if (isLegalFile(dest)) {
            listener.onSuccess(dest);
            return;
        }
        NetworkUtils.downloadFile(url, dest, listener);
    }

    private static String getUrlFileName(String url, String defExtension) {
        String name = url == null ? "" : url;
        // The query string is cut off first, so neither the name nor the extension includes it.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        // A null URL or one ending in a slash leaves an empty name, which falls back to the URL's
        // MD5 plus the default extension.
        if (TextUtils.isEmpty(name)) {
            return md5(url) + defExtension;
        }
        return name;
    }

    private static String getExtension(String url, String defExtension) {
        String name = getUrlFileName(url, defExtension);
        int dot = name.lastIndexOf('.');
        // The extension keeps its dot; a name with no dot gives defExtension, such as .mp4 for
        // videos.
        return dot >= 0 ? name.substring(dot) : defExtension;
    }

    static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
            // Signum 1 keeps the number positive, and %032x pads leading zeros, so the 16-byte
            // digest always prints as 32 hex digits even when it starts with zero bytes.
            return String.format("%032x", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException | IOException e) {
            // Falls back to the decimal hashCode, or 0 for null; UnsupportedEncodingException is
            // an IOException, so a missing UTF-8 charset also ends up here.
            return String.valueOf(text == null ? 0 : text.hashCode());
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                // Close failures are printed and swallowed so they do not replace the outcome the
                // caller already got.
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
