/*
 * Full-width bottom dialog with a delete item and a cancel item. Every click dismisses it. Only
 * delete calls the listener's action, with the fixed code 2, while cancel and touches outside just
 * close it.
 */
package com.jalmeza.android.parent.widget.input;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.jalmeza.android.parent.R;

/**
 * 点中自己的评论时弹出：删除（回调 2）或取消
 */
public class CommentPopupWindow extends Dialog implements View.OnClickListener {

    /**
     * The value passed to action(); the parameter there is named position but receives this code.
     */
    private static final int ACTION_DELETE = 2;

    /**
     * Supplied once at construction and may be null, in which case delete only closes the dialog.
     */
    private final OnPopwindowClickListener onPopwindowClickListener;

    public CommentPopupWindow(Context context, OnPopwindowClickListener onPopwindowClickListener) {
        super(context, R.style.bottom_dialog);
        this.onPopwindowClickListener = onPopwindowClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_pop);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is stretched to the display width, as for the other bottom dialogs using
        // R.style.bottom_dialog.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.del_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.del_tv && onPopwindowClickListener != null) {
            onPopwindowClickListener.action(ACTION_DELETE);
        }
    }

    public interface OnPopwindowClickListener {
        void action(int position);
    }
}
