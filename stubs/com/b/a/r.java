// Stand-in for XXPermissions: checks and asks for Android runtime permissions (shortened names).
package com.b.a;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** XXPermissions under its shortened name. */
public class r {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private r(Context context) {
        this.context = context;
    }

    /** isGranted */
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** with */
    public static r a(Context context) {
        return new r(context);
    }

    /** startPermissionActivity: opens this app's page in the system settings */
    public static void a(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** permission */
    public r a(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** request: answers at once when everything is granted, else after the system's dialog */
    public void a(c callback) {
        if (a(context, permissions.toArray(new String[0]))) {
            callback.a(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            callback.b(new ArrayList<>(permissions), false);
            return;
        }
        PermissionFragment.request(activity, new ArrayList<>(permissions), callback);
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
