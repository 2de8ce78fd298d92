/*
 * Carries a single boolean outcome that is set only by the constructor and read through isSuccess.
 * toString prints it as ShareEvent{success=...}.
 */
package com.jalmeza.android.parent.event;

public class ShareEvent {
    private  boolean success;

    public boolean isSuccess() {
        return success;
    }

    public ShareEvent(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "ShareEvent{" +
                "success=" + success +
                '}';
    }
}
