/*
 * A bottom sheet with two payment channels. Each click dismisses the sheet. pay_weixin_tv and
 * pay_alipay_tv call action with PAY_CHANNEL_WEIXIN (100) or PAY_CHANNEL_ALIPAY (101). cancel_tv
 * and outside touches call nothing.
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
 * 支付方式选择：微信 100，支付宝 101
 */
public class PayChannelChooseDialog extends Dialog implements View.OnClickListener {

    private static final int PAY_CHANNEL_WEIXIN = 100;
    private static final int PAY_CHANNEL_ALIPAY = 101;

    /**
     * Fixed at construction; null is accepted and makes every button only dismiss the sheet.
     */
    private final OnPopwindowClickListener onPopwindowClickListener;

    public PayChannelChooseDialog(Context context, OnPopwindowClickListener onPopwindowClickListener) {
        super(context, R.style.bottom_dialog);
        this.onPopwindowClickListener = onPopwindowClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_channel_choose);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The full display width makes the sheet span the screen at the bottom.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.pay_weixin_tv).setOnClickListener(this);
        findViewById(R.id.pay_alipay_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (onPopwindowClickListener == null) {
            return;
        }
        if (view.getId() == R.id.pay_weixin_tv) {
            onPopwindowClickListener.action(PAY_CHANNEL_WEIXIN);
        } else if (view.getId() == R.id.pay_alipay_tv) {
            onPopwindowClickListener.action(PAY_CHANNEL_ALIPAY);
        }
    }

    public interface OnPopwindowClickListener {
        void action(int payChannel);
    }
}
