// Stand-in for the Alipay identity verification SDK (Alipay is not available here): verification is not available.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
