/*
 * Holds the endpoint used to check the app version.
 */
package com.jalmeza.android.parent.api;

public class JalmeZaApi {
    /**
     * 检查 App 版本
     */
    public static final String API_APP_VERSION = "https://service.example/v1/app/version";
}
