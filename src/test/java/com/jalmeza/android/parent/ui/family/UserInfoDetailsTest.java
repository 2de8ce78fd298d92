/*
 * Starts the main screen directly on the mine tab and checks that the personal entry opens the
 * logged-in parent's details, filled in from the service.
 */
package com.jalmeza.android.parent.ui.family;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoDetailsTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Test
    public void theMineTabOpensTheParentsDetails() throws Exception {
        service.logIn("13800000001", "123456");
        // The saved-state bundle picks the tab, index 4 under _main_current_tab, so no tab click
        // is needed.
        Bundle onMineTab = new Bundle();
        onMineTab.putInt("_main_current_tab", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(onMineTab).get();
        main.findViewById(R.id.personal_llay).performClick();
        Activity details = AppDriver.next(main);
        // The details fill in after a request, so the test waits for the phone number before
        // comparing the full line.
        ServiceRule.waitFor(() -> AppDriver.visibleText(details).contains("13800000001"));
        assertTrue(AppDriver.visibleText(details).contains("姓名 | 张丽 | 小名 | 乐乐妈妈 | 手机号 | 13800000001"));
    }
}
