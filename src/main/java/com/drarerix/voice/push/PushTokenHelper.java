/*
 * Lazily created singleton that fetches an HMS push token on a new background thread. It does so
 * only when the HMS client class loads and a non-empty ro.build.version.emui system property is
 * present. The property is read by reflection on android.os.SystemProperties. Every failure in the
 * probe or the token call is swallowed, so callers get neither a result nor an error.
 */
package com.drarerix.voice.push;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.agconnect.a.a_2;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

public class PushTokenHelper {
    private static PushTokenHelper instance;

    private PushTokenHelper() {

    }

    public static PushTokenHelper getInstance() {
        if (instance == null) {
            instance = new PushTokenHelper();
        }
        return instance;
    }

    public void requestHmsToken(final Activity activity) {
        try {
            Class HuaweiApiClient = Class.forName("com.huawei.hms.api.HuaweiApiClient");
            if (HuaweiApiClient != null) {
                //获取 EMUI 版本
                Class SystemPropertiesClz = Class.forName("android.os.SystemProperties");
                String HUAWEI_EMUI_VERSION = (String) SystemPropertiesClz
                        .getDeclaredMethod("get", String.class)
                        .invoke(SystemPropertiesClz, "ro.build.version.emui");
                // An empty or missing property skips the device with no token request.
                if (!TextUtils.isEmpty(HUAWEI_EMUI_VERSION)) {
                    // The token request runs on its own thread so the caller does not wait for it;
                    // the Activity stays referenced until that thread ends.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                String appId = a_2.a(activity).a("client/app_id");
                                // The app id is looked up under the client/app_id key and passed
                                // with the HCM scope.
                                String token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
                                if (!TextUtils.isEmpty(token)) {
                                    // the token is not used further
                                }
                            } catch (ApiException e) {
                            }
                        }
                    }.start();
                }
            }
        } catch (Exception e) {

        }
    }
}
