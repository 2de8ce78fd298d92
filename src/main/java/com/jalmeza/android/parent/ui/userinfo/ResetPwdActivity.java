/*
 * Runs the phone verification flow of VerificationPhoneActivity unchanged under its own activity
 * class, started through openActivity.
 */
package com.jalmeza.android.parent.ui.userinfo;

import android.content.Context;
import android.content.Intent;

/**
 * 修改密码：验证当前手机号 -> 验证码 -> 设置新密码
 */
public class ResetPwdActivity extends VerificationPhoneActivity {

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, ResetPwdActivity.class));
    }
}
