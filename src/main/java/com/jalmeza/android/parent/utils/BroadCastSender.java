package com.jalmeza.android.parent.utils;

import android.content.Context;
import android.content.Intent;

public class BroadCastSender {
    /**
     * JalmeZaBroadCastReceiver 处理的广播
     */
    private static final String LOGIN_COMPLETED_ACTION = "com.jalmeza.action.LOGIN_COMPLETED";
    private static final String LOGOUT_COMPLETED_ACTION = "com.jalmeza.action.LOGOUT_COMPLETED";

    public static void sendLoginComplete(Context context) {
        send(context, LOGIN_COMPLETED_ACTION);
    }

    public static void sendLogOutComplete(Context context) {
        send(context, LOGOUT_COMPLETED_ACTION);
    }

    private static void send(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
