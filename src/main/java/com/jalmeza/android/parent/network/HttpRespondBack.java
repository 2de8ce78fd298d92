/*
 * Base callback for app requests, built on the OkHttpUtils StringCallback. Bodies with a status
 * below 500 are read as raw text, so JSON error replies still reach onResponse. The token refresh
 * goes through NetworkUtils.postMainUrl and stores its result through AppContext. A subclass that
 * overrides onResponse keeps the token check only if it calls super.
 */
package com.jalmeza.android.parent.network;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.bean.token.RefreshTokenResult;
import com.jalmeza.android.parent.bean.token.TokenResult;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调：checkToken 为 true 时，服务端答 401（token 失效）会用 refresh_token 换新 token，
 * 然后以 onRetrieveRequest(false) 让调用方重试；换不到则 onRetrieveRequest(true)。
 */
public abstract class HttpRespondBack extends StringCallback {
    /**
     * This is compared with the ret_code inside the JSON body, not with the HTTP status.
     */
    static final int CODE_TOKEN_INVALID = 401;
    /**
     * When false, a 401 ret_code is passed through without any refresh attempt.
     */
    private final boolean checkToken;

    /**
     * Token checking is on by default.
     */
    public HttpRespondBack() {
        this(true);
    }

    public HttpRespondBack(boolean checkToken) {
        this.checkToken = checkToken;
    }

    boolean isCheckToken() {
        return checkToken;
    }

    @Override
    public void onBefore(Request request) {
    }

    @Override
    public void onAfter() {
        onRequestAfter();
    }

    protected void onRequestAfter() {
    }

    /**
     * 服务端出错时也答 JSON（ret_code/ret_msg），交给 onResponse
     */
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        // Responses of 500 and above go to the parent parser; anything lower, including 4xx, is
        // returned as the raw body text.
        if (response.code() >= 500) {
            return super.parseNetworkResponse(response);
        }
        return response.body().string();
    }

    @Override
    public void onResponse(String response) {
        // This only starts the refresh and does not suppress the reply, so subclass code after
        // super.onResponse still sees the 401 body.
        if (checkToken && JSONUtil.retCode(response) == CODE_TOKEN_INVALID) {
            refreshAccessToken();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        GLogger.eSuper(getClass().getSimpleName(), "request error: " + e);
    }

    protected void onRetrieveRequest(boolean isDead) {
    }

    private void refreshAccessToken() {
        final String refreshToken = AppContext.getInstance().getRefreshToken();
        // With no stored refresh token there is nothing to exchange, so the caller is told at once
        // that the session is dead.
        if (refreshToken.isEmpty()) {
            onRetrieveRequest(true);
            return;
        }
        Map<String, String> params = HttpConfig.getHttpMap();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        params.put("client_id", HttpConfig.CLIENT_ID);
        params.put("client_secret", HttpConfig.CLIENT_SECRET);
        // Sent through postMainUrl, so the expired access token is not attached as an
        // Authorization header.
        NetworkUtils.postMainUrl("https://service.example/v1/auth/token", params, new StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject result = new JSONObject(response).optJSONObject("result");
                    // A non-success ret_code or a missing result object means the refresh was
                    // rejected, so the stored refresh token is cleared before failure is reported.
                    if (JSONUtil.retCode(response) != JSONUtil.RET_CODE_SUCCESS || result == null) {
                        AppContext.getInstance().clearRefrshToken();
                        onRetrieveRequest(true);
                        return;
                    }
                    TokenResult token = JSONUtil.parseObject(result.toString(), TokenResult.class);
                    // The access token is saved first. The same fields are then cached as a
                    // RefreshTokenResult under the key "refresh_token".
                    AppContext.getInstance().saveAccessToken(token);
                    AppContext.getInstance().saveCacheObject(new RefreshTokenResult(token.getAccess_token(), token.getExpires_in(),
                            token.getToken_type(), token.getScope(), token.getRefresh_token()), "refresh_token");
                    onRetrieveRequest(false);
                } catch (Exception e) {
                    onRetrieveRequest(true);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                onRetrieveRequest(true);
            }
        });
    }
}
