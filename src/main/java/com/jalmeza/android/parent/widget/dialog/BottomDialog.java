/*
 * A bottom sheet with delete and cancel actions. onCreate stretches the window to the display
 * width, pins it to the bottom, and shows the title only for TYPE_COMMENT. Each click dismisses
 * the sheet first. Then, if a listener is set, del_tv reports onDeleteClick and any other view
 * reports onCancel.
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
 * 底部删除确认对话框
 */
public class BottomDialog extends Dialog implements View.OnClickListener {

    /** 删除评论 */
    private static final int TYPE_COMMENT = 4;

    /**
     * Decides whether the title line is shown; only TYPE_COMMENT (4) shows it.
     */
    private final int type;
    private IBottomDialogListener mListener;

    public BottomDialog(Context context, int type) {
        super(context, R.style.bottom_dialog);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_delete);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Sets the width to the full display width in pixels.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        // Closing the sheet by touching outside it calls neither listener method.
        setCanceledOnTouchOutside(true);

        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        if (type == TYPE_COMMENT) {
            titleTv.setText(R.string.bottom_dialog_delete_comment);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        findViewById(R.id.del_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismisses even when no listener is set.
        dismiss();
        if (mListener == null) {
            return;
        }
        if (view.getId() == R.id.del_tv) {
            mListener.onDeleteClick();
        } else {
            mListener.onCancel();
        }
    }

    public void setListener(IBottomDialogListener listener) {
        mListener = listener;
    }

    public interface IBottomDialogListener {
        void onCancel();

        void onDeleteClick();
    }
}
