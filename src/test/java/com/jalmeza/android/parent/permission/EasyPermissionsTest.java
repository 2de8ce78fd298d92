/*
 * Checks the permission helper in two ways. hasPermissions must be true only when every named
 * permission is granted. onRequestPermissionsResult must split the results into granted and denied
 * callbacks, then run the host method annotated with the same request code only when all of them
 * were granted. Host records each callback as text in call order, so one string comparison checks
 * both which calls happened and their sequence.
 */
package com.jalmeza.android.parent.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EasyPermissionsTest {

    /**
     * Callback host whose afterGranted carries request code 106, so only results for 106 may run
     * it.
     */
    static class Host implements EasyPermissions.PermissionCallbacks {
        /**
         * Shared log of callbacks, in the order the helper makes them.
         */
        final List<String> calls = new ArrayList<>();

        @AfterPermissionGranted(106)
        void afterGranted() {
            calls.add("after");
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            calls.add("granted " + requestCode + " " + perms.size());
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            calls.add("denied " + requestCode + " " + perms.size());
        }

        /**
         * Left empty; the test reads only the calls list.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }
    }

    @Test
    public void hasPermissionsNeedsEveryOne() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        assertTrue(EasyPermissions.hasPermissions(app, Manifest.permission.READ_PHONE_STATE));
        // READ_SMS is not granted, so the pair is false even though one of the two is granted.
        assertFalse(EasyPermissions.hasPermissions(app, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS));
    }

    @Test
    public void annotatedMethodRunsOnlyWhenAllAreGrantedForItsCode() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        Host host = new Host();

        // Code 106 with one grant and one denial gives "granted 106 1" and "denied 106 1" and no
        // "after".
        EasyPermissions.onRequestPermissionsResult(106, perms, new int[]{granted, denied}, host);
        // Code 107 with both granted gives "granted 107 2" but no "after", as no method carries
        // 107.
        EasyPermissions.onRequestPermissionsResult(107, perms, new int[]{granted, granted}, host);
        // Code 106 with both granted gives "granted 106 2" followed by "after".
        EasyPermissions.onRequestPermissionsResult(106, perms, new int[]{granted, granted}, host);

        // The order is part of the check: granted comes before denied, and the annotated method
        // runs after onPermissionsGranted.
        assertEquals("[granted 106 1, denied 106 1, granted 107 2, granted 106 2, after]", host.calls.toString());
    }
}
