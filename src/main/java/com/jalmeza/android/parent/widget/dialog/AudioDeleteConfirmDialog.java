/*
 * Confirmation dialog that asks whether to delete a recording, with delete and cancel buttons
 * bound through Butter Knife. An optional title passed to the constructor replaces the layout's
 * title text in onCreate. Either button dismisses the dialog, and only delete notifies the
 * listener.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmeza.android.parent.R;

/**
 * @desc: 音频录制状态之删除对话框
 */
public class AudioDeleteConfirmDialog extends Dialog {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    private String mTitle;
    private IAudioDialogListener mListener;

    public AudioDeleteConfirmDialog(Context context) {
        super(context, R.style.bottom_dialog);
    }

    /**
     * The title is held until onCreate, because the title view does not exist yet.
     */
    public AudioDeleteConfirmDialog(Context context, String title) {
        super(context, R.style.bottom_dialog);
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio_delete_confirm);
        // Must run after setContentView so the bound views exist.
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度填充屏幕
        setCanceledOnTouchOutside(true);

        // A null title leaves the text that comes from the layout.
        if (mTitle != null) {
            mTitleTv.setText(mTitle);
        }
    }

    /**
     * Both buttons share this handler and are told apart by id; with no listener set, delete still
     * closes the dialog.
     */
    @OnClick({R.id.del_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.del_tv && mListener != null) {
            mListener.onDeleteClick();
        }
        dismiss();
    }

    public void setListener(IAudioDialogListener listener) {
        mListener = listener;
    }

    public interface IAudioDialogListener {
        void onDeleteClick();
    }
}
