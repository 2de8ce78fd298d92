/*
 * Pre-initialises the Umeng common SDK when the process starts and offers registerPush to register
 * the device with the push service. On successful registration the device token goes to
 * PushBindChannelThread on a new thread, but only while AppContext reports a logged-in user;
 * otherwise, or on failure, it is only logged.
 */
package com.jalmeza.android.parent.base;

import android.app.Application;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.receiver.PushBindChannelThread;
import com.jalmeza.android.parent.utils.GLogger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // 在调用Push SDK组件接口前需要调用UMConfigure.preInit接口，具体请参考Push SDK开发者文档
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY"
                , "official");
    }

    /**
     * Must run after onCreate, since the push SDK needs preInit first.
     */
    public void registerPush() {
        IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                GLogger.dSuper(TAG, "注册成功：deviceToken：-------->  " + deviceToken);
                // Without a logged-in user the token is not handed on, and this callback does not
                // retry.
                if (AppContext.getInstance().isLogined()) {
                    // A new thread per success keeps the binding work off the SDK callback thread.
                    Thread bindThread = new Thread(new PushBindChannelThread(deviceToken));
                    bindThread.start();
                } else {
                    GLogger.dSuper("bind", "app is not loged in , bind task  abort");
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // The two strings are the failure details from the SDK, logged as they are.
                GLogger.eSuper(TAG, "注册失败：-------->  " + "s:" + s + "," + "s1:" + s1);
            }
        };
        PushAgent.getInstance(this).register(mRegisterCallback);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
