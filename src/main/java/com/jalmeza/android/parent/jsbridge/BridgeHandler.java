/*
 * Callback type for one incoming web message plus a reply function.
 */
package com.jalmeza.android.parent.jsbridge;

/**
 * 处理网页发来的一条消息；function 把回应交还网页
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
