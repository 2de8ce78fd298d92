/*
 * Checks that push registration stores the device token with the fake service only when a parent
 * is logged in. Before login, registerPush adds nothing to the service's "devices" list. After
 * login it adds exactly one entry, carrying the token kept in the "device_token" preference and
 * the parent's id.
 */
package com.jalmeza.android.parent.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.ServiceRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushBindTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Test
    public void pushRegistrationRecordsTheDeviceTokenForTheLoggedInParentOnly() throws Exception {
        // Kept as a live reference to the server's list, so later size checks see what the service
        // adds.
        JSONArray devices = service.server.data().getJSONArray("devices");
        AppContext.getInstance().registerPush();
        // A fixed wait instead of waitFor, because the check is that nothing arrives.
        AppDriver.runFor(500);
        assertEquals(0, devices.size());

        service.logIn("13800000001", "123456");
        AppContext.getInstance().registerPush();
        ServiceRule.waitFor(() -> devices.size() == 1);

        // The entry must carry the same token the app saved locally.
        String token = AppContext.getInstance().getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE)
                .getString("device_token", null);
        assertEquals(token, devices.getJSONObject(0).getString("device_token"));
        // Parent 101 is the account behind phone 13800000001 in the fake data.
        assertEquals("101", devices.getJSONObject(0).getString("parent_id"));
    }
}
