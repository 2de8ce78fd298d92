/*
 * Process-wide Application singleton that the rest of the app reaches through getInstance().
 * onCreate records the instance, prepares the HTTP client and image loader, and stores the screen
 * size. A small file cache of Serializable objects, keyed by hashed names, holds the client and
 * login tokens, the user bean and the child list, and most methods here read or write that cache.
 * Network helpers send requests through NetworkUtils and report results to CommonStatusListener
 * callbacks. Requests that need a client token go through runTaskBaseClickToken, which fetches one
 * and retries before running the task. The nested SPTools keeps flags, counters and JSON lists in
 * SharedPreferences.
 */
package com.jalmeza.android.parent;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.api.JalmeZaApi;
import com.jalmeza.android.parent.base.BaseApplication;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.askleave.AskLeaveType;
import com.jalmeza.android.parent.bean.family.FamilyEntity;
import com.jalmeza.android.parent.bean.family.FamilyMembersCalled;
import com.jalmeza.android.parent.bean.family.RoleBean;
import com.jalmeza.android.parent.bean.family.UserinfoBean;
import com.jalmeza.android.parent.bean.infocenter.RefreshMsgBean;
import com.jalmeza.android.parent.bean.kindergarten.CategoryDetailList;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.mybaby.BabyInfoList;
import com.jalmeza.android.parent.bean.token.RefreshTokenResult;
import com.jalmeza.android.parent.bean.token.TokenResult;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.permission.EasyPermissions;
import com.jalmeza.android.parent.ui.userinfo.UpdateDialog;
import com.jalmeza.android.parent.utils.AtyMgr;
import com.jalmeza.android.parent.utils.BroadCastSender;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.NetUtil;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.utils.Utils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppContext extends BaseApplication {
    private static final int APP_CONFIG_TYPE_PARENT = 30;
    /**
     * Sent as the "os" query parameter by checkUpdate.
     */
    private static final String APP_CONFIG_TYPE_DEVICE = "2";
    /**
     * Assigned in onCreate, so getInstance() returns null for any code that runs before the
     * Application is created.
     */
    private static AppContext instance;
    public static final String ORDER_CLASS_NAME = "_OrdersFragment_";
    public static final String ORDER_CART_CLASS_NAME = "_CARTACTIVITY_";

    /**
     * Plain holder for a name set by callers; this class only stores and returns it.
     */
    private String currentPayedActivity = null;

    private String bill_id = null;//账单id


    /**
     * Set and read only through its accessors; nothing in this class acts on it.
     */
    private boolean owningPayedSuccess = false;

    private boolean goBackCart = false;

    public boolean isGoBackCart() {
        return goBackCart;
    }

    public void setGoBackCart(boolean goBackCart) {
        this.goBackCart = goBackCart;
    }

    /**
     * Set only through setCurrentBabyInfo, which ignores null, so once a child is chosen this
     * field can be replaced but never cleared. getAskLeaveTypeList refuses to run while it is
     * still null.
     */
    private BabyInfo currentBabyInfo;

    private AtyMgr activityManager;//Activity 管理

    public static boolean isInvite;
    public static boolean isInviteSmS;

    /**
     * Filled from the display metrics in onCreate; both values stay 0 until then.
     */
    public static int sWidthPix;
    public static int sHeightPix;

    /**
     * Waits 500 ms, then kills this process and exits the JVM. new Handler() binds to the calling
     * thread's Looper, so this must be called from a thread that has one, such as the main thread.
     */
    public void exitSystem() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
                System.exit(0);
            }
        }, 500);
    }

    public BabyInfo getCurrentBabyInfo() {
        return currentBabyInfo;
    }

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    /**
     * Stores the child, then copies onto it the role name from the first family entry whose
     * parent_id equals the cached user's parent_id. If there is no family list, no cached user or
     * no matching entry, the child is stored with its role name unchanged. A null argument returns
     * before anything is stored.
     */
    public void setCurrentBabyInfo(BabyInfo currentBabyInfo) {
        if (currentBabyInfo == null)
            return;
        this.currentBabyInfo = currentBabyInfo;

        List<FamilyEntity> auths = currentBabyInfo.getFamily();

        UserinfoBean userinfoBean = (UserinfoBean) AppContext.getInstance().readCacheObject("_app_userinfo_bean");

        if (auths != null && !auths.isEmpty()) {
            if (userinfoBean != null) {
                for (FamilyEntity entity : auths) {
                    if (TextUtils.equals(entity.getParent_id(), userinfoBean.getParent_id())) {
                        currentBabyInfo.setRoleName(entity.getRolename());

                        // Re-saving the cached user bean rewrites its cache file, which also
                        // updates the file's last-modified time that readCacheObject(key,
                        // cacheTime) checks.
                        AppContext.getInstance().saveCacheObject(userinfoBean, "_app_userinfo_bean");
                        return;
                    }
                }
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The instance is stored first so that later initialisation and any caller of
        // getInstance() can use it.
        instance = this;
        initOkHttpUtils(this);

        initImageLoader(this);

        sWidthPix = getResources().getDisplayMetrics().widthPixels;
        sHeightPix = getResources().getDisplayMetrics().heightPixels;

        // Keeps the shared activity manager so other code can reach it through
        // getActivityManager().
        activityManager = AtyMgr.getScreenManager();
    }

    public AtyMgr getActivityManager() {
        return activityManager;
    }

    /**
     * Reads the user agent from the file cache; returns null if setUserAgentString has never been
     * called or the cache file cannot be read.
     */
    public String getAgentString() {
        return (String) readCacheObject("user_agent");
    }

    public void setUserAgentString(String useragent) {
        saveCacheObject(useragent, "user_agent");
    }

    private void initOkHttpUtils(AppContext context) {
        OkHttpUtils.getInstance().setCertificates();
    }

    /**
     * Disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes and 300 files, with MD5-based
     * file names. Threads run at NORM_PRIORITY - 2 = 3. LIFO ordering loads the most recently
     * requested image first.
     */
    public static void initImageLoader(Context context) {

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(300)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        //初始化图片下载组件
        ImageLoader.getInstance().init(config);
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Deletes the cache file for this key under the same hashed name that the read and save
     * methods use. Returns false when no such file exists.
     */
    public boolean cleanCache(String key) {
        return deleteFile(chageName2Hashcode(key));
    }

    /**
     * Returns the cached object only if its file was written within the last cacheTime seconds.
     * With cacheTime 60, a file saved 45 s ago is returned and one saved 61 s ago gives null. A
     * stale file is not deleted.
     */
    public Serializable readCacheObject(String key, int cacheTime) {
        if (isExistTimelinessDataCache(key, cacheTime)) {
            return readCacheObject(key);
        } else {
            return null;
        }
    }

    /**
     * 读取缓存对象（反序列化）
     */
    public Serializable readCacheObject(String key) {
        // isExistDataCache takes the already hashed name, so the key is hashed here before the
        // check.
        if (!isExistDataCache(chageName2Hashcode(key)))
            return null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = openFileInput(chageName2Hashcode(key));
            ois = new ObjectInputStream(fis);
            // The caller casts the result to the type it expects, so an entry saved with a
            // different type fails at that cast.
            return (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // 反序列化失败 - 删除缓存文件
            if (e instanceof InvalidClassException) {
                File data = getFileStreamPath(chageName2Hashcode(key));
                data.delete();
            }
        } finally {
            // Each stream is closed in its own try block, so a failure closing one still lets the
            // other close.
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        // Reached only when reading failed, including the case of a missing file.
        GLogger.eSuper("cache_hascode", "==反序列化==" + chageName2Hashcode(key) + "==失败===");
        return null;
    }

    /**
     * 保存对象
     */
    public boolean saveCacheObject(Serializable ser, String file) {
        file = chageName2Hashcode(file);
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 判断缓存是否存在
     */
    private boolean isExistDataCache(String cachefile) {
        // Expects the hashed file name, unlike isExistTimelinessDataCache, which hashes the key
        // itself.
        boolean exist = false;
        File data = getFileStreamPath(cachefile);
        if (data.exists())
            exist = true;
        return exist;
    }

    /**
     * Stores the generated id in its own SharedPreferences file. commit() writes synchronously
     * before this returns.
     */
    private boolean saveCacheAndroidId(String android_id) {
        SharedPreferences preferences = getSharedPreferences("virtual_id", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("virtual_id", android_id);

        editor.commit();
        return true;
    }

    /**
     * Returns "" when no id has been saved.
     */
    private String getCacheAndroidId() {
        SharedPreferences preferences = getSharedPreferences("virtual_id", Context.MODE_PRIVATE);
        return preferences.getString("virtual_id", "");
    }

    /**
     * cacheTime is in seconds and is multiplied by 1000 as an int. It must stay at or below
     * 2,147,483 for the limit in milliseconds to stay positive.
     */
    private boolean isExistTimelinessDataCache(String cachefile, int cacheTime) {
        boolean use = false;
        cachefile = chageName2Hashcode(cachefile);
        File data = getFileStreamPath(cachefile);

        if (data.exists() && System.currentTimeMillis() - data.lastModified() <= cacheTime * 1000)
            use = true;

        GLogger.eSuper("cache_hascode", "==文件==" + cachefile + "==存在且有效====" + use);
        return use;
    }

    /**
     * Maps a key to "cache" plus its String.hashCode(): the key "a" (hash 97) becomes "cache97",
     * and a negative hash gives a name like "cache-42". Two keys with the same hash share one
     * file.
     */
    private String chageName2Hashcode(String filename) {
        return "cache" + filename.hashCode();
    }


    /**
     * 获取App安装包信息
     */
    public PackageInfo getPackageInfo() {
        // Never returns null. If the package lookup fails, an empty PackageInfo with default field
        // values is returned.
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (info == null) info = new PackageInfo();
        return info;
    }


    /**
     * 获取设备Id，唯一设备号
     */
    public String getDeviceId_2() {
        // With READ_PHONE_STATE granted, returns the system ANDROID_ID. Without it, returns the
        // virtual id stored in SharedPreferences, creating and saving one when none is stored.
        String id = "";
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            // 如果Id为空 -> 生成一个虚拟Id，并且保存到本地
            id = getCacheAndroidId();
            if (id == "") {
                long currentMillis = System.currentTimeMillis();
                // Math.random() * 9 + 1 lies in [1, 10), so vaild lies in [100000, 1000000).
                int vaild = (int) ((Math.random() * 9 + 1) * 100000);
                // currentMillis + vaild is a long sum computed before the string concatenation.
                // With currentMillis 5,000,000 and vaild 123,456, id becomes "5123456" and is
                // saved as "android-parent:5123456".
                id = currentMillis + vaild + "";
                saveCacheAndroidId("android-parent:" + id);
                id = "android-parent:" + id;
            }
        }

        return id;
    }

    /**
     * 根据key读取配置项
     */
    public String getProperty(String key) {
        // Delegates to AppConfig, which holds the key/value settings.
        return AppConfig.getAppConfig(this).get(key);
    }

    /**
     * 写入配置项
     */
    public void setProperty(String key, String value) {
        AppConfig.getAppConfig(this).set(key, value);
    }

    /**
     * Reads the client token from the "client_token" cache entry on every call, with no in-memory
     * copy. Returns "Bearer " plus the token, or "" when none is cached.
     */
    public String getClientToken() {
        TokenResult tokenResult = null;
        String accessToken = "";

        if (StringUtils.isEmpty(accessToken)) {
            tokenResult = (TokenResult) getInstance().readCacheObject("client_token");

            if (tokenResult == null || TextUtils.isEmpty(tokenResult.getAccess_token()))
                accessToken = "";
            else
                accessToken = "Bearer " + tokenResult.getAccess_token();
        }

        return accessToken;
    }


    /**
     * True when getAccessToken yields a non-empty value, meaning a login token is held in memory
     * or cached on disk.
     */
    public boolean isLogined() {
        return !TextUtils.isEmpty(getAccessToken());
    }


    /**
     * The old file is removed and the in-memory copy cleared before the new token is saved. The
     * next getAccessToken then reloads from the new file instead of returning the previous token.
     * A null argument changes nothing.
     */
    public void saveAccessToken(TokenResult accessToken) {
        if (accessToken != null) {
            getInstance().cleanCache("login_token");

            this.accessToken = "";

            getInstance().saveCacheObject(accessToken, "login_token");
        }
    }


    /**
     * Clears the in-memory token and deletes both the login and refresh token files. The cached
     * user bean and client token are left in place.
     */
    public void clearRefrshToken() {

        this.accessToken = "";

        getInstance().cleanCache("login_token");
        getInstance().cleanCache("refresh_token");

    }

    /**
     * In-memory copy of the login token, already prefixed with "Bearer ". null or "" means it has
     * not been loaded yet. It is reset by saveAccessToken, clearRefrshToken and clearAllUserInfo.
     */
    private String accessToken;

    /**
     * Loads from the "login_token" cache only while the in-memory copy is empty. With no cached
     * token, the field is returned as it stands: null before any load, or "" after a clear.
     * Callers should test with TextUtils.isEmpty.
     */
    public String getAccessToken() {
        TokenResult tokenResult = null;

        if (StringUtils.isEmpty(accessToken)) {
            tokenResult = (TokenResult) getInstance().readCacheObject("login_token");

            if (tokenResult != null && !TextUtils.isEmpty(tokenResult.getAccess_token()))
                accessToken = "Bearer " + tokenResult.getAccess_token();
        }

        return accessToken;
    }

    /**
     * Reads the cache file on every call and ignores the in-memory copy. Returns the raw token
     * without a prefix, or null when none is stored.
     */
    public String getAccessTokenNoPreFix() {
        TokenResult tokenResult = (TokenResult) getInstance().readCacheObject("login_token");

        if (tokenResult == null || TextUtils.isEmpty(tokenResult.getAccess_token()))
            return null;
        else
            return tokenResult.getAccess_token();
    }

    /**
     * Returns "" rather than null when no refresh token is cached.
     */
    public String getRefreshToken() {
        RefreshTokenResult tokenResult = (RefreshTokenResult) getInstance().readCacheObject("refresh_token");

        if (tokenResult == null || TextUtils.isEmpty(tokenResult.getRefresh_token()))
            return "";
        else
            return tokenResult.getRefresh_token();
    }

    /**
     * This and the next two methods only choose the type string passed to sendAuthCode.
     */
    public void sendForgetPwd(final String cellphone, final HttpRespondBack httpRespondBack) {
        sendAuthCode("forget-password", cellphone, httpRespondBack);
    }

    public void sendReSetPwd(final String cellphone, final HttpRespondBack httpRespondBack) {
        sendAuthCode("reset-password", cellphone, httpRespondBack);
    }

    public void sendLoginCode(final String cellphone, final HttpRespondBack httpRespondBack) {
        sendAuthCode("login", cellphone, httpRespondBack);
    }

    /**
     * Posts the cellphone and type to the auth-code endpoint. "reset-password" is sent at once
     * with the user's access token. Every other type first obtains a fresh client token through
     * runTaskBaseClickToken, then sends with that client token.
     */
    public void sendAuthCode(final String type, final String cellphone, final HttpRespondBack httpRespondBack) {
        if ("reset-password".equals(type)) {
            Map<String, String> map = new HashMap<>();
            map.put("cellphone", cellphone);
            map.put("type", type);

            Map<String, String> headers = new HashMap<>();
            // When no user is logged in, this header value is null or "".
            headers.put("Authorization", getInstance().getAccessToken());

            NetworkUtils.postUrl("https://service.example/v1/auth/code", map, headers, httpRespondBack);
        } else {
            // The task is posted to the main looper, so it runs on the UI thread once a client
            // token has been saved.
            runTaskBaseClickToken(new Handler(Looper.getMainLooper()), new Runnable() {
                @Override
                public void run() {

                    Map<String, String> map = new HashMap<>();
                    map.put("cellphone", cellphone);
                    map.put("type", type);

                    Map<String, String> headers = new HashMap<>();
                    // Read inside the task, after refreshClienttToken has saved the new token, so
                    // the fresh value is used.
                    headers.put("Authorization", getInstance().getClientToken());

                    NetworkUtils.postUrl("https://service.example/v1/auth/code", map, headers, httpRespondBack);
                }
            });
        }

    }

    /**
     * Requests the leave types for the current child's garden. With no current child, onError
     * receives an IllegalArgumentException and no request is made. An empty or missing result list
     * is delivered as onSuccess(null), so listeners must handle null.
     */
    public void getAskLeaveTypeList(final CommonStatusListener<List<AskLeaveType>> commonStatusListener) {

        Map<String, String> headers = HttpConfig.getAccessTokenMap();

        if (currentBabyInfo == null) {
            if (commonStatusListener != null) {
                commonStatusListener.onError(new IllegalArgumentException("current byby info is null "));
            }
            return;
        }
        // The garden id goes in a request header, added to the access-token headers from
        // HttpConfig.
        headers.put("garden_id", "" + currentBabyInfo.getGarden_id());

        NetworkUtils.getUrl("https://service.example/v1/leave/typelist", headers, new HttpCommonRespBack<List<AskLeaveType>>(false) {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<List<AskLeaveType>> commonRespBean) {
                if (commonRespBean != null && commonRespBean.getResult() != null && commonRespBean.getResult().size() > 0) {

                    if (commonStatusListener != null) {
                        commonStatusListener.onSuccess(commonRespBean.getResult());
                    }
                } else {
                    if (commonStatusListener != null) {
                        commonStatusListener.onSuccess(null);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The base class handles the error first, then the listener is told.
                super.onError(call, e);

                if (commonStatusListener != null) {
                    commonStatusListener.onError(e);
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                if (commonStatusListener != null) {
                    commonStatusListener.onFailure(code, message);
                }
            }
        });
    }


    /**
     * Same callback pattern as getAskLeaveTypeList but with no extra headers. An empty or missing
     * list arrives as onSuccess(null).
     */
    public void getunReadMsgList(final CommonStatusListener<List<RefreshMsgBean>> commonStatusListener) {

        NetworkUtils.getUrl("https://service.example/v1/child/getunread", new HttpCommonRespBack<List<RefreshMsgBean>>(false) {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<List<RefreshMsgBean>> commonRespBean) {
                if (commonRespBean != null && commonRespBean.getResult() != null && commonRespBean.getResult().size() > 0) {

                    if (commonStatusListener != null) {
                        commonStatusListener.onSuccess(commonRespBean.getResult());
                    }
                } else {
                    if (commonStatusListener != null) {
                        commonStatusListener.onSuccess(null);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);

                if (commonStatusListener != null) {
                    commonStatusListener.onError(e);
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                if (commonStatusListener != null) {
                    commonStatusListener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * On a non-empty result, wraps the list in a BabyInfoList and caches it under "_child_list"
     * before notifying the listener. An empty result leaves any earlier cached list untouched and
     * delivers onSuccess(null).
     */
    public void loadChildList(final CommonStatusListener<BabyInfoList> commonStatusListener) {
        NetworkUtils.getUrl("https://service.example/v1/child/list", new HttpCommonRespBack<List<BabyInfo>>(false) {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<List<BabyInfo>> commonRespBean) {
                if (commonRespBean != null && commonRespBean.getResult() != null && commonRespBean.getResult().size() > 0) {

                    BabyInfoList babyInfoList = new BabyInfoList();
                    babyInfoList.setBabyInfos(commonRespBean.getResult());

                    AppContext.getInstance().saveCacheObject(babyInfoList, "_child_list");

                    if (commonStatusListener != null) {
                        commonStatusListener.onSuccess(babyInfoList);
                    }
                } else {
                    if (commonStatusListener != null) {
                        commonStatusListener.onSuccess(null);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (commonStatusListener != null) {
                    commonStatusListener.onError(e);
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                if (commonStatusListener != null) {
                    commonStatusListener.onFailure(code, message);
                }
            }
        });

    }

    /**
     * Shared by every runTaskBaseClickToken call in progress. It is reset to 0 on success, when
     * there is no network, and when the limit is reached.
     */
    public int retry_times = 0;
    /**
     * Message shown when the retry limit is reached. Each failure replaces it with the latest
     * error text.
     */
    String showToast = "获取Token失败";

    /**
     * Refreshes the client token, then posts the runnable to the handler. Each error or failure
     * calls this method again. Once retry_times reaches 3, it shows showToast and drops the task.
     */
    public void runTaskBaseClickToken(final Handler handler, final Runnable runnable) {

        // Without a network the task is dropped after a toast and the runnable never runs.
        if (!NetUtil.checkNetWorkInfo(this)) {
            ToastUtils.showToast("网络不可用");
            retry_times = 0;
            GLogger.eSuper(getClass().getSimpleName(), "network is error login abort ");
            return;
        }

        if (retry_times >= 3) {
            ToastUtils.showToast(showToast);
            retry_times = 0;
            return;
        }
        /**
         * 先获取客户端token，成功后再执行任务，失败则重试
         */
        AppContext.getInstance().refreshClienttToken(new CommonStatusListener<TokenResult>() {
            @Override
            public void onSuccess(TokenResult commonresp) {

                // A null handler lets the token refresh succeed without running the task.
                if (handler != null)
                    handler.post(runnable);

                retry_times = 0;
            }

            @Override
            public void onError(Exception e) {
                showToast = "获取token 失败：" + e.getMessage();
                // The increment below runs after this call returns, so the limit check in this
                // call sees the count from before this failure.
                runTaskBaseClickToken(handler, runnable);
                retry_times++;
            }

            @Override
            public void onFailure(int code, String message) {

                showToast = "获取token 失败：" + message;
                runTaskBaseClickToken(handler, runnable);
                retry_times++;
            }
        });
    }


    /**
     * Deletes both token files, blanks the saved phone number and clears the in-memory token. The
     * cached user bean and client token are not removed.
     */
    public void clearAllUserInfo() {
        getInstance().cleanCache("login_token");
        getInstance().cleanCache("refresh_token");

        SPTools.saveCurrentLoginedPhoneno(this, "");

        this.accessToken = "";
    }

    /**
     * Clears the stored user data first, so receivers of the logout broadcast already find the
     * user logged out.
     */
    public void logOut(Context context) {
        getInstance().clearAllUserInfo();
        BroadCastSender.sendLogOutComplete(context);
    }

    /**
     * Holds the most recent update dialog, so a new check can dismiss a dialog that is still
     * showing.
     */
    private UpdateDialog updateDialog = null;

    /**
     * Sends the installed version code and os type. It then reads result.update_status: 2 forces
     * an update, 1 offers one, and any other value means none. The update flag and version are
     * stored in the "_app_update_share" preferences. When needToastNoUpdate is true and there is
     * no update, the dialog is still shown, in its "already newest" form.
     */
    public void checkUpdate(final Context context, final boolean needToastNoUpdate) {

        int version = Utils.getCurrentVersionCode(context);

        Map<String, String> param = new LinkedHashMap<>();
        param.put("version_code", version + "");
        param.put("os", APP_CONFIG_TYPE_DEVICE);

        GLogger.eSuper("update", param.toString());
        NetworkUtils.getUrlCategory(JalmeZaApi.API_APP_VERSION, param, new HttpRespondBack(false) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                GLogger.eSuper("update==" + response);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);

                    // A response without a "result" object ends here with no dialog and no
                    // preference change.
                    jsonObject = jsonObject.optJSONObject("result");
                    if (jsonObject != null) {
                        String updateText = jsonObject.optString("description");
                        int update_status = jsonObject.optInt("update_status");
                        String http_url = jsonObject.optString("url");
                        String version = jsonObject.optString("version");
                        String title = "升级到最新版本v" + version;

                        SharedPreferences sp_share = context.getSharedPreferences("_app_update_share", Context.MODE_PRIVATE);
                        /* 更新状态 0:无更新 1:有更新 2:强制更新 */
                        if (update_status == 2) {//强制更新
                            // Forced updates store the flag and version before the dialog appears.
                            sp_share.edit().putBoolean("_app_update_true", true).commit();
                            sp_share.edit().putString("_app_update_version", version).commit();

                            showUpdateDialog(context, http_url, updateText, title, true, false);

                        } else if (update_status == 1) {//选择更新

                            // Optional updates show the dialog first, then store the flag and
                            // version.
                            showUpdateDialog(context, http_url, updateText, title, false, false);

                            sp_share.edit().putBoolean("_app_update_true", true).commit();
                            sp_share.edit().putString("_app_update_version", version).commit();

                        } else {

                            // Only the flag is cleared; the last stored version string is kept.
                            sp_share.edit().putBoolean("_app_update_true", false).commit();

                            if (needToastNoUpdate) {
                                showUpdateDialog(context, http_url, updateText, title, false, true);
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
     * Dismisses any dialog still showing and creates a new one. When isMust is true, cancelling
     * the dialog exits the app after the 500 ms delay in exitSystem. The cancel listener dismisses
     * whichever dialog the field holds at that moment.
     */
    private void showUpdateDialog(Context context, String http_url, String updateText, String title, final boolean isMust, boolean isNew) {

        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
        }

        updateDialog = new UpdateDialog(context, http_url, title, updateText, isMust, isNew);

        updateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (isMust) {
                    getInstance().exitSystem();
                }

                updateDialog.dismiss();
            }
        });

        updateDialog.show();
    }

    /**
     * 刷新Token异步请求
     */
    public void refreshClienttToken(final CommonStatusListener commonStatusListener) {
        // Posts the client-credentials parameters from HttpConfig to obtain a client token.
        NetworkUtils.postMainUrl("https://service.example/v1/auth/token", HttpConfig.getClientToken(HttpConfig.HttpEnum.CREDENTIALS), new StringCallback() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONUtil.respResultParse(response, TokenResult.class, new JSONUtil.OnRespResultListener<TokenResult>() {
                        @Override
                        public void success(TokenResult respresult) throws Exception {
                            // The token is cached before the listener runs, so code inside
                            // onSuccess, such as the task from runTaskBaseClickToken, reads it
                            // through getClientToken.
                            getInstance().saveCacheObject(respresult, "client_token");

                            if (commonStatusListener != null) {
                                commonStatusListener.onSuccess(respresult);
                            }
                        }

                        @Override
                        public void failure(int code, String message) {
                            if (commonStatusListener != null) {
                                commonStatusListener.onFailure(code, message);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (commonStatusListener != null) {
                        // A local parse error is reported as a failure with code 400, not as
                        // onError.
                        commonStatusListener.onFailure(400, e.getMessage());
                    }
                }

            }

            /**
             * 刷新token，请求失败
             */
            @Override
            public void onError(Call call, Exception e) {
                if (commonStatusListener != null) {
                    commonStatusListener.onError(e);
                }
            }
        });
    }

    /**
     * 加载用户信息，优先读取缓存
     */
    public void loadUserInfoBean(final CommonStatusListener commonStatusListener) {
        // Uses the cached user bean when one exists and fetches it only when it is missing.
        loadUserInfoBean(false, commonStatusListener);
    }

    /**
     * With isforce true, fetches the user info from the server. A dead session in
     * onRetrieveRequest shows a toast and logs the user out; any other retry repeats this same
     * request. With isforce false, a cached bean is delivered at once and synchronously, otherwise
     * a forced load follows.
     */
    public void loadUserInfoBean(final boolean isforce, final CommonStatusListener commonStatusListener) {
        if (isforce) {
            NetworkUtils.getUrl("https://service.example/v1/parent/getinfo", new HttpRespondBack() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                }

                @Override
                protected void onRequestAfter() {
                    super.onRequestAfter();
                }

                @Override
                protected void onRetrieveRequest(boolean isDead) {
                    super.onRetrieveRequest(isDead);

                    if (isDead) {
                        ToastUtils.showToast(R.string.common_sys_str_logstatus_conflict);

                        AppContext.getInstance().logOut(AppContext.getInstance());

                    } else {
                        loadUserInfoBean(isforce, commonStatusListener);
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    if (commonStatusListener != null) {
                        commonStatusListener.onError(e);
                    }
                }

                @Override
                public void onResponse(String response) {
                    super.onResponse(response);

                    try {
                        JSONUtil.respResultParse(response, UserinfoBean.class, new JSONUtil.OnRespResultListener<UserinfoBean>() {
                            @Override
                            public void success(UserinfoBean respresult) throws Exception {

                                // A null parse result produces no callback at all.
                                if (respresult != null) {
                                    // The fresh bean is cached before setCurrentBabyInfo runs, so
                                    // the role lookup for the current child uses the new
                                    // parent_id.
                                    saveCacheObject(respresult, "_app_userinfo_bean");

                                    // When no child has been chosen yet, this returns immediately
                                    // because setCurrentBabyInfo ignores null.
                                    setCurrentBabyInfo(currentBabyInfo);
                                    if (commonStatusListener != null) {
                                        commonStatusListener.onSuccess(respresult);
                                    }
                                }
                            }

                            @Override
                            public void failure(int code, String message) {
                                if (commonStatusListener != null) {
                                    commonStatusListener.onFailure(code, message);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (commonStatusListener != null) {
                            commonStatusListener.onError(e);
                        }
                    }
                }
            });
        } else {
            UserinfoBean userinfoBean = (UserinfoBean) AppContext.getInstance().readCacheObject("_app_userinfo_bean");

            if (userinfoBean != null) {
                if (commonStatusListener != null) {
                    commonStatusListener.onSuccess(userinfoBean);
                }
            } else {
                loadUserInfoBean(true, commonStatusListener);
            }
        }
    }

    /**
     * Returns null when the bean is not cached or cannot be deserialized.
     */
    public UserinfoBean getUserInfoBean() {
        UserinfoBean userinfoBean = (UserinfoBean) readCacheObject("_app_userinfo_bean");
        return userinfoBean == null ? null : userinfoBean;
    }

    /**
     * Reloads the user info only when the user is logged in but no bean is cached. The listener is
     * null, so the result only lands in the cache.
     */
    public void postActive() {
        UserinfoBean userinfoBean = (UserinfoBean) AppContext.getInstance().readCacheObject("_app_userinfo_bean");

        /**
         * 如果用户信息为空，而且当前是登录状态则重新加载
         */
        if (userinfoBean == null && AppContext.getInstance().isLogined()) {
            loadUserInfoBean(true, null);
        }
    }


    /**
     * 管理支付成功的信息
     */
    public String getCurrentPayedActivity() {
        return currentPayedActivity;
    }

    public void setCurrentPayedActivity(String currentPayedActivity) {
        this.currentPayedActivity = currentPayedActivity;
    }

    public boolean isOwningPayedSuccess() {
        return owningPayedSuccess;
    }

    public void setOwningPayedSuccess(boolean owningPayedSuccess) {
        this.owningPayedSuccess = owningPayedSuccess;
    }


    /**
     * Requests category details for a lesson plan id, sent as the "lessonplan_id" parameter; a
     * null id is sent as the text "null". A non-dead retry repeats the whole request. A dead
     * session reports onFailure(403). Whatever parseCategoryDetailList returns is passed to
     * onSuccess.
     */
    public void getCategoryDetails(final String id, final CommonStatusListener<CategoryDetailList> commonStatusListener) {
        Map<String, String> params = new HashMap<>();
        params.put("lessonplan_id", "" + id);
        NetworkUtils.getUrlCategory("https://service.example/v1/child/lessonplanDetailCategory", params, new HttpRespondBack() {
            @Override
            protected void onRetrieveRequest(boolean isDead) {
                if (!isDead) {
                    //重新请求一次
                    getCategoryDetails(id, commonStatusListener);
                } else {
                    if (commonStatusListener != null) {
                        commonStatusListener.onFailure(403, "403 Forbidden (The token must be valid)");
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                GLogger.dSuper("detail", response);
                CategoryDetailList categoryDetailList = CategoryDetailList.parseCategoryDetailList(response);

                if (commonStatusListener != null) {
                    commonStatusListener.onSuccess(categoryDetailList);
                }
            }
        });
    }


    /**
     * Static helpers over SharedPreferences. Most values live in the file named by
     * SHAREDPREFERENCES_NAME. Tool flags use the "sp_tools" file, and each of the four
     * permission-dialog flags uses a file named after its own key.
     */
    public static class SPTools {

        public static final String SHAREDPREFERENCES_NAME = "gc_green_parent_sp";


        /**
         * 工具条目的存入文件名
         */
        public static final String SHAREDPREFERENCES_TOOLS = "sp_tools";
        public static final String SHAREDPREFERENCES_APPINTRO = "sp_appintro";


        public static final String SHAREDPREFERENCES_INVITE_FMEMBERS = "sp_invite_fmembers";
        public static final String SHAREDPREFERENCES_INVITE_ROLE = "sp_invite_role";

        /**
         * Serializes the list to a JSON string and stores it with apply(), so the write finishes
         * asynchronously. It is written in MODE_MULTI_PROCESS, while getFmembersList reads the
         * same file in MODE_PRIVATE.
         */
        public static void saveFmembersList(Context context, List<FamilyMembersCalled> fmemberCalleds) {
            SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
            String jsonFmembers = JSON.toJSONString(fmemberCalleds);
            sp.edit().putString(SHAREDPREFERENCES_INVITE_FMEMBERS, jsonFmembers).apply();
        }

        /**
         * Parses the stored JSON array one element at a time. With nothing stored, the "" default
         * makes JSONArray throw and an empty list is returned. If one element fails to parse, the
         * items read before it are returned.
         */
        public static List<FamilyMembersCalled> getFmembersList(Context context) {
            SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
            String fmembersStr = sp.getString(SHAREDPREFERENCES_INVITE_FMEMBERS, "");
            List<FamilyMembersCalled> list = new ArrayList<>();
            JSONArray objs;
            try {
                objs = new JSONArray(fmembersStr);
                for (int i = 0; i < objs.length(); i++) {
                    FamilyMembersCalled item = JSONUtil.parseObject(objs.getJSONObject(i).toString(), FamilyMembersCalled.class);
                    list.add(item);
                }
            } catch (Exception e) {
                return list;
            }
            return list;
        }

        /**
         * Same storage scheme as saveFmembersList, under the role key.
         */
        public static void saveRoleList(Context context, List<RoleBean> roles) {
            SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
            String jsonRoles = JSON.toJSONString(roles);
            sp.edit().putString(SHAREDPREFERENCES_INVITE_ROLE, jsonRoles).apply();
        }

        /**
         * Same parsing rules as getFmembersList: an empty list when nothing is stored, and a
         * partial list if an element fails.
         */
        public static List<RoleBean> getRoleList(Context context) {
            SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
            String rolesStr = sp.getString(SHAREDPREFERENCES_INVITE_ROLE, "");
            List<RoleBean> list = new ArrayList<>();
            JSONArray objs;
            try {
                objs = new JSONArray(rolesStr);
                for (int i = 0; i < objs.length(); i++) {
                    RoleBean item = JSONUtil.parseObject(objs.getJSONObject(i).toString(), RoleBean.class);
                    list.add(item);
                }
            } catch (Exception e) {
                return list;
            }
            return list;
        }

        /**
         * The key is "sp_tools" plus the tool name, so the name "abc" uses "sp_toolsabc". It
         * returns true until firstOpenedTools stores false for that name.
         */
        public static boolean isFirstOpenTool(Context context, String name) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPREFERENCES_TOOLS, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(SHAREDPREFERENCES_TOOLS + name)) {
                return sharedPreferences.getBoolean(SHAREDPREFERENCES_TOOLS + name, true);
            }
            return true;
        }

        /**
         * Marks the tool as opened, so isFirstOpenTool returns false for this name from then on.
         */
        public static void firstOpenedTools(Context context, String name) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPREFERENCES_TOOLS, Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean(SHAREDPREFERENCES_TOOLS + name, false).apply();
        }

        /**
         * 是否是当前版本首次打开，默认为true
         */
        public static boolean isCurrentVerFirstOpen(Context context, String currentVersion) {
            SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
            if (sp.contains(SHAREDPREFERENCES_APPINTRO + currentVersion)) {
                return sp.getBoolean(SHAREDPREFERENCES_APPINTRO + currentVersion, true);
            }
            return true;
        }

        /**
         * Each of these strings is used both as a SharedPreferences file name and as the key
         * inside that file.
         */
        public static final String IS_SHOW_GET_PHONE_STATUS_DIALOG = "is_show_get_phone_status_dialog";
        public static final String IS_SHOW_GET_PHONE_FILE_DIALOG = "is_show_get_phone_file_dialog";
        public static final String IS_SHOW_GET_PHONE_CAMERA_PIC_DIALOG = "is_show_get_phone_camera_pic_dialog";
        public static final String IS_SHOW_CHANGE_HEADER_CAMERA_PIC_DIALOG = "is_show_change_header_camera_pic_dialog";

        /**
         * Returns false until setGetPhoneStatusDialogShown has stored true.
         */
        public static boolean isShowGetPhoneStatusDialog(Context context) {
            SharedPreferences sp = context.getSharedPreferences(IS_SHOW_GET_PHONE_STATUS_DIALOG, Context.MODE_PRIVATE);
            return sp.getBoolean(IS_SHOW_GET_PHONE_STATUS_DIALOG, false);
        }

        public static void setGetPhoneStatusDialogShown(Context context) {
            SharedPreferences sp = context.getSharedPreferences(IS_SHOW_GET_PHONE_STATUS_DIALOG, Context.MODE_PRIVATE);
            sp.edit().putBoolean(IS_SHOW_GET_PHONE_STATUS_DIALOG, true).apply();
        }

        /**
         * Returns false until setGetPhoneFileDialogShown has stored true.
         */
        public static boolean isShowGetPhoneFileDialog(Context context) {
            SharedPreferences sp = context.getSharedPreferences(IS_SHOW_GET_PHONE_FILE_DIALOG, Context.MODE_PRIVATE);
            return sp.getBoolean(IS_SHOW_GET_PHONE_FILE_DIALOG, false);
        }

        public static void setGetPhoneFileDialogShown(Context context) {
            SharedPreferences sp = context.getSharedPreferences(IS_SHOW_GET_PHONE_FILE_DIALOG, Context.MODE_PRIVATE);
            sp.edit().putBoolean(IS_SHOW_GET_PHONE_FILE_DIALOG, true).apply();
        }

        /**
         * Returns false until setGetPhoneCameraPicDialogShown has stored true.
         */
        public static boolean isShowGetPhoneCameraPicDialog(Context context) {
            SharedPreferences sp = context.getSharedPreferences(IS_SHOW_GET_PHONE_CAMERA_PIC_DIALOG, Context.MODE_PRIVATE);
            return sp.getBoolean(IS_SHOW_GET_PHONE_CAMERA_PIC_DIALOG, false);
        }

        public static void setGetPhoneCameraPicDialogShown(Context context) {
            SharedPreferences sp = context.getSharedPreferences(IS_SHOW_GET_PHONE_CAMERA_PIC_DIALOG, Context.MODE_PRIVATE);
            sp.edit().putBoolean(IS_SHOW_GET_PHONE_CAMERA_PIC_DIALOG, true).apply();
        }

        /**
         * Returns false until setChangeHeaderCameraPicDialogShown has stored true.
         */
        public static boolean isShowChangeHeaderCameraPicDialog(Context context) {
            SharedPreferences sp = context.getSharedPreferences(IS_SHOW_CHANGE_HEADER_CAMERA_PIC_DIALOG, Context.MODE_PRIVATE);
            return sp.getBoolean(IS_SHOW_CHANGE_HEADER_CAMERA_PIC_DIALOG, false);
        }

        public static void setChangeHeaderCameraPicDialogShown(Context context) {
            SharedPreferences sp = context.getSharedPreferences(IS_SHOW_CHANGE_HEADER_CAMERA_PIC_DIALOG, Context.MODE_PRIVATE);
            sp.edit().putBoolean(IS_SHOW_CHANGE_HEADER_CAMERA_PIC_DIALOG, true).apply();
        }

        /**
         * 更新是否首次打开
         */
        public static void setCurrentVerFirstOpen(Context context, String currentVersion) {
            SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
            sp.edit().putBoolean(SHAREDPREFERENCES_APPINTRO + currentVersion, false).apply();
        }

        public static final String SHAREDPREFERENCES_LOGINED_PHONENO = "sp_logined_phoneno";

        /**
         * clearAllUserInfo calls this with "" on logout, which blanks the number rather than
         * removing the key.
         */
        public static void saveCurrentLoginedPhoneno(Context context, String logined_phoneno) {
            SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
            sp.edit().putString(SHAREDPREFERENCES_LOGINED_PHONENO, logined_phoneno).apply();
        }

        /**
         * Returns "" when no number has been saved or after a logout.
         */
        public static String getCurrentLoginedPhoneno(Context context) {
            SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
            return sp.getString(SHAREDPREFERENCES_LOGINED_PHONENO, "");
        }

        public static final String SHAREDPREFERENCES_MODEL_FAMILY = "sp_model_family";

        public static final String SHAREDPREFERENCES_PUSHMESSAGE_COUNT = "sp_pushmessage_count";

        /**
         * 从 本地 SharedPreferences文件中 获取 推送消息 数量
         */
        public static int getPushMessageCount(Context context) {
            SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
            if (sp.contains(SHAREDPREFERENCES_PUSHMESSAGE_COUNT)) {
                return sp.getInt(SHAREDPREFERENCES_PUSHMESSAGE_COUNT, 0);
            }
            return 0;
        }

        /**
         * Overwrites the stored count; apply() writes asynchronously.
         */
        public static void setPushMessageCount(Context context, int msgCount) {
            SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
            sp.edit().putInt(SHAREDPREFERENCES_PUSHMESSAGE_COUNT, msgCount).apply();
        }

        /**
         * 是否同意用户协议
         */
        public static final String SP_AGRESS_PERMISS_PROTOCOL = "sp_agress_permiss_protocol";

        /**
         * 消息中心 的标记
         */
        public static final String SHAREDPREFERENCES_PUSHMESSAGE_FLAG_EVALUTATION = "101001";//测评内容
        public static final String SHAREDPREFERENCES_PUSHMESSAGE_FLAG_REPORT = "101002"; //测评报告
        public static final String SHAREDPREFERENCES_PUSHMESSAGE_FLAG_COMMENT = "201001";//c端意见反馈

        /**
         * 获取是否同意过用户协议
         */
        public static boolean getAgreeUserPermissProtocol(Context context) {
            return context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(SP_AGRESS_PERMISS_PROTOCOL, false);
        }

        /**
         * 设置已经同意了用户协议
         */
        public static void setAgreeUserPermissProtocol(Context context) {
            context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean(SP_AGRESS_PERMISS_PROTOCOL, true).apply();
        }
    }


}
