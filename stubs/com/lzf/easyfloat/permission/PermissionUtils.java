// Stand-in for EasyFloat: checks and asks for the permission to draw over other apps.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class PermissionUtils {

    public static boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Answers at once when the permission is held; otherwise opens the system's overlay setting for
     * this app and answers when the person comes back from it.
     */
    public static void requestPermission(Activity activity, OnPermissionResult result) {
        if (checkPermission(activity)) {
            result.permissionResult(true);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        if (!(activity instanceof FragmentActivity)) {
            activity.startActivity(intent);
            result.permissionResult(false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.intent = intent;
        fragment.result = result;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "easyfloat_permission").commitAllowingStateLoss();
    }

    /** Headless fragment that waits for the setting screen to close. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x0F10;
        Intent intent;
        OnPermissionResult result;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (result != null) {
                result.permissionResult(checkPermission(requireContext()));
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
