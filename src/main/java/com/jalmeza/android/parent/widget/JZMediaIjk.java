/*
 * Playback engine for the Jzvd player, built on JZMediaSystem's system MediaPlayer, that tells an
 * optional VideoListener after playback starts or pauses. onClick only passes the call on, so the
 * owner must invoke it.
 */
package com.jalmeza.android.parent.widget;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 饺子播放器的播放内核，用系统MediaPlayer播放，开始、暂停和点击时回调VideoListener
 */
public class JZMediaIjk extends JZMediaSystem {

    /**
     * A single listener; setting a new one replaces the old, and null turns the callbacks off.
     */
    private VideoListener videoListener;

    public interface VideoListener {
        void onStart();

        void onPause();

        void onClick();
    }

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void start() {
        // The base class runs first so the listener sees playback already started.
        super.start();
        if (videoListener != null) {
            videoListener.onStart();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (videoListener != null) {
            videoListener.onPause();
        }
    }

    public void onClick() {
        if (videoListener != null) {
            videoListener.onClick();
        }
    }
}
