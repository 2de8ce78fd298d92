/*
 * Video player view that stacks a VideoView, a cover image and a centered play button.
 * setDataSource resets it to the cover-and-button state. The first tap on the button sets the path
 * and starts playback, and later taps resume. The started flag records whether the current URL is
 * loaded, and completion or an error clears it, so the next play sets the path again.
 */
package com.jalmeza.android.parent.widget.media;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.ToastUtils;

/**
 * 视频播放：先显示封面和播放键，点击后用系统VideoView播放，点画面暂停/继续
 */
public class VodPlayerView extends FrameLayout implements View.OnClickListener {

    private final VideoView videoView;
    private final ImageView coverIv;
    private final ImageView playIv;
    private String url;
    private boolean started;

    public VodPlayerView(Context context) {
        super(context);
        videoView = new VideoView(context);
        // Child order sets the stacking: the video at the bottom, the cover above it, the play
        // button on top.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverIv = new ImageView(context);
        coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playIv = new ImageView(context);
        playIv.setImageResource(R.drawable.icon_vod_play);
        playIv.setContentDescription(context.getString(R.string.common_str_play));
        addView(playIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        playIv.setOnClickListener(this);
        videoView.setOnClickListener(this);
        // The cover stays over the video until the player reports it is prepared.
        videoView.setOnPreparedListener(mp -> coverIv.setVisibility(View.GONE));
        videoView.setOnCompletionListener(mp -> {
            started = false;
            playIv.setVisibility(View.VISIBLE);
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            GLogger.eSuper("VodPlayerView", "error " + what + " " + extra);
            started = false;
            playIv.setVisibility(View.VISIBLE);
            coverIv.setVisibility(View.VISIBLE);
            ToastUtils.showToast(R.string.error_try);
            // Returning true marks the error as handled, so VideoView shows no dialog of its own;
            // the view goes back to cover and button.
            return true;
        });
    }

    public void setDataSource(String url, String coverUrl) {
        this.url = url;
        started = false;
        coverIv.setVisibility(View.VISIBLE);
        playIv.setVisibility(View.VISIBLE);
        ImageLoadTool.getInstance().loadImageDefaultPicture(coverIv, coverUrl);
    }

    @Override
    public void onClick(View v) {
        if (v == playIv) {
            playIv.setVisibility(View.GONE);
            // The path is set only on the first play for this URL; after a pause, start resumes
            // from the same position.
            if (!started) {
                started = true;
                videoView.setVideoPath(url);
            }
            videoView.start();
        } else if (videoView.isPlaying()) {
            videoView.pause();
            playIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops and releases playback when the view leaves the window.
        videoView.stopPlayback();
    }
}
