/*
 * Runtime permission helper for activities and fragments. requestPermissions may show a rationale
 * dialog before asking the system through the Fragment or ActivityCompat API. The host must
 * forward its onRequestPermissionsResult to the static method here. That method splits the results
 * into granted and denied lists and reports them to receivers that implement PermissionCallbacks.
 * When every permission was granted, it reflectively runs the @AfterPermissionGranted methods
 * whose value matches the request code.
 */
package com.jalmeza.android.parent.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限：检查、申请，并把结果交给 PermissionCallbacks 和 @AfterPermissionGranted 方法
 */
public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * An empty perms array returns true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * host 为 Activity 或 Fragment；需要说明时先弹出 rationale
     */
    public static void requestPermissions(final Object host, String rationale, final int requestCode, final String... perms) {
        // A Fragment host supplies its activity for the rationale check and the dialog. Any other
        // host is cast to Activity, so any other type throws ClassCastException.
        Activity activity = host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
        boolean showRationale = false;
        for (String perm : perms) {
            // Once any one permission needs a rationale, the dialog is shown for the whole set.
            showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            executePermissionsRequest(host, requestCode, perms);
            return;
        }
        // Pressing cancel only dismisses the dialog; no request is made and no callback fires.
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executePermissionsRequest(host, requestCode, perms);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void executePermissionsRequest(Object host, int requestCode, String... perms) {
        // A fragment requests through its own method, so the result is delivered to the fragment's
        // onRequestPermissionsResult.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults is read by the same index as permissions, so the two arrays must be
        // parallel.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Each receiver is handled separately. Callbacks go only to PermissionCallbacks
        // implementers, but annotated methods are looked up on every receiver.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            // Annotated methods run only when at least one permission was granted and none were
            // denied; an empty result runs nothing.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // Walks up the class hierarchy, so annotated methods declared in superclasses also run.
        for (Class<?> clazz = receiver.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation != null && annotation.value() == requestCode) {
                    try {
                        // setAccessible allows private methods to be invoked. Methods are called
                        // with no arguments, so an annotated method that takes parameters fails.
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (Exception e) {
                        // Any reflection failure, including an exception thrown by the method
                        // itself, is rethrown as an unchecked exception.
                        throw new RuntimeException("cannot run @AfterPermissionGranted method " + method.getName(), e);
                    }
                }
            }
        }
    }
}
