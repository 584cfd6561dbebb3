/*
 * Callback for one upload: onProgress is optional with an empty default, while onSuccess and
 * onFailure must be implemented; onFailure can carry a client-side exception and a service-side
 * exception.
 */
package com.drarerix.voice.listener;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Outcome of one OSS upload started by OssUploader.
 */
public interface OssTransferCallback {
    default void onProgress(long currentSize, long totalSize) {
    }

    void onSuccess(PutObjectRequest request, PutObjectResult result);

    void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
}
