package com.drarerix.voice.util;

import android.content.Context;

import com.drarerix.voice.manage.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import aldevel.appbase.util.RsaUtils;
import aldevel.appbase.util.ScreenUtils;
import aldevel.appbase.util.UserPrefs;

/**
 * Size conversions for the app's views, on ScreenUtils, and the sign info that the H5 pages read
 * through getSignInfoSync().
 */
public class DensityUtil2 {

    public static int dp2px(Context context, float dpValue) {
        return ScreenUtils.dpToPx(dpValue);
    }

    public static int dp2px(float dpValue) {
        return ScreenUtils.dpToPx(dpValue);
    }

    public static int spToPx(Context context, float spValue) {
        return ScreenUtils.spToPx(spValue);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenSize(context)[0];
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    /**
     * The user id, token, a timestamp and a sign made the way SignInterceptor signs an empty
     * request body (userId&timestamp&md5("{}"), RSA-encrypted with the stored public key), as a
     * JSON object. The sign is left empty when no public key is stored.
     */
    public static String getSignInfo() {
        String userId = UserPrefs.getUserId();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder md5 = new StringBuilder();
            for (byte b : digest.digest("{}".getBytes(StandardCharsets.UTF_8))) {
                md5.append(String.format("%02x", b));
            }
            sign = RsaUtils.rsaEncrypt(userId + "&" + timestamp + "&" + md5, UserPrefs.getPublicKey())
                    .replaceAll("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject info = new JSONObject();
        try {
            info.put("userId", userId);
            info.put("token", UserManager.getUserToken());
            info.put("timestamp", timestamp);
            info.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
