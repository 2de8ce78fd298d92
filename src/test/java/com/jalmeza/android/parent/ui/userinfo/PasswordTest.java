package com.jalmeza.android.parent.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    private static final String PHONE = "13800000001";

    private String password() {
        return service.server.data().getJSONArray("parents").getJSONObject(0).getString("password");
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNextLoginNeedsIt() throws Exception {
        LoginPhoneActivity login = AppDriver.launch(LoginPhoneActivity.class);
        ((EditText) login.findViewById(R.id.cellphone_edt)).setText(PHONE);
        login.findViewById(R.id.forget_pwd_tv).performClick();
        ServiceRule.waitFor(() -> service.server.sentCode(PHONE, "forget-password") != null);

        Activity find = AppDriver.next(login);
        assertTrue(find instanceof FindPwdActivity);
        ((EditText) find.findViewById(R.id.validate_code_tv)).setText(service.server.sentCode(PHONE, "forget-password"));
        ((EditText) find.findViewById(R.id.pwd_edt)).setText("newpass88");
        find.findViewById(R.id.confirm_tv).performClick();
        ServiceRule.waitFor(find::isFinishing);

        assertEquals(find.getString(R.string.common_str_findpwd_success), ShadowToast.getTextOfLatestToast());
        assertEquals("newpass88", password());
        service.logIn(PHONE, "newpass88");
    }

    @Test
    public void changedPasswordGoesThroughPhoneCodeAndNewPassword() throws Exception {
        service.logIn(PHONE, "123456");
        Activity phone = AppDriver.launch(ResetPwdActivity.class);
        ((EditText) phone.findViewById(R.id.register_first_phone_input_et)).setText(PHONE);
        phone.findViewById(R.id.register_first_btn).performClick();
        ServiceRule.waitFor(() -> service.server.sentCode(PHONE, "reset-password") != null);

        Activity code = AppDriver.next(phone);
        assertTrue(code instanceof VerificationCodeActivity);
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
        assertEquals(Activity.RESULT_OK, shadowOf(pass).getResultCode());
        assertEquals("abc12345", password());
    }
}
