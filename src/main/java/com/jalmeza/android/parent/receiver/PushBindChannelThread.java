/*
 * Registers a push device token with the parent API on a background thread. run calls bind, which
 * posts the token and a fixed channel code to the device setup endpoint with the current access
 * token as the Authorization header. Success and failure are only logged. When the response
 * handler asks for a retry and the request is not dead, bind runs again with the same token.
 */
package com.jalmeza.android.parent.receiver;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * channel bind
 *
 */
public class PushBindChannelThread extends Thread {
    /**
     * Captured at construction and reused for every retry.
     */
    private String device_token;

    public PushBindChannelThread(String device_token) {
        this.device_token = device_token;

    }

    @Override
    public void run() {
        bind(device_token);
    }

    private void bind(final String device_token) {
        GLogger.dSuper("bind", "device_token " + device_token);
        Map<String, String> params = new HashMap<>();
        // String concatenation turns a null token into the text "null" rather than omitting the
        // field.
        params.put("device_token", "" + device_token); // 	设备token
        params.put("channel", "303002"); // 通道
        Map<String, String> headers = new HashMap<>();
        // The access token is read on each bind call, so a retry sends whatever token AppContext
        // holds at that moment.
        headers.put("Authorization", AppContext.getInstance().getAccessToken());

        NetworkUtils.postUrl("https://parent-app-api.example/v1/device/setup", params, headers, new HttpRespondBack(true) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                JSONUtil.isOptSuccess(response, new JSONUtil.OptResultListener() {
                    @Override
                    public void success(String message) {
                        GLogger.dSuper("bind", "success" + message);
                    }

                    @Override
                    public void failure(int code, String message) {
                        GLogger.dSuper("bind", "failure code-> " + code + "  message-> " + message);
                    }
                });
            }

            @Override
            protected void onRetrieveRequest(boolean isDead) {
                super.onRetrieveRequest(isDead);
                if (isDead) {
                    return;
                }
                bind(device_token);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Errors are printed only; no retry is started here.
                super.onError(call, e);
                e.printStackTrace();
            }
        });
    }
}
