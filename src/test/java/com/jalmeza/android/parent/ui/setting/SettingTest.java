/*
 * Walks the settings screen reached from the main screen's family tab. It covers the static pages,
 * an update check against version data changed in the fake service, and logging out back to the
 * login screen. The update dialog activity is also launched directly with intent extras.
 * openSettings is package-visible so that FeedbackTest can reach the settings screen the same way.
 */
package com.jalmeza.android.parent.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.MainActivity;
import com.jalmeza.android.parent.ui.userinfo.LoginActivity;
import com.jalmeza.android.parent.ui.userinfo.UpdateDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Test
    public void settingsShowTheVersionPagesAndAnUpdateAndLogOutBackToLogin() throws Exception {
        service.logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = openSettings(main);
        // The expected string lists the rows in screen order as AppDriver.visibleText reports
        // them, including the current version label.
        assertTrue(AppDriver.visibleText(setting).contains("常见问题 | 意见反馈 | 版权信息 | 检查更新 | 当前版本v1.0  | 退出登录"));

        setting.findViewById(R.id.ll_copyright_app).performClick();
        assertTrue(AppDriver.visibleText(AppDriver.next(setting)).contains("v1.0"));
        setting.findViewById(R.id.aty_seting_general_qst_llay).performClick();
        Activity questions = AppDriver.next(setting);
        assertTrue(AppDriver.visibleText(questions).contains("1. "));

        // Raising the service's version_code to 2 makes the next update check report a newer
        // version, and version supplies the v1.1 label that the dialog shows.
        service.server.data().getJSONObject("app_version").put("version_code", 2);
        service.server.data().getJSONObject("app_version").put("version", "1.1");
        setting.findViewById(R.id.ll_update_app).performClick();
        // The check is asynchronous, so the test waits until the newest dialog is the update
        // dialog rather than any earlier one.
        ServiceRule.waitFor(() -> AppDriver.latestDialog() instanceof UpdateDialog);
        Dialog update = AppDriver.latestDialog();
        assertTrue(AppDriver.visibleText(update.getWindow().getDecorView()).startsWith("升级到最新版本v1.1 | 首个版本"));
        update.findViewById(R.id.btn_cancle).performClick();
        assertFalse(update.isShowing());

        // Logging out asks for confirmation, and the OK button of that latest dialog carries it
        // out.
        setting.findViewById(R.id.aty_seting_exit_llay).performClick();
        AppDriver.latestDialog().findViewById(R.id.common_ok_tv).performClick();
        ServiceRule.waitFor(setting::isFinishing);
        assertFalse(AppContext.getInstance().isLogined());
        // The main screen is finished as well, and the login screen is started from it, which is
        // read from the intent that main recorded.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Settings as a parent reaches them: the family tab of the main screen, then its settings icon.
     */
    static SettingActivity openSettings(MainActivity main) throws Exception {
        // The family tab is selected first, which puts the settings icon into the header.
        main.findViewById(R.id.tv_main_tab_family).performClick();
        main.findViewById(R.id.iv_head_right_one).performClick();
        return (SettingActivity) AppDriver.next(main);
    }

    @Test
    public void aRequiredUpdateCannotBeDismissedAndAnUpToDateOneCan() throws Exception {
        // With isMust set, cancelling is refused: a toast appears and the activity stays open.
        Intent must = new Intent(AppContext.getInstance(), UpdateDialogActivity.class)
                .putExtra("title", "升级到最新版本v2.0").putExtra("content", "修复问题").putExtra("isMust", true);
        UpdateDialogActivity required = AppDriver.launch(UpdateDialogActivity.class, must);
        required.findViewById(R.id.btn_cancle).performClick();
        assertEquals("系统有重大更新，请升级为最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(required.isFinishing());

        // isNew selects the up-to-date variant, and its tv_app_new button closes the activity.
        UpdateDialogActivity upToDate = AppDriver.launch(UpdateDialogActivity.class,
                new Intent(AppContext.getInstance(), UpdateDialogActivity.class).putExtra("isNew", true));
        assertTrue(AppDriver.visibleText(upToDate).contains("已经是最新版了"));
        upToDate.findViewById(R.id.tv_app_new).performClick();
        assertTrue(upToDate.isFinishing());
    }
}
