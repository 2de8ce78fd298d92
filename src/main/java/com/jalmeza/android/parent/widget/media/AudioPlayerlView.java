/*
 * Horizontal audio bar with play/pause, title, seek bar and an elapsed/total time label, playing
 * one source through a lazily created MediaPlayer. setAudioResource stores a local path and URL
 * and resets playback only when either one changes. The first start() picks the local file if it
 * exists, otherwise the URL, and prepares asynchronously; playback begins in the prepared
 * callback. While playing, progressTask polls the position every 500 ms through the view's message
 * queue. release() is the shared teardown for source changes, errors and detachment, and the
 * listener hears onstart, onPause and, on completion, onStop.
 */
package com.jalmeza.android.parent.widget.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 音频播放条：播放/暂停、进度、时长，用系统MediaPlayer播放
 */
public class AudioPlayerlView extends LinearLayout implements View.OnClickListener {

    /**
     * Poll period for progressTask, in milliseconds.
     */
    private static final int PROGRESS_INTERVAL = 500;

    private final ImageView play_iv;
    private final TextView title_tv;
    private final SeekBar progress_sb;
    private final TextView time_tv;

    /**
     * Null until the first play and again after release. Non-null with prepared false means
     * prepareAsync is still running.
     */
    private MediaPlayer mediaPlayer;
    /**
     * True only from onPrepared until release. It gates seeking, resuming and position reads,
     * which MediaPlayer does not allow before preparation.
     */
    private boolean prepared;
    private String localPath;
    private String url;
    private OnPlayStatusListener onPlayStatusListener;

    public AudioPlayerlView(Context context) {
        this(context, null);
    }

    public AudioPlayerlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.audio_player_view, this, true);
        play_iv = (ImageView) findViewById(R.id.audio_play_iv);
        title_tv = (TextView) findViewById(R.id.audio_title_tv);
        progress_sb = (SeekBar) findViewById(R.id.audio_progress_sb);
        time_tv = (TextView) findViewById(R.id.audio_time_tv);
        play_iv.setOnClickListener(this);
        progress_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progressTask's own setProgress calls also fire this callback with fromUser
                // false; only user drags may seek.
                if (fromUser && prepared) {
                    mediaPlayer.seekTo(progress);
                    showTime();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * @param name      显示的名称
     * @param localPath 本地文件，存在时优先播放
     * @param url       网络地址
     */
    public void setAudioResource(String name, String localPath, String url) {
        // For the same source, only the title is refreshed and playback keeps its state;
        // TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(this.localPath, localPath) && TextUtils.equals(this.url, url)) {
            title_tv.setText(name);
            return;
        }
        // The old player is freed before the new source is stored. A max of 0 keeps the bar empty
        // until onPrepared sets the duration.
        release();
        this.localPath = localPath;
        this.url = url;
        title_tv.setText(name);
        progress_sb.setProgress(0);
        progress_sb.setMax(0);
        time_tv.setText("");
        play_iv.setImageResource(R.drawable.icon_audio_play);
    }

    public void setOnPlayStatusListener(OnPlayStatusListener onPlayStatusListener) {
        this.onPlayStatusListener = onPlayStatusListener;
    }

    @Override
    public void onClick(View v) {
        // A null player, or one that is paused, completed or still preparing, goes to start().
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    private void start() {
        // Resume path after pause or completion; no re-preparation is needed.
        if (prepared) {
            mediaPlayer.start();
            onStarted();
            return;
        }
        // A player that exists but isn't prepared is mid-preparation, so a second tap is ignored.
        if (mediaPlayer != null) {
            return; // 正在准备
        }
        // For example, if localPath is set but the file is gone, playback falls back to url. If
        // both are empty, a toast is shown and no player is created.
        String source = !TextUtils.isEmpty(localPath) && new File(localPath).exists() ? localPath : url;
        if (TextUtils.isEmpty(source)) {
            ToastUtils.showToast(R.string.error_try);
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        // The duration in milliseconds becomes the seek bar max, so bar values map directly to
        // seekTo positions and to getCurrentPosition.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            progress_sb.setMax(mp.getDuration());
            mp.start();
            onStarted();
        });
        // Completion keeps the player prepared and rewinds it to 0, so the next tap replays
        // through the prepared branch of start().
        mediaPlayer.setOnCompletionListener(mp -> {
            removeCallbacks(progressTask);
            play_iv.setImageResource(R.drawable.icon_audio_play);
            progress_sb.setProgress(0);
            mp.seekTo(0);
            showTime();
            if (onPlayStatusListener != null) {
                onPlayStatusListener.onStop();
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            GLogger.eSuper("AudioPlayerlView", "error " + what + " " + extra);
            release();
            ToastUtils.showToast(R.string.error_try);
            return true;
        });
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
            release();
            ToastUtils.showToast(R.string.error_try);
        }
    }

    private void onStarted() {
        play_iv.setImageResource(R.drawable.icon_audio_pause);
        // The first tick goes through the view's queue; the task then reschedules itself while
        // playback continues.
        post(progressTask);
        if (onPlayStatusListener != null) {
            onPlayStatusListener.onstart();
        }
    }

    public void pause() {
        // Only a prepared, playing player is paused; taps during preparation are routed to start()
        // by onClick.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            removeCallbacks(progressTask);
            play_iv.setImageResource(R.drawable.icon_audio_play);
            if (onPlayStatusListener != null) {
                onPlayStatusListener.onPause();
            }
        }
    }

    /**
     * Each tick updates the bar and time and stops rescheduling once playback has paused or
     * finished. removeCallbacks in pause, completion and release drops any pending tick.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared) {
                progress_sb.setProgress(mediaPlayer.getCurrentPosition());
                showTime();
                if (mediaPlayer.isPlaying()) {
                    postDelayed(this, PROGRESS_INTERVAL);
                }
            }
        }
    };

    private void showTime() {
        // Dereferences mediaPlayer, so callers reach it only while a prepared player exists.
        time_tv.setText(formatTime(mediaPlayer.getCurrentPosition()) + "/" + formatTime(mediaPlayer.getDuration()));
    }

    /**
     * For example, 125400 ms becomes 125 s, which formats as "02:05". Negative input clamps to 0,
     * and minutes are not wrapped into hours, so 3700 s shows "61:40".
     */
    private static String formatTime(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Works with no player as well, still clearing prepared and restoring the play icon.
     */
    private void release() {
        removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        play_iv.setImageResource(R.drawable.icon_audio_play);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is freed once the view leaves its window.
        release();
    }

    public interface OnPlayStatusListener {
        void onstart();

        void onStop();

        void onPause();
    }
}
