/*
 * Requests several runtime permissions in one batch and reports the outcome through a
 * PermissionGrant callback. requestMultiPermissions either answers at once when nothing is missing
 * or asks the system for the missing ones. The activity must then pass its
 * onRequestPermissionsResult arguments to requestPermissionsResult. That method filters by the
 * shared request code and calls back once.
 */
package com.jalrevel.ysyy.live;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionUtils {

    /**
     * 一次申请多个权限的请求码，Activity 的 onRequestPermissionsResult 按它转发回来
     */
    public static final int CODE_MULTI_PERMISSION = 100;

    /**
     * onPermissionGranted receives the request code. onPermissionCancel takes no arguments, so
     * callers cannot tell which permission was refused.
     */
    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);

        void onPermissionCancel();
    }

    /**
     * 已全部授予时直接回调 onPermissionGranted，否则只向系统申请还缺少的权限
     */
    public static void requestMultiPermissions(Activity activity, String[] permissions, PermissionGrant grant) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            // Only the missing permissions are requested, so the result arrays cover that subset,
            // not the whole input.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), CODE_MULTI_PERMISSION);
        }
    }

    /**
     * 申请结果：全部允许回调 onPermissionGranted，有一项拒绝（或申请被打断、结果为空）回调 onPermissionCancel
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant grant) {
        // Results carrying any other request code are ignored, and no callback fires.
        if (requestCode != CODE_MULTI_PERMISSION) {
            return;
        }
        if (grantResults.length == 0) {
            grant.onPermissionCancel();
            return;
        }
        // One refusal is enough: results of granted then denied call onPermissionCancel once and
        // stop the loop.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                grant.onPermissionCancel();
                return;
            }
        }
        grant.onPermissionGranted(requestCode);
    }
}
