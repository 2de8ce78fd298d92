/*
 * Receives broadcasts and fans them out to listeners held in static fields. A connectivity change
 * calls every registered EventHandler. The login-completed and logout-completed actions call every
 * LogStatusEventHandler with true or false, and then call the single main hook listener if one is
 * set. checkUpdate asks the server about the app version, stores the update flag and version in
 * shared preferences, and may open UpdateDialogActivity through showUpdateDialog. The
 * CHECK_UPDATE_ACTION branch in onReceive currently does nothing.
 */
package com.jalmeza.android.parent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.jalmeza.android.parent.api.JalmeZaApi;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.setting.UpdateDialogActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.Utils;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广播接收器
 *
 */
public class JalmeZaBroadCastReceiver extends BroadcastReceiver {

    /**
     * A single listener that is notified after the mLogStatusListeners set on login and logout;
     * when it is null it is skipped.
     */
    public static LogStatusEventHandler mMainAtyHookListener;
    /**
     * 更新自定义的更新服务
     */
    public static final String CHECK_UPDATE_ACTION = "com.jalmeza.action.CHECK_UPDATE_ACTION";
    /**
     * 登录完成
     */
    public static final String LOGIN_COMPLETED_ACTION = "com.jalmeza.action.LOGIN_COMPLETED";
    /**
     * 注销完成
     */
    public static final String LOGOUT_COMPLETED_ACTION = "com.jalmeza.action.LOGOUT_COMPLETED";
    /**
     * The listener sets are static, so every receiver instance sees the same listeners. HashSet
     * holds each handler once and calls them in no fixed order.
     */
    public static Set<EventHandler> mListeners = new HashSet<>();
    public static Set<LogStatusEventHandler> mLogStatusListeners = new HashSet<>();
    
    public interface EventHandler {
        void onNetChange();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        // The first comparison uses TextUtils.equals, which accepts a null action; the branches
        // after it call equals on the action directly.
        GLogger.vSuper(getClass().getSimpleName(), "action = " + action);
        if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            for (EventHandler mListener : mListeners) {
                mListener.onNetChange();
            }
        } else if (intent.getAction().equals(LOGIN_COMPLETED_ACTION)) {// 登录完成
            GLogger.dSuper(getClass().getSimpleName(), "login complete, start service.");
            for (LogStatusEventHandler mListener : mLogStatusListeners) {
                mListener.onLogStatusChange(true);
            }
            // The main hook listener gets the same login flag as the set, but only after every
            // listener in the set has run.
            if (mMainAtyHookListener != null) {
                mMainAtyHookListener.onLogStatusChange(true);
            }
        } else if (intent.getAction().equals(LOGOUT_COMPLETED_ACTION)) {// 注销完成
            GLogger.dSuper(getClass().getSimpleName(), "logout complete, stop service.");
            for (LogStatusEventHandler mListener : mLogStatusListeners) {
                mListener.onLogStatusChange(false);
            }
            if (mMainAtyHookListener != null) {
                mMainAtyHookListener.onLogStatusChange(false);
            }
        } else if (intent.getAction().equals(CHECK_UPDATE_ACTION)) {
        }
    }

    /**
     * Sends the installed version code with os=2 to the app version API and reacts to the "result"
     * object in the reply. If the reply has no "result", or its JSON does not parse, nothing is
     * stored or shown.
     */
    private void checkUpdate(final Context application, final boolean showToast) {
        int CurrentVersionCode = Utils.getCurrentVersionCode(application);
        Map<String, String> params = new LinkedHashMap<>();

        params.put("version_code", "" + CurrentVersionCode);
        params.put("os", "" + 2);
        GLogger.eSuper("update", params.toString());
        NetworkUtils.getUrlCategory(JalmeZaApi.API_APP_VERSION, params, new HttpRespondBack(false) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                GLogger.eSuper("update==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject result = jsonObject.optJSONObject("result");
                    if (result != null) {
                        String description = result.optString("description");
                        // 1升级 2强制升级
                        int updateStatus = result.optInt("update_status");
                        String url = result.optString("url");
                        String version = result.optString("version");
                        // For example, version "2.1" gives the title text 升级到最新版本v2.1.
                        String content = "升级到最新版本v" + version;
                        SharedPreferences Preferences = application.getSharedPreferences("_app_update_share",
                                Context.MODE_PRIVATE);
                        // Status 2 (forced) stores the flag and version first, then opens the
                        // dialog with isMust=true. Status 1 opens a non-forced dialog and then
                        // stores them. Any other status clears the flag and opens a dialog with
                        // isNew=true, but only when showToast is set.
                        if (updateStatus == 2) {
                            // Each line makes its own edit and commits it synchronously, so the
                            // flag and the version are written in two separate disk writes.
                            Preferences.edit().putBoolean("_app_update_true", true).commit();
                            Preferences.edit().putString("_app_update_version", version).commit();
                            // The arguments go in a different order from the parameter names:
                            // description fills the "content" extra and the built text fills
                            // "title".
                            showUpdateDialog(application, url, description, content, true, false);
                        } else if (updateStatus == 1) {
                            showUpdateDialog(application, url, description, content, false, false);
                            Preferences.edit().putBoolean("_app_update_true", true).commit();
                            Preferences.edit().putString("_app_update_version", version).commit();
                        } else {
                            Preferences.edit().putBoolean("_app_update_true", false).commit();
                            if (showToast) {
                                showUpdateDialog(application, url, description, content, false, true);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 展示更新dialog
     *
     * @param application
     * @param http_url
     * @param content
     * @param title
     * @param isMust
     * @param isNew
     */
    private void showUpdateDialog(Context application, String http_url, String content, String title, boolean
            isMust, boolean isNew) {
        Intent intent = new Intent();
        // NEW_TASK is needed because the activity is started from a plain Context, not an
        // Activity; startActivity from such a context requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("http_url", http_url);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("isMust", isMust);
        intent.putExtra("isNew", isNew);
        intent.setClass(application, UpdateDialogActivity.class);
        application.startActivity(intent);
    }

    /**
     * Receives true after login and false after logout.
     */
    public interface LogStatusEventHandler {
        void onLogStatusChange(boolean isLogin);
    }
}
