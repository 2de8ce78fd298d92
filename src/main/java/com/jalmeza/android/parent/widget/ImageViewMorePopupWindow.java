/*
 * Shows a bottom-anchored dialog, as wide as the default display, offering two actions: save to
 * local and delete. Tapping either one dismisses the dialog and then reports action_save2local (1)
 * or action_delete (2) to the listener given in the constructor. Touching outside cancels the
 * dialog without any callback.
 */
package com.jalmeza.android.parent.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalmeza.android.parent.R;

public class ImageViewMorePopupWindow extends Dialog
        implements android.view.View.OnClickListener {
    private TextView toolbar_more_save2local_tv;
    private TextView toolbar_more_delete_tv;
    /**
     * Action codes passed to OnPopwindowClickListener.action, matching the two text views in
     * showimage_operation_pop.
     */
    public static final int action_save2local = 1;
    public static final int action_delete = 2;

    private OnPopwindowClickListener onPopwindowClickListener;

    /**
     * The listener may be null; onClick checks it before each callback.
     */
    public ImageViewMorePopupWindow(Context context, OnPopwindowClickListener onPopwindowClickListener) {
        super(context, R.style.plan_calendar_dialog);
        setOnPopwindowClickListener(onPopwindowClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showimage_operation_pop);
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // The width comes from the display's full pixel width, so the dialog spans the screen edge
        // to edge at the bottom.
        wl.width = display.getWidth();
        getWindow().setAttributes(wl);
        setCanceledOnTouchOutside(true);
        toolbar_more_save2local_tv = (TextView) findViewById(R.id.toolbar_more_save2local_tv);
        toolbar_more_save2local_tv.setOnClickListener(this);
        toolbar_more_delete_tv = (TextView) findViewById(R.id.toolbar_more_delete_tv);
        toolbar_more_delete_tv.setOnClickListener(this);
        setOnPopwindowClickListener(onPopwindowClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_more_save2local_tv:
                // The dialog is dismissed before the callback runs, so the listener acts with the
                // dialog already closing.
                dismiss();
                if (onPopwindowClickListener != null) onPopwindowClickListener.action(action_save2local);
                break;
            case R.id.toolbar_more_delete_tv:
                dismiss();
                if (onPopwindowClickListener != null) onPopwindowClickListener.action(action_delete);
                break;
            default:
                break;
        }
    }

    public void setOnPopwindowClickListener(OnPopwindowClickListener onPopwindowClickListener) {
        this.onPopwindowClickListener = onPopwindowClickListener;
    }

    public interface OnPopwindowClickListener {
        void action(int actionType);
    }
}
