/*
 * A dialog that closes when its OK text or the area outside it is touched, and reports nothing
 * back.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalmeza.android.parent.R;

/**
 * 密码设置成功提示框
 */
public class PassWordOkDialog extends Dialog {

    public PassWordOkDialog(Context context) {
        super(context, R.style.Theme_CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_password_ok);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.common_ok_tv).setOnClickListener(v -> dismiss());
    }
}
