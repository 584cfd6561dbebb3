// Stand-in for the MSA OAID SDK (the device identifier service is not available here): OAID is not supported.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    private static final int ERROR_DEVICE_NOT_SUPPORTED = 1008612;

    /** No certificate can be checked here, so none is accepted. */
    public static boolean InitCert(Context context, String certificate) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMs) {
    }

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.onSupport(new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return ERROR_DEVICE_NOT_SUPPORTED;
    }
}
