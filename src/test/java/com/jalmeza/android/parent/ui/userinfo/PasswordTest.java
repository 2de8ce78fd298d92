package com.jalmeza.android.parent.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;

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
}
