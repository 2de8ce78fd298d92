/*
 * Covers three password flows against the fake service. The first resets a forgotten password from
 * the phone login screen. The second changes the password from tab 4 of the main screen through
 * the phone, SMS code and new-password screens. The third checks each form's local validation and
 * the service's refusals. Valid codes come from server.sentCode for the phone and purpose, and
 * results are checked in the toast, the finishing screen and the password stored by the service.
 */
package com.jalmeza.android.parent.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.MainActivity;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    private static final String PHONE = "13800000001";

    /**
     * Reads the service's first parent record, which is the account that PHONE changes in these
     * tests, so it shows whether a flow altered the stored password.
     */
    private String password() {
        return service.server.data().getJSONArray("parents").getJSONObject(0).getString("password");
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNextLoginNeedsIt() throws Exception {
        // No login happens here, because the forgotten-password path starts from the logged-out
        // phone login screen.
        LoginPhoneActivity login = AppDriver.launch(LoginPhoneActivity.class);
        ((EditText) login.findViewById(R.id.cellphone_edt)).setText(PHONE);
        login.findViewById(R.id.forget_pwd_tv).performClick();
        // The next screen opens only after asynchronous work, so the test waits until a start is
        // queued; peek leaves that start for AppDriver.next to take.
        ServiceRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Activity find = AppDriver.next(login);
        assertTrue(String.valueOf(find), find instanceof FindPwdActivity);
        ((EditText) find.findViewById(R.id.validate_code_tv)).setText(service.server.sentCode(PHONE, "forget-password"));
        ((EditText) find.findViewById(R.id.pwd_edt)).setText("newpass88");
        // Submitting sends the code and the new password, and on success the screen finishes,
        // which is what the wait checks for.
        find.findViewById(R.id.confirm_tv).performClick();
        ServiceRule.waitFor(find::isFinishing);

        assertEquals(find.getString(R.string.common_str_findpwd_success), ShadowToast.getTextOfLatestToast());
        assertEquals("newpass88", password());
        // Logging in with the new password is the last check that the service now accepts it.
        service.logIn(PHONE, "newpass88");
    }

    @Test
    public void changedPasswordGoesThroughPhoneCodeAndNewPassword() throws Exception {
        service.logIn(PHONE, "123456");
        Bundle onMineTab = new Bundle();
        // Starting the main screen with this saved-state key opens it on tab 4, where the password
        // row is found.
        onMineTab.putInt("_main_current_tab", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(onMineTab).get();
        main.findViewById(R.id.setting_pwd_llay).performClick();
        Activity phone = AppDriver.next(main);
        assertTrue(phone instanceof ResetPwdActivity);
        ((EditText) phone.findViewById(R.id.register_first_phone_input_et)).setText(PHONE);
        phone.findViewById(R.id.register_first_btn).performClick();
        ServiceRule.waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);

        Activity code = AppDriver.next(phone);
        assertTrue(code instanceof VerificationCodeActivity);
        // Child 1 of the grid is an EditText, and the whole code goes into it with a single
        // setText.
        GridPasswordView cells = code.findViewById(R.id.register_second_authcode_gpv);
        ((EditText) cells.getChildAt(1)).setText(service.server.sentCode(PHONE, "reset-password"));
        code.findViewById(R.id.register_second_btn).performClick();
        ServiceRule.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);

        Activity pass = AppDriver.next(code);
        assertTrue(pass instanceof VerificationPassWordActivity);
        ((EditText) pass.findViewById(R.id.register_first_phone_input_et)).setText("abc12345");
        pass.findViewById(R.id.register_first_btn).performClick();
        ServiceRule.waitFor(pass::isFinishing);

        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The last screen also sets RESULT_OK as its result for the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(pass).getResultCode());
        assertEquals("abc12345", password());
    }

    @Test
    public void passwordFormsCheckTheirFieldsAndShowTheServicesRefusal() throws Exception {
        service.logIn(PHONE, "123456");
        Intent intent = new Intent(AppContext.getInstance(), FindPwdActivity.class).putExtra("cellphone", PHONE);
        // Launched directly with the phone extra, without going through the login screen.
        Activity find = AppDriver.launch(FindPwdActivity.class, intent);
        ((EditText) find.findViewById(R.id.validate_code_tv)).setText("000000");
        // With only the code filled, the confirm button stays disabled, and it is enabled once a
        // password is typed; 000000 is a code the service refuses.
        assertFalse(find.findViewById(R.id.confirm_tv).isEnabled());
        ((EditText) find.findViewById(R.id.pwd_edt)).setText("1234567890123456789");
        // A 19-character password is rejected locally with the length message, before any request
        // is made.
        find.findViewById(R.id.confirm_tv).performClick();
        assertEquals(find.getString(R.string.common_str_repassword_length), ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.pwd_edt)).setText("newpass88");
        find.findViewById(R.id.confirm_tv).performClick();
        // This password passes the local check, so the request reaches the service, whose refusal
        // becomes the toast and leaves the form open.
        ServiceRule.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(find.isFinishing());

        Activity phone = AppDriver.launch(ResetPwdActivity.class);
        ((EditText) phone.findViewById(R.id.register_first_phone_input_et)).setText("1380000");
        // A 7-digit number fails the phone check straight away, so no wait is needed before
        // reading the toast.
        phone.findViewById(R.id.register_first_btn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        Activity code = AppDriver.launch(VerificationCodeActivity.class,
                new Intent(AppContext.getInstance(), VerificationCodeActivity.class).putExtra("phone", PHONE));
        GridPasswordView cells = code.findViewById(R.id.register_second_authcode_gpv);
        ((EditText) cells.getChildAt(1)).setText("123");
        // Three digits are refused locally, while the six-digit wrong code below needs the
        // service's answer.
        code.findViewById(R.id.register_second_btn).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) cells.getChildAt(1)).setText("000000");
        code.findViewById(R.id.register_second_btn).performClick();
        ServiceRule.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must not open the new-password screen.
        assertNull(shadowOf(code).getNextStartedActivity());

        // Launched with the refused code as an extra, so even a locally valid password still gets
        // a service refusal.
        Activity pass = AppDriver.launch(VerificationPassWordActivity.class, new Intent(AppContext.getInstance(),
                VerificationPassWordActivity.class).putExtra("phone", PHONE).putExtra("code", "000000"));
        ((EditText) pass.findViewById(R.id.register_first_phone_input_et)).setText("abc");
        pass.findViewById(R.id.register_first_btn).performClick();
        assertEquals("密码设置有误，请重新输入6~16位字母或数字", ShadowToast.getTextOfLatestToast());
        ((EditText) pass.findViewById(R.id.register_first_phone_input_et)).setText("abc12345");
        pass.findViewById(R.id.register_first_btn).performClick();
        ServiceRule.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("密码设置请求异常"));
        // The service's reason is appended after the screen's own prefix.
        assertEquals("密码设置请求异常：验证码已失效，请重新获取", ShadowToast.getTextOfLatestToast());
        // None of the refusals changed the stored password from its starting value.
        assertEquals("123456", password());
    }
}
