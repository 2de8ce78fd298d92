/*
 * A prompt dialog has two buttons, one that closes it and one that leads to setting a nickname.
 * Each button closes the dialog, then calls cancel or goset on commonStatusListener if one is set.
 * Touches outside the dialog do not close it.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmeza.android.parent.R;

/**
 * 昵称设置提示框
 */
public class NickNameSetDialog extends Dialog {
    private Context mContext = null;
    public DialogOptListener commonStatusListener;
    TextView tv_pass_know;
    TextView tv_pass_set;

    public NickNameSetDialog(Context context) {
        super(context, R.style.Theme_CustomDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nickname_set_dialog);
        setCanceledOnTouchOutside(false);
        initView();
        // initData attaches listeners to the views found by initView, so initView must run first.
        initData();
    }

    private void initView() {
        tv_pass_know = (TextView) findViewById(R.id.tv_pass_know);
        tv_pass_set = (TextView) findViewById(R.id.tv_pass_set);
    }

    private void initData() {

        tv_pass_know.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs. The public listener may be
                // null, in which case the button only closes the dialog.
                dismiss();
                if (commonStatusListener != null)
                    commonStatusListener.cancel();
            }
        });

        tv_pass_set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
                if (commonStatusListener != null)
                    commonStatusListener.goset();
            }
        });
    }


    /**
     * goset is called by the tv_pass_set button and cancel by the tv_pass_know button.
     */
    public interface DialogOptListener {

        void goset();

        void cancel();

    }
}
