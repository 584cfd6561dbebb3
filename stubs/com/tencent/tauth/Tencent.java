// Stand-in for the Tencent QQ open SDK (the QQ app is not available here): login and share answer that QQ is not installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static final int ERROR_QQ_NOT_INSTALLED = -6;
    private final Handler main = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    /** Hands a login result from QQ to the listener; QQ never returns one here. */
    public static boolean handleLoginData(Intent data, IUiListener listener) {
        return false;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        notInstalled(listener);
        return ERROR_QQ_NOT_INSTALLED;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    private void notInstalled(IUiListener listener) {
        if (listener != null) {
            main.post(() -> listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null)));
        }
    }
}
