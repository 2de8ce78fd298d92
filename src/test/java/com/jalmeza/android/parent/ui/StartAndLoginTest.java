/*
 * Covers the path from the splash screen to the main screen, and both login screens, against the
 * fake service. On first run the splash shows the agreement dialog. Only after OK does the app
 * fetch a client token and record consent, then after the splash delay go to the intro and on to
 * LoginActivity. Later runs skip the dialog and go to login or, when logged in, to MainActivity.
 * The login tests type into fields, tick the agreement box and use tapLogin, then read the outcome
 * from toasts, the app's login state and the next started activity.
 */
package com.jalmeza.android.parent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.common.CommonPermissionProtocolDialog;
import com.jalmeza.android.parent.ui.userinfo.LoginActivity;
import com.jalmeza.android.parent.ui.userinfo.LoginPhoneActivity;
import com.jalmeza.android.parent.ui.userinfo.WebActivity;
import com.jalmeza.android.parent.utils.PackageUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Start, log in with a password, log in with an SMS code, the agreement and policy pages.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    /**
     * The shared app object whose preferences and login state the screens write and the tests
     * read.
     */
    private final AppContext app = AppContext.getInstance();

    @Test
    public void firstRunShowsThePrivacyDialogThenTheIntroThenLogin() throws Exception {
        SplashActivity splash = AppDriver.launch(SplashActivity.class);
        Dialog dialog = AppDriver.latestDialog();
        assertTrue(dialog instanceof CommonPermissionProtocolDialog && dialog.isShowing());
        assertTrue(AppDriver.visibleText(dialog.getWindow().getDecorView()).contains("《用户协议》和《隐私政策》"));
        // Before consent, no client token has been fetched, so it is still empty.
        assertEquals("", app.getClientToken());

        dialog.findViewById(R.id.common_ok_tv).performClick();
        assertFalse(dialog.isShowing());
        ServiceRule.waitFor(() -> !app.getClientToken().isEmpty());
        assertTrue(AppContext.SPTools.getAgreeUserPermissProtocol(app));
        // Lets the splash's timed hand-off to the next screen run.
        AppDriver.runFor(3000);

        Activity intro = AppDriver.next(splash);
        assertTrue(intro instanceof AppIntroActivity);
        intro.findViewById(R.id.appintro_skip_btn).performClick();
        assertTrue(AppDriver.next(intro) instanceof LoginActivity);
        // After the intro, this version is no longer marked as a first open.
        assertFalse(AppContext.SPTools.isCurrentVerFirstOpen(app, PackageUtil.getAppVersionName(app)));
    }

    @Test
    public void aLoggedInParentLaterGoesStraightToTheMainScreen() throws Exception {
        // With consent and this version's first open already recorded, the splash shows no dialog
        // and no intro.
        AppContext.SPTools.setAgreeUserPermissProtocol(app);
        AppContext.SPTools.setCurrentVerFirstOpen(app, PackageUtil.getAppVersionName(app));
        SplashActivity splash = AppDriver.launch(SplashActivity.class);
        assertNull(AppDriver.latestDialog());
        AppDriver.runFor(3000);
        assertTrue(AppDriver.next(splash) instanceof LoginActivity);

        service.logIn("13800000001", "123456");
        // Changing the nickname on the server shows the splash reloads the current child from the
        // service before handing over.
        service.server.data().getJSONArray("children").getJSONObject(0).put("nickname", "乐宝");
        splash = AppDriver.launch(SplashActivity.class);
        ServiceRule.waitFor(() -> "乐宝".equals(app.getCurrentBabyInfo().getNickname()));
        AppDriver.runFor(3000);
        Activity main = AppDriver.next(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue(AppDriver.visibleText(main).contains("乐宝-陈乐乐"));
    }

    @Test
    public void logInWithPasswordEndsOnTheMainScreen() throws Exception {
        LoginPhoneActivity login = AppDriver.launch(LoginPhoneActivity.class);
        type(login, R.id.cellphone_edt, "13800000001");
        type(login, R.id.pwd_edt, "123456");
        // With the agreement box unticked, the button stays disabled even though both fields are
        // filled.
        assertFalse(login.findViewById(R.id.login_tv).isEnabled());
        login.findViewById(R.id.cb_check).performClick();
        tapLogin(login);

        // The next activity starts only after the service answers, so the login state is read only
        // after this wait.
        ServiceRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(app.isLogined());
        // This parent's first child, 201, becomes the current child.
        assertEquals("201", app.getCurrentBabyInfo().getChild_id());
        Activity main = AppDriver.next(login);
        assertTrue(main instanceof MainActivity);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInWithAnSmsCodeEndsOnTheMainScreen() throws Exception {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        type(login, R.id.cellphone_edt, "13800000002");
        login.findViewById(R.id.get_auth_code_tv).performClick();
        // The fake service keeps each code it sends by phone and purpose; the test reads it from
        // there.
        ServiceRule.waitFor(() -> service.server.sentCode("13800000002", "login") != null);
        ServiceRule.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The get-code button is disabled right after a code is sent.
        assertFalse(login.findViewById(R.id.get_auth_code_tv).isEnabled());

        type(login, R.id.auth_code_edt, service.server.sentCode("13800000002", "login"));
        login.findViewById(R.id.cb_check).performClick();
        tapLogin(login);

        ServiceRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(AppDriver.next(login) instanceof MainActivity);
        assertEquals("陈乐乐", app.getCurrentBabyInfo().getName());
        assertEquals("0", app.getCurrentBabyInfo().getGuardian());
    }

    @Test
    public void theServiceRefusesAWrongPasswordOrCodeAndTheScreenSaysSo() throws Exception {
        LoginPhoneActivity byPassword = AppDriver.launch(LoginPhoneActivity.class);
        type(byPassword, R.id.cellphone_edt, "13800000001");
        type(byPassword, R.id.pwd_edt, "1234567");
        byPassword.findViewById(R.id.cb_check).performClick();
        tapLogin(byPassword);
        ServiceRule.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(app.isLogined());
        assertNull(shadowOf(byPassword).peekNextStartedActivity());

        LoginActivity byCode = AppDriver.launch(LoginActivity.class);
        type(byCode, R.id.cellphone_edt, "13800000001");
        byCode.findViewById(R.id.get_auth_code_tv).performClick();
        ServiceRule.waitFor(() -> service.server.sentCode("13800000001", "login") != null);
        // Picks a code sure to differ from the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        type(byCode, R.id.auth_code_edt, "000000".equals(service.server.sentCode("13800000001", "login")) ? "111111" : "000000");
        byCode.findViewById(R.id.cb_check).performClick();
        tapLogin(byCode);
        ServiceRule.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(app.isLogined());
    }

    @Test
    public void theLoginScreensCheckTheirFieldsBeforeAsking() throws Exception {
        LoginActivity byCode = AppDriver.launch(LoginActivity.class);
        byCode.findViewById(R.id.get_auth_code_tv).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // A ten-digit number starting with 2 leaves the code button disabled, so
        // getVerificationCode is called directly to reach the format check.
        type(byCode, R.id.cellphone_edt, "2380000000");
        assertFalse(byCode.findViewById(R.id.get_auth_code_tv).isEnabled());
        byCode.getVerificationCode();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(byCode, R.id.cellphone_edt, "13800000001");
        type(byCode, R.id.auth_code_edt, "123456");
        tapLogin(byCode);
        // Without the agreement box ticked, the tap only prompts to read the agreement, and no
        // code has been requested.
        assertEquals("查看协议", ShadowToast.getTextOfLatestToast());
        assertNull(service.server.sentCode("13800000001", "login"));

        LoginPhoneActivity byPassword = AppDriver.launch(LoginPhoneActivity.class);
        type(byPassword, R.id.cellphone_edt, "13800000001");
        byPassword.findViewById(R.id.cb_check).performClick();
        // Five digits keep the button disabled, so dologin is called directly; an empty password
        // then gives the enter-password toast.
        type(byPassword, R.id.pwd_edt, "12345");
        assertFalse(byPassword.findViewById(R.id.login_tv).isEnabled());
        byPassword.dologin();
        type(byPassword, R.id.pwd_edt, "");
        byPassword.dologin();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(app.isLogined());
    }

    @Test
    public void theAgreementAndPolicyOpenInAWebPage() throws Exception {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        login.findViewById(R.id.tv_agreement).performClick();
        WebActivity web = (WebActivity) AppDriver.next(login);
        assertTrue(AppDriver.visibleText(web).startsWith("用户协议"));
        // The login screen's agreement link loads the protocol page into the WebView.
        assertEquals("http://www.vendor.example/pages/protocol.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        LoginPhoneActivity byPassword = AppDriver.launch(LoginPhoneActivity.class);
        byPassword.findViewById(R.id.tv_private_licess).performClick();
        web = (WebActivity) AppDriver.next(byPassword);
        assertTrue(AppDriver.visibleText(web).startsWith("隐私政策"));

        SplashActivity splash = AppDriver.launch(SplashActivity.class);
        TextView text = AppDriver.latestDialog().findViewById(R.id.common_tips_title_tv);
        // The dialog's title holds two clickable spans: the agreement first, the policy second.
        ClickableSpan[] links = ((android.text.Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        web = (WebActivity) AppDriver.next(splash);
        // The splash's agreement link loads a different protocol URL from the login screen's.
        assertEquals("http://www.example/pages/protocol.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        links[1].onClick(text);
        web = (WebActivity) AppDriver.next(splash);
        assertNotNull(web);
        assertTrue(AppDriver.visibleText(web).startsWith("《隐私政策》"));
    }

    /**
     * setText fires the field's text watchers as typing would, so buttons that depend on the
     * fields update.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps log in; the first time, the app explains why it asks for the network state: the person declines.
     */
    private static void tapLogin(Activity activity) {
        // The explanation dialog is told apart from the agreement dialog, which is left alone, so
        // only the explanation is declined.
        activity.findViewById(R.id.login_tv).performClick();
        Dialog ask = AppDriver.latestDialog();
        if (ask != null && ask.isShowing() && ask.findViewById(R.id.common_cancel_tv) != null
                && !(ask instanceof CommonPermissionProtocolDialog)) {
            ask.findViewById(R.id.common_cancel_tv).performClick();
        }
        // idle lets the login work queued by the tap run before the test goes on.
        AppDriver.idle();
    }
}
