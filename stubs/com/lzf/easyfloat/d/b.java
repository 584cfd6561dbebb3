// Stand-in for EasyFloat: its overlay PermissionUtils under the shortened name.
package com.lzf.easyfloat.d;

import android.app.Activity;
import android.content.Context;

import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;

public class b {

    /** checkPermission */
    public static boolean a(Context context) {
        return PermissionUtils.checkPermission(context);
    }

    /** requestPermission */
    public static void a(Activity activity, OnPermissionResult result) {
        PermissionUtils.requestPermission(activity, result);
    }
}
