/*
 * Keeps the user id, a public key and its sign version in one private SharedPreferences file
 * opened through BaseApplication.sBaseApplication, which must be set before any call. Missing
 * values read as "0" for the id and as empty strings for the key and version.
 */
package aldevel.appbase.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import aldevel.appbase.BaseApplication;

public class UserPrefs {
    private static SharedPreferences getPrefs() {
        return BaseApplication.sBaseApplication.getSharedPreferences("sp_sweet_voice", Context.MODE_PRIVATE);
    }

    public static void saveUserId(String value) {
        SharedPreferences sharedPreferences = getPrefs();
        sharedPreferences.edit().putString("userid", value).apply();
    }

    public static String getUserId() {
        return getPrefs().getString("userid", "0");
    }

    public static String getPublicKey() {
        return getPrefs().getString("publicKey", "");
    }

    public static String getSignVersion() {
        return getPrefs().getString("signVersion", "");
    }


    public static void savePublicKey(String publicKey, String signVersion) {
        // Saves only when both values are non-empty. Each value is written by its own apply, which
        // updates memory at once and disk in the background.
        if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signVersion)) {
            return;
        }
        SharedPreferences pref = getPrefs();
        pref.edit().putString("publicKey", publicKey).apply();
        pref.edit().putString("signVersion", signVersion).apply();
    }
}
