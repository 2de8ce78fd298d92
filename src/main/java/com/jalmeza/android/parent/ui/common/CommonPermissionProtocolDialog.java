/*
 * Shows a themed two-button prompt whose body text carries two tappable ranges, each opening a
 * titled web page through WebActivity. Both buttons notify the optional OnTipMiss listener and
 * then close the dialog. The layout is set in onCreate, and initView then builds the buttons, the
 * links and their click handling.
 */
package com.jalmeza.android.parent.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ui.userinfo.WebActivity;

/**
 * @Description:通用提示
 */
public class CommonPermissionProtocolDialog extends Dialog {

    /**
     * Filled by initView and null until onCreate has run.
     */
    private TextView common_tips_title_tv, common_ok_tv, common_cancel_tv;
    /**
     * Optional. When it is null, the buttons still dismiss the dialog but notify no one.
     */
    private OnTipMiss onTipMiss;

    public void setOnTipMiss(OnTipMiss onTipMiss) {
        this.onTipMiss = onTipMiss;
    }

    public CommonPermissionProtocolDialog(Context context) {
        super(context, R.style.Theme_CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because findViewById only finds these views once the content
        // layout is set.
        setContentView(R.layout.common_permission_protocol_dialog);
        initView();
    }

    private void initView() {
        common_tips_title_tv = findViewById(R.id.common_tips_title_tv);
        common_ok_tv = findViewById(R.id.common_ok_tv);
        common_cancel_tv = findViewById(R.id.common_cancel_tv);
        // OK reports onTipDismiss and cancel reports onCancelDismiss. In both cases the dialog
        // closes after the callback returns.
        common_ok_tv.setOnClickListener(v -> {
            if (onTipMiss != null) {
                onTipMiss.onTipDismiss();
            }
            dismiss();
        });
        common_cancel_tv.setOnClickListener(v -> {
            if (onTipMiss != null) {
                onTipMiss.onCancelDismiss();
            }
            dismiss();
        });

        // Copies the layout's current title text so spans can be attached, and the spanned copy is
        // set back at the end of this method.
        SpannableString string = new SpannableString(common_tips_title_tv.getText());
        /**
         * 用户协议
         */
        string.setSpan(new CommonPermissionProtocolDialog.MyClickSpan(Color.parseColor("#2FCD87"), false) {

            // This span runs from offset 44 to 50, end-exclusive, so it covers six characters,
            // indices 44 through 49. The title text must be at least 57 characters long for both
            // spans, or setSpan throws an IndexOutOfBoundsException.
            @Override
            public void onClick(View widget) {
                // super.onClick is empty in MyClickSpan, so the only work on a tap is opening the
                // page.
                super.onClick(widget);
                WebActivity.openWebActivity(CommonPermissionProtocolDialog.this.getContext(),
                        CommonPermissionProtocolDialog.this.getContext().getString(R.string.string_user_agreement),
                        "http://www.example/pages/protocol.html", true);
            }
        }, 44, 50, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        /**
         * 隐私政策
         */
        string.setSpan(new CommonPermissionProtocolDialog.MyClickSpan(Color.parseColor("#2FCD87"), false) {

            @Override
            public void onClick(View widget) {
                // This span runs from 51 to 57, covering indices 51 through 56, so index 50
                // between the two links stays plain, unclickable text.
                super.onClick(widget);
                WebActivity.openWebActivity(CommonPermissionProtocolDialog.this.getContext(),
                        CommonPermissionProtocolDialog.this.getContext().getString(R.string.string_privacy_policy),
                        "https://web-view.example/orange/views/agreement/policy.html", true);
            }
        }, 51, 57, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps on the TextView to its ClickableSpans.
        common_tips_title_tv.setMovementMethod(LinkMovementMethod.getInstance());//不设置没效果
        // Setting the spanned copy last replaces the plain layout text with the linked version.
        common_tips_title_tv.setText(string);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 自定义的clickspan实现可变色和是否设置下划线
     */
    public class MyClickSpan extends ClickableSpan {

        /**
         * Holds an ARGB color value, since the callers pass Color.parseColor results rather than a
         * resource id.
         */
        private int colorId;
        private boolean isUnderline;

        public MyClickSpan(int colorId, boolean isUnderline) {
            this.colorId = colorId;
            this.isUnderline = isUnderline;
        }

        /**
         * Left empty so each anonymous subclass supplies its own click action.
         */
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the default link styling: the text is drawn in colorId and underlined only
            // when isUnderline is true.
            ds.setColor(colorId);
            ds.setUnderlineText(isUnderline);
        }
    }

    /**
     * Tells which button closed the dialog. Each method is called just before dismiss.
     */
    public interface OnTipMiss {
        void onTipDismiss();

        void onCancelDismiss();
    }


}
