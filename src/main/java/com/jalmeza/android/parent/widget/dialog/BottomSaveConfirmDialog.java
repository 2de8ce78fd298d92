/*
 * A bottom sheet that asks to confirm a save and can take a custom title. The window setup matches
 * the other bottom dialogs. A click on either button dismisses the sheet, but only save_tv reaches
 * the listener, through onSaveClick.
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

import com.jalmeza.android.parent.R;

/**
 * 底部保存确认对话框
 */
public class BottomSaveConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Null keeps the title text from the layout.
     */
    private final String mTitle;
    private IBottomDialogListener mListener;

    public BottomSaveConfirmDialog(Context context, String title) {
        super(context, R.style.bottom_dialog);
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_save_confirm);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
        if (mTitle != null) {
            ((TextView) findViewById(R.id.title_tv)).setText(mTitle);
        }
        findViewById(R.id.save_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // Cancel clicks and outside touches give no callback, since the interface has no cancel
        // method.
        if (view.getId() == R.id.save_tv && mListener != null) {
            mListener.onSaveClick();
        }
    }

    public void setListener(IBottomDialogListener listener) {
        mListener = listener;
    }

    public interface IBottomDialogListener {
        void onSaveClick();
    }
}
