/*
 * Keeps one Tencent SDK instance, created by init(), and uses it for QQ login and the QQ install
 * check. init() must run before login(), which uses the field without a null check.
 * isQqInstalled() returns false until init() has run. openUri() opens any URI through an implicit
 * intent.
 */
package com.drarerix.voice.util.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.listener.QQLoginListener;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.tencent.tauth.Tencent;

public class TencentHelper {
    private static volatile Tencent tencent;

    public static void init(Context applicationContext) {
        //添加权限
        Tencent.setIsPermissionGranted(true);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext, "com.example.voice.fileProvider");
    }

    public static Tencent getTencent() {
        return tencent;
    }

    public static void login() {
        // Returns without logging in when the most recent activity is invalid, since the SDK login
        // needs a usable activity.
        if (ChatRoomUtils.isActivityInvalid(GlobalApplication.getLatestActivity())) {
            return;
        }
        tencent.login(GlobalApplication.getLatestActivity(), "all", new QQLoginListener());
    }

    public static boolean isQqInstalled() {
        return tencent != null && tencent.isQQInstalled(GlobalApplication.getGlobalContext());
    }

    /**
     * 打开uri
     *
     * @return true为打开成功，反之失败
     */
    public static boolean openUri(Context context, String uri) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        // Any start failure, such as no app handling the URI, is caught and reported as false
        // instead of thrown.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
