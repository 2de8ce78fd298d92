/*
 * Uploads a file to an object-storage bucket with a single multipart POST and builds the file's
 * URL from the bucket URL and the key. createKey makes the key from a directory, the day and the
 * MD5 of the content. upload sends the file and reports through UpLoadPerListener.
 */
package com.jalmeza.android.parent.utils.ucloud;

import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 对象存储的表单上传：把文件以 multipart POST 到空间地址（字段 FileName 为 key，file 为内容），
 * 上传后文件的地址为空间地址加 key。回调的 Pair 中 first 为文件地址，second 为 key，在网络线程上调用。
 */
public class UFileUploadTool {

    public interface UpLoadPerListener<T> {
        /**
         * 存储已收下文件，给出它的地址和 key，先于 onSuccess
         */
        void onPreUpLoad(T result);

        void onSuccess(T result);

        void onFailure(int error, String msg);

        void onError(Exception error);
    }

    private final OkHttpClient client;
    private final String bucketUrl;

    /**
     * @param bucketUrl 空间地址，如 https://host/ufile/
     */
    public UFileUploadTool(OkHttpClient client, String bucketUrl) {
        this.client = client;
        // Forcing a trailing slash lets getFileUrl append the key correctly on both its HttpUrl
        // path and its plain-concatenation path.
        this.bucketUrl = bucketUrl.endsWith("/") ? bucketUrl : bucketUrl + "/";
    }

    /**
     * key 为 目录/日期/内容的MD5.扩展名，同一文件得到同一个 key
     */
    public static String createKey(String dir, File file, Date date) throws IOException {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension keeps its dot and is lowercased. "Photo.JPG" gives ".jpg", "a.tar.gz"
        // gives ".gz", and a name without a dot gets no extension.
        String extension = dot >= 0 ? name.substring(dot).toLowerCase(Locale.US) : "";
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
        return dir + "/" + day + "/" + md5(file) + extension;
    }

    /**
     * key 对应的文件地址
     */
    public String getFileUrl(String key) {
        // HttpUrl.parse returns null for a URL it cannot parse, and the code then falls back to
        // plain string joining. Otherwise addPathSegments splits the key on '/' and encodes each
        // segment.
        HttpUrl base = HttpUrl.parse(bucketUrl);
        if (base == null) {
            return bucketUrl + key;
        }
        return base.newBuilder().addPathSegments(key).build().toString();
    }

    public void upload(File file, final String key, final UpLoadPerListener<Pair<String, String>> listener) {
        // The type is guessed from the file name alone, and unknown names are sent as
        // application/octet-stream.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("FileName", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mimeType), file))
                .build();
        Request request = new Request.Builder().url(bucketUrl).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as no connection, a timeout or a cancel go to onError.
                // Non-2xx statuses go to onFailure with the status code and message.
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The finally block closes the response on both paths. The body is never read, so
                // only the status decides success.
                try {
                    if (!response.isSuccessful()) {
                        listener.onFailure(response.code(), response.message());
                        return;
                    }
                } finally {
                    response.close();
                }
                Pair<String, String> result = new Pair<>(getFileUrl(key), key);
                listener.onPreUpLoad(result);
                listener.onSuccess(result);
            }
        });
    }

    private static String md5(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        // Signum 1 makes the digest a positive number, and %032x restores leading zero digits, so
        // the result is always 32 hex characters.
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
