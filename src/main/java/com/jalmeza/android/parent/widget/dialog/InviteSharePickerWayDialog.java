/*
 * A full-width dialog at the bottom of the screen offers share buttons. Each share button passes a
 * share-way code to the listener and then closes the dialog, while cancel only closes it. Of the
 * four codes, only WEIXIN and SMS are sent from this dialog.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalmeza.android.parent.R;

/**
 * 家庭成员 邀请分享类型选择popwin
 */
public class InviteSharePickerWayDialog extends Dialog {

    private OnPopwindowClickListener onPopwindowClickListener;

    private TextView  fmember_named_share_weichat_tv;
    private TextView  fmember_named_share_sms_tv;
    private TextView  fmember_named_share_cancel_tv;

    /**
     * These are the share-way codes handed to the listener, the values 250 to 253.
     */
    public static final int shareWay_WEIXIN = 250;
    public static final int shareWay_QQ = 251;
    public static final int shareWay_SINA = 252;
    public static final int shareWay_SMS = 253;

    public InviteSharePickerWayDialog(Context context) {
        super(context, R.style.plan_calendar_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_family_member_share);
        Window window = this.getWindow(); // 得到对话框窗口
        // Bottom gravity plus the display width makes this a full-width sheet at the screen
        // bottom.
        window.setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度为屏幕宽度
        getWindow().setAttributes(p);
        // Touching outside the dialog closes it without calling the listener.
        this.setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        fmember_named_share_weichat_tv = (TextView) findViewById(R.id.fmember_named_share_weichat_tv);
        fmember_named_share_weichat_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, and the dialog closes in either case.
                if (onPopwindowClickListener != null) {
                    onPopwindowClickListener.onSelectBackData(shareWay_WEIXIN);
                }
                dismiss();
            }
        });

        fmember_named_share_sms_tv = (TextView) findViewById(R.id.fmember_named_share_sms_tv);
        fmember_named_share_sms_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPopwindowClickListener != null) {
                    onPopwindowClickListener.onSelectBackData(shareWay_SMS);
                }
                dismiss();
            }
        });

        fmember_named_share_cancel_tv = (TextView) findViewById(R.id.fmember_named_share_cancel_tv);
        fmember_named_share_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog and sends no code.
                dismiss();
            }
        });
    }


    public void setOnPopwindowClickListener(OnPopwindowClickListener onPopwindowClickListener) {
        this.onPopwindowClickListener = onPopwindowClickListener;
    }

    /**
     * shareWay is one of the shareWay_ constants above.
     */
    public interface OnPopwindowClickListener {
        void onSelectBackData(int shareWay);
    }

}
