/*
 * Builds a TokenResult from five values in a single constructor call, passing each one through its
 * inherited setter.
 */
package com.jalmeza.android.parent.bean.token;

/**
 * 登录时缓存的 refresh token
 */
public class RefreshTokenResult extends TokenResult {

    public RefreshTokenResult(String access_token, long expires_in, String token_type, String scope, String refresh_token) {
        setAccess_token(access_token);
        setExpires_in(expires_in);
        setToken_type(token_type);
        setScope(scope);
        setRefresh_token(refresh_token);
    }
}
