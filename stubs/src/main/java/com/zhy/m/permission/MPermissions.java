// Stand-in for MPermissions (com.zhy.m.permission), which no registry serves: asks for runtime
// permissions and hands the result to <Class>$$PermissionProxy, found by name.
package com.zhy.m.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Checks whether every permission is already held, passing at once to the proxy's grant or asking
 * the system; a later system result goes to grant only when the results are non-empty and all
 * granted, otherwise to denied, on a proxy class loaded by name and created fresh per call.
 */
public final class MPermissions {
    private MPermissions() {
    }

    /** 权限都已有时直接 grant，否则向系统申请，结果到 activity.onRequestPermissionsResult。 */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        if (allGranted(activity, permissions)) {
            proxy(activity).grant(activity, requestCode);
        } else {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /** 权限都已有时直接 grant，否则向系统申请，结果到 fragment.onRequestPermissionsResult。 */
    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        if (allGranted(fragment.getActivity(), permissions)) {
            proxy(fragment).grant(fragment, requestCode);
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        dispatch(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        dispatch(fragment, requestCode, grantResults);
    }

    private static void dispatch(Object obj, int requestCode, int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            proxy(obj).grant(obj, requestCode);
        } else {
            proxy(obj).denied(obj, requestCode);
        }
    }

    private static boolean allGranted(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true; // granted at install time
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> proxy(Object obj) {
        String name = obj.getClass().getName() + "$$PermissionProxy";
        try {
            Class<?> c = Class.forName(name, true, obj.getClass().getClassLoader());
            return (PermissionProxy<Object>) c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can not find " + name, e);
        }
    }
}
