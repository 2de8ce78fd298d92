/*
 * Carries one publish failure message, set by the constructor and only read afterwards.
 */
package com.jalmeza.android.parent.event;

public class PublishFailEvent {
    private String message;

    public PublishFailEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
