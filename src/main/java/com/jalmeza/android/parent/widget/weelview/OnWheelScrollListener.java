/*
 * Called when a WheelView drag or fling starts and when the wheel comes to rest.
 */
package com.jalmeza.android.parent.widget.weelview;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
