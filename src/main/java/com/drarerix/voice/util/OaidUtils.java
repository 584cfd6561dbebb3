/*
 * Obtains the device OAID through the Mdid identifier SDK and keeps it in a static field. init
 * installs a certificate read from assets until one install succeeds, sets a 5-second global
 * timeout and starts the SDK. The OAID arrives later through the listener, so getOaid returns the
 * empty string until then, or for good when the device does not support it.
 */
package com.drarerix.voice.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OaidUtils {

    public static String oaid = "";
    public static boolean debugMode = true;
    /**
     * Set only when InitCert succeeds, so a failed attempt is repeated on the next init call.
     */
    public static boolean certInitialized;

    public static void init(Context context) {
        if (!certInitialized) {
            try {
                certInitialized = MdidSdkHelper.InitCert(context, loadPemFromAssets(context, "com.sweety.voice.cert.pem"));
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!certInitialized) Log.w("OaidUtils", "getDeviceIds: cert init failed");
        }

        try {
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error e) {
            e.printStackTrace();
        }

        MdidSdkHelper.InitSdk(context, debugMode, new IIdentifierListener() {

            @Override
            public void onSupport(IdSupplier _supplier) {
                if (null == _supplier) {
                    return;
                }

                //若是不支持OAID特性 下方不会打印OAID
                if (_supplier.isSupported()) {
                    Log.i("OaidUtils", _supplier.getOAID());
                    oaid = _supplier.getOAID();
                }
            }
        });
    }

    public static String getOaid() {
        return oaid;
    }

    /**
     * Reads the asset line by line, ending each line with a newline; returns an empty string if
     * the asset cannot be read.
     */
    public static String loadPemFromAssets(Context context, String name) {
        try (InputStream is = context.getAssets().open(name);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder sb = new StringBuilder();
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                sb.append(line).append('\n');
            }

            return sb.toString();
        } catch (IOException e) {
            Log.e("OaidUtils", "loadPemFromAssetFile failed");
            return "";
        }
    }

}
