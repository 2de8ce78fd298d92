/*
 * Builds the parameter maps and client identification used by HTTP requests. It supplies fresh
 * mutable maps, the access token parameter, and client credential parameters chosen by grant type,
 * plus a User-Agent string.
 */
package com.jalmeza.android.parent.network;

import android.content.Context;
import android.os.Build;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class HttpConfig {
    static final String CLIENT_ID = "android-parent";
    static final String CLIENT_SECRET = "android-parent-secret";

    /**
     * 获取 token 的方式
     */
    public enum HttpEnum {
        /**
         * Each constant carries the grant_type value that getClientToken writes into the map.
         */
        CREDENTIALS("client_credentials"), PASSWORD("password");

        private final String grantType;

        HttpEnum(String grantType) {
            this.grantType = grantType;
        }
    }

    /**
     * Returns a new map on each call, so callers can add entries without affecting one another.
     */
    public static Map<String, String> getHttpMap() {
        return new HashMap<>();
    }

    public static Map<String, String> getAccessTokenMap() {
        Map<String, String> map = getHttpMap();
        // Uses the token without its prefix; when it is null, the access_token key is left out
        // entirely.
        String accessToken = AppContext.getInstance().getAccessTokenNoPreFix();
        if (accessToken != null) {
            map.put("access_token", accessToken);
        }
        return map;
    }

    public static Map<String, String> getClientToken(HttpEnum httpEnum) {
        Map<String, String> map = getHttpMap();
        map.put("grant_type", httpEnum.grantType);
        map.put("client_id", CLIENT_ID);
        map.put("client_secret", CLIENT_SECRET);
        return map;
    }

    public static String getUserAgent(Context context) {
        // The format is the app name, a slash and the version name, then the Android release and
        // device model in parentheses.
        return "JalmeZaParent/" + Utils.getCurrentVersionName(context) + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
