/*
 * Plays video through a JZVD player view, using a JZMediaIjk instance supplied by the caller
 * instead of one the player creates itself. Callers use the four-argument setUp, which stores the
 * instance and then runs the base setUp with the same kernel class. addTextureView swaps the
 * stored instance in, and UI taps are forwarded to it.
 */
package com.jalmeza.android.parent.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.jalmeza.android.parent.widget.JZMediaIjk;

import cn.jzvd.JzvdStd;

/**
 * 使用调用方给定的播放内核实例（带回调）的JzvdStd
 */
public class CustomJzvdStd extends JzvdStd {

    /**
     * Stays null when only the inherited setUp overloads are used; the player then keeps the
     * kernel it created.
     */
    private JZMediaIjk customMediaInterface;

    public CustomJzvdStd(Context context) {
        super(context);
    }

    public CustomJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, String title, int screen, JZMediaIjk mediaInterface) {
        customMediaInterface = mediaInterface;
        setUp(url, title, screen, JZMediaIjk.class);
    }

    @Override
    public void addTextureView() {
        // startVideo 以反射新建内核后调用这里：换成调用方给定的实例
        if (customMediaInterface != null) {
            mediaInterface = customMediaInterface;
        }
        super.addTextureView();
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        if (customMediaInterface != null) {
            customMediaInterface.onClick();
        }
    }
}
