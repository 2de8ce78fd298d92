/*
 * Builds OkHttp requests and hands them, with a StringCallback, to the shared OkHttpUtils
 * instance. Each URL first passes through resolve. withHeaders then adds the non-empty headers and
 * the app's User-Agent. GET parameters become query parameters, and POST parameters become a form
 * or multipart body. By default the current access token is sent as Authorization; postMainUrl
 * sends none. downloadFile uses the same OkHttpClient directly and streams the body to a file.
 */
package com.jalmeza.android.parent.network;

import android.text.TextUtils;

import com.jalmeza.android.parent.AppConfig;
import com.jalmeza.android.parent.AppContext;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 所有请求经 OkHttpUtils 发出；设置了 AppConfig.CONF_API_HOST 时，请求的 scheme 和 host 取自它
 */
public class NetworkUtils {

    public static void getUrl(String url, StringCallback callback) {
        getUrl(url, new HashMap<String, String>(), callback);
    }

    /**
     * Values are converted with String.valueOf, so a null value is sent as the text "null",
     * whereas postUrl drops nulls. For example, {page: 2} adds ?page=2.
     */
    public static void getUrl(String url, Map<String, ?> params, StringCallback callback) {
        HttpUrl.Builder builder = HttpUrl.parse(resolve(url)).newBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        execute(withHeaders(new Request.Builder().url(builder.build()), accessTokenHeaders()).build(), callback);
    }

    /**
     * This only delegates to getUrl and adds no behavior of its own.
     */
    public static void getUrlCategory(String url, StringCallback callback) {
        getUrl(url, callback);
    }

    public static void getUrlCategory(String url, Map<String, ?> params, StringCallback callback) {
        getUrl(url, params, callback);
    }

    public static void postUrl(String url, Map<String, ?> params, StringCallback callback) {
        postUrl(url, params, accessTokenHeaders(), callback);
    }

    public static void postUrl(String url, Map<String, ?> params, Map<String, String> headers, StringCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Null values are skipped rather than sent.
            if (entry.getValue() != null) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        execute(withHeaders(new Request.Builder().url(resolve(url)).post(body.build()), headers).build(), callback);
    }

    /**
     * 获取 token 等不带用户 token 的请求
     */
    public static void postMainUrl(String url, Map<String, String> params, StringCallback callback) {
        // With an empty header map, withHeaders adds only the User-Agent.
        postUrl(url, params, new HashMap<String, String>(), callback);
    }

    public static void postFiles(String url, Map<String, String> params, List<PostFormBuilder.FileInput> files, StringCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each value is added unchanged as a text part.
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (PostFormBuilder.FileInput file : files) {
            // Each file is sent as application/octet-stream under its form key, with its given
            // filename.
            body.addFormDataPart(file.key, file.filename,
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.file));
        }
        execute(withHeaders(new Request.Builder().url(resolve(url)).post(body.build()), accessTokenHeaders()).build(), callback);
    }

    /**
     * 下载到 destFile，在下载线程上回调
     */
    public static void downloadFile(String url, final File destFile, final CommonStatusListener<File> listener) {
        // No Authorization or User-Agent header is added, and the call bypasses execute, so no
        // StringCallback is involved.
        Request request = new Request.Builder().url(resolve(url)).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection-level failures are reported through onError.
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status is reported with its code and message, and nothing is written.
                if (!response.isSuccessful()) {
                    listener.onFailure(response.code(), response.message());
                    return;
                }
                File dir = destFile.getParentFile();
                // Missing parent directories are created first so that FileOutputStream can open
                // the file.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // Try-with-resources closes both streams even when the copy fails.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(destFile)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    listener.onError(e);
                    return;
                }
                // This runs only after both streams have closed, so the file is complete when the
                // listener receives it.
                listener.onSuccess(destFile);
            }
        });
    }

    /**
     * Keeps the path and query of url but takes the scheme, host and port from the configured
     * host. For example, with a configured https host on port 8443, an http URL with path /v1/a
     * and query b=1 becomes an https URL on that host and port with the same path and query. With
     * no setting, url is returned unchanged.
     */
    public static String resolve(String url) {
        String host = AppContext.getInstance().getProperty(AppConfig.CONF_API_HOST);
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(host);
        return HttpUrl.parse(url).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    private static Map<String, String> accessTokenHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Uses the full token from getAccessToken, whereas HttpConfig sends the
        // getAccessTokenNoPreFix form as a parameter.
        headers.put("Authorization", AppContext.getInstance().getAccessToken());
        return headers;
    }

    private static Request.Builder withHeaders(Request.Builder builder, Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Empty or null values are skipped, so a missing token produces no Authorization
            // header rather than an empty one.
            if (!TextUtils.isEmpty(entry.getValue())) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        String userAgent = AppContext.getInstance().getAgentString();
        if (!TextUtils.isEmpty(userAgent)) {
            // Set after the map entries, so when it is non-empty it replaces any User-Agent passed
            // in headers.
            builder.header("User-Agent", userAgent);
        }
        return builder;
    }

    private static void execute(Request request, StringCallback callback) {
        OkHttpUtils.getInstance().execute(request, callback);
    }
}
