/*
 * Callback with the covered keyboard height in pixels and whether it counts as visible.
 */
package com.jalmeza.android.parent.widget.input;

/**
 * 软键盘弹出/收起的回调
 */
public interface OnSoftKeyboardChangeListener {

    void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
}
