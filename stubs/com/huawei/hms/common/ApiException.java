// Stand-in for Huawei HMS Push and AppGallery Connect (HMS Core is not available here): no push token is issued.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
