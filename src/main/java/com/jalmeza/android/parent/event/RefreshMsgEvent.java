/*
 * Immutable carrier of one message count, fixed in the constructor and read through getMsgCount.
 */
package com.jalmeza.android.parent.event;

public class RefreshMsgEvent {
    private int msgCount;

    public RefreshMsgEvent(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getMsgCount() {
        return msgCount;
    }
}
