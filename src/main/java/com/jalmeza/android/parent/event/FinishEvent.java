/*
 * Empty type with no fields or behaviour; only its class tells one instance apart from other
 * events.
 */
package com.jalmeza.android.parent.event;

public class FinishEvent {
}
