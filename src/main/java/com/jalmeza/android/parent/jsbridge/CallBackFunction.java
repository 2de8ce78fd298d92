/*
 * Callback that receives the string reply to a single bridge message.
 */
package com.jalmeza.android.parent.jsbridge;

/**
 * 一条消息的回应
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
