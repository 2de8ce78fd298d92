/*
 * Plays the voice clip attached to a growth-record note when its view is tapped, and stops or
 * releases that player as the activity stops or is destroyed. The single voicePlayer field is the
 * shared state: playClickedVoice replaces it, onStop pauses it and onDestroy frees it. A clip is
 * played from its local file when that exists, otherwise it is downloaded from its URL first; with
 * neither, a broken-file toast is shown.
 */
package com.jalmeza.android.parent.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.status.StatusNoteBase;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.utils.StatusVoicePlayer;
import com.jalmeza.android.parent.utils.ToastUtils;

import java.io.File;

/**
 * 成长册底层Activity
 */
public abstract class StatusBaseActivity extends BaseActivity{

    private StatusVoicePlayer  voicePlayer;

    public void playClickedVoice(final View clickedView, final StatusNoteBase.NoteResource clickedVoiceResourceModel) {

        if ( voicePlayer != null && voicePlayer.voiceisPlaying() ) {// 正在播放中,  为统一处理,则暂停其它的

            // Tapping the clip that is already playing acts as a toggle: the player is stopped,
            // reset and dropped, and nothing new starts.
            if (  TextUtils.equals( voicePlayer.getNoteResource().getResource_local(), clickedVoiceResourceModel.getResource_local()) ) {
                voicePlayer.stop();
                voicePlayer.reset();
                voicePlayer = null;
                return;
            }
            else {
                // A different clip was tapped, so the old player is torn down first and the code
                // falls through to start the new one.
                voicePlayer.stop();
                voicePlayer.reset();
                voicePlayer = null;
            }
        }

        // First case: a cached local file exists, so play at once and let the player drive the
        // play icon inside the tapped view.
        if (clickedVoiceResourceModel != null && !TextUtils.isEmpty(clickedVoiceResourceModel.getResource_local()) &&
                new File(clickedVoiceResourceModel.getResource_local()).exists() ) {
            voicePlayer = new StatusVoicePlayer(mContext, clickedVoiceResourceModel, (ImageView) clickedView.findViewById(R.id.voice_record_play_iv));
            voicePlayer.play();
        }

        /** 第二种：本地没有文件缓存 */
        else if (clickedVoiceResourceModel != null && !TextUtils.isEmpty(clickedVoiceResourceModel.getUrl())) {

            // download runs asynchronously; playback starts only in onSuccess, with the resource
            // it returns.
            clickedVoiceResourceModel.download(clickedVoiceResourceModel, new CommonStatusListener<StatusNoteBase.NoteResource>() {

                @Override
                public void onSuccess(StatusNoteBase.NoteResource noteResource) {
                    voicePlayer = new StatusVoicePlayer(mContext, noteResource, (ImageView) clickedView.findViewById(R.id.voice_record_play_iv));
                    voicePlayer.play();
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // onError (exception) and onFailure (code and message) show different toasts.
                    ToastUtils.showToast(getString(R.string.common_observernote_sys_voicefile_download_error));
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showToast(getString(R.string.common_observernote_str_voicefile_broken));
                }
            });
        }

        /** 第三种情况，木有缓存，也木有url，那就默认声音文件有问题 */
        else {
            ToastUtils.showToast(getString(R.string.common_observernote_str_voicefile_broken));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if ( voicePlayer != null ) {
            // The player is released here; onStop only stops it.
            voicePlayer.releasePlayer();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();

        // Playback is stopped only if the player reports it was initialized. The instance is kept,
        // so a later tap can still compare against its resource.
        if(voicePlayer != null && voicePlayer.isInitlizaled() ){
            voicePlayer.stop();
        }
    }

}
