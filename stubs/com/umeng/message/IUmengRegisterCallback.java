// Stand-in for Umeng push (com.umeng.umsdk:push), not served here: only the members this app calls.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
