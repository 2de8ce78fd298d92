// Stand-in for Umeng's common SDK (com.umeng.umsdk:common), not served here: a plain stand-in that sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void preInit(Context context, String appkey, String channel) {
    }
}
