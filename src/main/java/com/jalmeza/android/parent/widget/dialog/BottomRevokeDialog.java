/*
 * A bottom sheet with revoke and cancel actions. It is set up like BottomDialog: full display
 * width, bottom gravity, and an outside touch closes it. A click dismisses it, then revoke_tv
 * reports onRevokeClick and any other view reports onCancel, but only when a listener is set.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.jalmeza.android.parent.R;

/**
 * 底部撤销请假对话框
 */
public class BottomRevokeDialog extends Dialog implements View.OnClickListener {

    private IBottomDialogListener mListener;

    public BottomRevokeDialog(Context context) {
        super(context, R.style.bottom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_revoke);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        // Outside touches close the sheet without calling either listener method.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.revoke_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (mListener == null) {
            return;
        }
        // Any other clicked view, here cancel_tv, counts as cancel.
        if (view.getId() == R.id.revoke_tv) {
            mListener.onRevokeClick();
        } else {
            mListener.onCancel();
        }
    }

    public void setListener(IBottomDialogListener listener) {
        mListener = listener;
    }

    public interface IBottomDialogListener {
        void onRevokeClick();

        void onCancel();
    }
}
