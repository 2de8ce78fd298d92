/*
 * Plays the voice recording of a status note and animates the given ImageView while it plays. play
 * takes one of three paths: it returns when the note has neither a local file nor a URL; it
 * downloads the file first and calls itself again with the downloaded resource; or it plays the
 * local file. Playback requests audio focus and routes sound to the earpiece or the speaker
 * according to playOnEarPhone, which setPlayOnEarPhone and setPlayOnNormal switch before calling
 * replay. The MediaPlayer, the focus listener and the isInitlizaled flag are shared state that
 * completion, focus loss, stop and releasePlayer each clear, so mediaPlayer can be null after
 * play.
 */
package com.jalmeza.android.parent.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.status.StatusNoteBase;
import com.jalmeza.android.parent.network.CommonStatusListener;

import java.io.File;

public class StatusVoicePlayer {

    private Context context;
    private MediaPlayer mediaPlayer;
    private StatusNoteBase.NoteResource noteResource;
    private ImageView voice_record_play_iv;
    private AnimationDrawable voiceAnimation;
    private ImageView disposeImageView;
    private AudioManager audioManager;
    /**
     * Set in the prepared callback and cleared by completion, stop and releasePlayer;
     * setIsInitlizaled lets callers overwrite it.
     */
    private boolean isInitlizaled = false;
    private boolean playOnEarPhone = false;
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    public StatusVoicePlayer(Context context, StatusNoteBase.NoteResource noteResource, ImageView disposeImageView) {
        this.context = context;
        this.noteResource = noteResource;
        // Both image fields hold the same view passed in here; the animation and the idle icon are
        // both drawn on it.
        this.voice_record_play_iv = disposeImageView;
        this.disposeImageView=disposeImageView;
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

    }

    private void showAnimation() {
        voice_record_play_iv.setImageResource(R.drawable.voice_play_anim);
        // The frame animation only exists after voice_play_anim is set as the image, so
        // getDrawable must come after setImageResource.
        voiceAnimation = (AnimationDrawable) voice_record_play_iv.getDrawable();
        voiceAnimation.start();
    }

    public void play() {
        if (!new File(noteResource.getResource_local()).exists() && TextUtils.isEmpty(noteResource.getUrl())) {
            return;
        } else if (!new File(noteResource.getResource_local()).exists() && !TextUtils.isEmpty(noteResource.getUrl())) {
            noteResource.download(noteResource, new CommonStatusListener<StatusNoteBase.NoteResource>() {

                @Override
                public void onSuccess(StatusNoteBase.NoteResource commonresp) {
                    if (commonresp!=null ){
                        // The downloaded resource replaces the current one and play runs again. A
                        // null result or a failed download leaves the player idle without any
                        // notice.
                        noteResource =commonresp;
                        play();
                    }
                }

                @Override
                public void onFailure(int resultCode, String resultMsg) {

                }

                @Override
                public void onError(Exception exception) {

                }
            });
        } else {
            mediaPlayer = new MediaPlayer();
            // Earpiece playback uses call mode with the speakerphone off; otherwise playback uses
            // normal mode with the speakerphone on.
            audioManager.setMode(playOnEarPhone ? AudioManager.MODE_IN_CALL : AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(!playOnEarPhone);
            // The listener is stored before focus is requested, so stop and releasePlayer can
            // abandon focus with the same object. Focus is requested on the ring stream, matching
            // the stream type set below.
            audioManager.requestAudioFocus(focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Focus changes act on whatever player is current. After a permanent loss the
                    // player is released and set to null, so a later gain does nothing.
                    switch (focusChange) {

                        case AudioManager.AUDIOFOCUS_GAIN:
                            // 重新获得焦点
                            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                                mediaPlayer.start();
                                // 恢复音量
                                mediaPlayer.setVolume(1.0f, 1.0f);
                            }
                            break;


                        // 短暂性丢失焦点，当其他应用申请焦点之后丢失焦点
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            // 暂停
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();

                            }
                            break;

                        // 短暂性丢失焦点并作降音处理
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            // 继续播放
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                // 调整音量
                                mediaPlayer.setVolume(0.1f, 0.1f);
                            }
                            break;

                        // 永久丢失焦点，如被其他播放器抢占
                        case AudioManager.AUDIOFOCUS_LOSS:
                            // 停止播放，释放资源
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                            break;

                    }
                }
            }, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            try {
                mediaPlayer.setDataSource(noteResource.getResource_local());
                // Any failure while setting the source or preparing is only printed, and playback
                // does not start.
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        isInitlizaled = true;

                        mp.start();
                        showAnimation();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        isInitlizaled = false;
                        // Completion releases the player itself and nulls the field first, so the
                        // stop call after it only resets the icon, abandons focus and clears the
                        // flag.
                        mediaPlayer.release();
                        mediaPlayer =null;
                        stop();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setPlayOnEarPhone() {
        if (audioManager != null) {

            audioManager.setMode(AudioManager.MODE_IN_CALL);
            playOnEarPhone = true;
            // replay tears down any current player and builds a new one, so switching the route
            // restarts the recording from its beginning.
            replay();
        }
    }

    public void setPlayOnNormal() {
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            playOnEarPhone = false;
            replay();
        }
    }

    public void replay() {
        reset();
        play();
    }


    public void reset() {
        // When the player is playing, stop already releases it and abandons focus, so the
        // following releasePlayer finds both null and only clears the flag. When it is not
        // playing, releasePlayer does the release itself.
        if (voiceisPlaying()) {
            stop();
            releasePlayer();
        } else {
            releasePlayer();
        }
    }


    public boolean voiceisPlaying() {
        // Returns false when no player exists, for example before play or after completion.
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    public void stop() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        if (voice_record_play_iv != null) {
            voice_record_play_iv.setImageResource(R.drawable.play_volume_3);
        }
        if (mediaPlayer != null) {
            // A paused or finished player is left alone here; releasePlayer is the call that
            // releases it regardless of state.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        if (focusChangeListener != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
            focusChangeListener = null;
        }
        isInitlizaled=false;
    }

    public void releasePlayer() {

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

        }
        if (focusChangeListener != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
            focusChangeListener = null;
        }
        isInitlizaled=false;
    }


    public StatusNoteBase.NoteResource getNoteResource() {
        return noteResource;
    }

    public void setNoteResource(StatusNoteBase.NoteResource noteResource) {
        this.noteResource = noteResource;
    }


    public boolean isInitlizaled() {
        return isInitlizaled;
    }

    public void setIsInitlizaled(boolean isInitlizaled) {
        this.isInitlizaled = isInitlizaled;
    }
}
