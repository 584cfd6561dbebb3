// Stand-in for the PermissionHelper library (com.permission.request): checks and asks for runtime permissions.
package com.permission.request;

import android.content.Context;

import com.b.a.c;
import com.b.a.r;

import java.util.List;

/** The same requests as XXPermissions, under this library's names. */
public class PermissionHelper {

    private final r request;

    private PermissionHelper(Context context) {
        request = r.a(context);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return r.a(context, permissions);
    }

    public static PermissionHelper with(Context context) {
        return new PermissionHelper(context);
    }

    public static void openPermissionSettings(Context context, List<String> permissions) {
        r.a(context, permissions);
    }

    public PermissionHelper permission(String... permissions) {
        request.a(permissions);
        return this;
    }

    public void request(PermissionCallback callback) {
        request.a(new c() {
            @Override
            public void a(List<String> permissions, boolean all) {
                callback.onGranted(permissions, all);
            }

            @Override
            public void b(List<String> permissions, boolean never) {
                callback.onDenied(permissions, never);
            }
        });
    }
}
