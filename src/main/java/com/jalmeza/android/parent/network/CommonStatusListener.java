/*
 * Generic listener that reports a typed result, a thrown exception, or a failure with a code and
 * message.
 */
package com.jalmeza.android.parent.network;

public interface CommonStatusListener<T> {
    void onSuccess(T commonresp);

    void onError(Exception e);

    void onFailure(int code, String message);
}
