// Stand-in for the Alipay identity verification SDK (Alipay is not available here): verification is not available.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    private static IService service;

    public static void init(Context context) {
        service = new IService() {
            /** No way to verify is available, so there is no business code. */
            @Override
            public String getBizCode(Context context) {
                return "";
            }

            @Override
            public void startService(Activity activity, JSONObject request, ICallback callback) {
                Map<String, String> response = new HashMap<>();
                response.put("resultStatus", "-1");
                response.put("memo", "identity verification is not available");
                new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response));
            }
        };
    }

    public static IService build() {
        if (service == null) {
            throw new IllegalStateException("ServiceFactory.init has not been called");
        }
        return service;
    }
}
