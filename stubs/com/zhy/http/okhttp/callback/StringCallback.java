// Stand-in for OkHttpUtils' StringCallback (com.zhy:okhttputils), not served here: only the members this app calls.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        if (!response.isSuccessful()) {
            throw new IOException("request failed, response's code is: " + response.code());
        }
        return response.body().string();
    }
}
