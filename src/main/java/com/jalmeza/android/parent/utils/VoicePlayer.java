/*
 * Plays a gallery item's voice clip. play() reuses a local copy under the voice download path or
 * downloads the clip first. start() then prepares a MediaPlayer asynchronously and, once it is
 * prepared, starts playback and animates the play icon. Completion and stop() both restore the
 * static icon and release the player. The released flag lets reset() drop a download that finishes
 * later.
 */
package com.jalmeza.android.parent.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.NetworkUtils;

import java.io.File;

/**
 * 播放动态里的语音：先下载到语音目录，再用 MediaPlayer 播放，播放时图标显示动画
 */
public class VoicePlayer {

    private Context context;
    private GalleryItemBean resource;
    private ImageView playIv;
    private MediaPlayer mediaPlayer;
    private AnimationDrawable voiceAnimation;
    /**
     * Set only by reset() and cleared by play(). stop() leaves it unchanged, so a download still
     * running after stop() will start playing when it finishes.
     */
    private boolean released = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VoicePlayer(Context context, GalleryItemBean resource, ImageView playIv) {
        this.context = context;
        this.resource = resource;
        this.playIv = playIv;
    }

    public void play() {
        released = false;
        final String url = resource.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // PathUtils derives the local path from the URL, so a clip downloaded once is replayed
        // from disk if FileUtil accepts the file.
        final String localPath = PathUtils.getInstance().getVoiceDownloadPath(url);
        if (FileUtil.isLegalFile(new File(localPath))) {
            start(localPath);
            return;
        }
        NetworkUtils.downloadFile(url, new File(localPath), new CommonStatusListener<File>() {
            @Override
            public void onSuccess(final File file) {
                // Posting to the main-looper handler makes start() and the icon changes run on the
                // main thread, whichever thread delivers the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!released) {
                            start(file.getAbsolutePath());
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // Download failures are only logged; the icon and any player are left as they
                // were.
                GLogger.eSuper("VoicePlayer", "download failure " + code + " " + msg);
            }

            @Override
            public void onError(Exception e) {
                GLogger.eSuper("VoicePlayer", "download error " + e.getMessage());
            }
        });
    }

    private void start(String path) {
        // Releasing first means each VoicePlayer holds at most one MediaPlayer when play() is
        // called again during playback.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                showAnimation();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once, and playback begins in onPrepared. If setDataSource or
            // prepareAsync throws, the new player is released.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            GLogger.eSuper("VoicePlayer", "play error " + e.getMessage());
            releasePlayer();
        }
    }

    private void showAnimation() {
        if (playIv == null) {
            return;
        }
        playIv.setImageResource(R.drawable.voice_play_anim);
        Drawable drawable = playIv.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            voiceAnimation = (AnimationDrawable) drawable;
            voiceAnimation.start();
        }
    }

    /**
     * 停止播放并恢复图标
     */
    public void stop() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceAnimation = null;
        }
        if (playIv != null) {
            playIv.setImageResource(R.drawable.play_volume_3);
        }
        releasePlayer();
    }

    /**
     * 放弃这次播放，包括还在下载中的
     */
    public void reset() {
        released = true;
        stop();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // isPlaying can throw IllegalStateException in some player states; catching it
                // here lets release() still run.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
