// Stand-in for OkHttpUtils (com.zhy:okhttputils), not served here: only the members this app calls; requests go to okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * The system's trusted certificates serve: nothing to add.
     */
    public void setCertificates() {
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Sends the request; the callback's methods run on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void execute(Request request, final Callback callback) {
        // A null callback throws here, where the library swaps in a do-nothing default callback.
        callback.onBefore(request);
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e);
                        callback.onAfter();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                Object result;
                try {
                    // A cancelled call is parsed like any other here; the library reports it to
                    // onError instead.
                    result = callback.parseNetworkResponse(response);
                } catch (final Exception e) {
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                } finally {
                    response.close();
                }
                final Object parsed = result;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(parsed);
                        callback.onAfter();
                    }
                });
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
