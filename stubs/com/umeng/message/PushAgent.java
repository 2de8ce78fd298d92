// Stand-in for Umeng push (com.umeng.umsdk:push), not served here: a plain stand-in. There is no push service
// to register with, so it hands back a device token of this installation, made once and kept.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void register(IUmengRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        String deviceToken = sp.getString("device_token", null);
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", deviceToken).apply();
        }
        callback.onSuccess(deviceToken);
    }
}
