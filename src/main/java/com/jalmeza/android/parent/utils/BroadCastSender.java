/*
 * Sends the login-completed and logout-completed broadcasts, using the action constants of
 * JalmeZaBroadCastReceiver.
 */
package com.jalmeza.android.parent.utils;

import android.content.Context;
import android.content.Intent;

import com.jalmeza.android.parent.receiver.JalmeZaBroadCastReceiver;

public class BroadCastSender {

    public static void sendLoginComplete(Context context) {
        send(context, JalmeZaBroadCastReceiver.LOGIN_COMPLETED_ACTION);
    }

    public static void sendLogOutComplete(Context context) {
        send(context, JalmeZaBroadCastReceiver.LOGOUT_COMPLETED_ACTION);
    }

    private static void send(Context context, String action) {
        Intent intent = new Intent(action);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
