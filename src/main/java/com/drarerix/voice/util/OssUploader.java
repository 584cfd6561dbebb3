/*
 * Uploads a local file to an Alibaba Cloud OSS bucket on the compute thread pool and reports
 * progress, success and failure through an OssTransferCallback. uploadFile only queues the work.
 * putObject builds the request, gets a client from MediaOssUtils.createOssClient and waits for the
 * asynchronous put to finish on that pool thread.
 */
package com.drarerix.voice.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drarerix.voice.listener.OssTransferCallback;

public class OssUploader {

    public static void uploadFile(
            String endpoint,
            String bucket,
            String fileName,
            String filePath,
            String token,
            String accessKeySecret,
            String lastKeyId,
            OssTransferCallback transferCallback

    ) {
        Runnable runnable = () ->
                putObject(bucket,fileName,filePath,transferCallback,endpoint,token, accessKeySecret,lastKeyId);
        // Requires ThreadPools.init to have run first. The call returns at once, and the callback
        // methods are invoked later as the upload proceeds.
        ThreadPools.getComputePool().execute(runnable);
    }

    private static void putObject(String bucket, String fileName, String filePath, final OssTransferCallback callback,String endpoint,String token,String accessKeySecret,String lastKeyId) {
        // fileName is the object key in the bucket, and filePath is the local file read for the
        // upload.
        PutObjectRequest put = new PutObjectRequest(bucket, fileName, filePath);
        //上传进度
        put.setProgressCallback((request, currentSize, totalSize) -> onProgress(callback, request, currentSize, totalSize));
        // Blocking on waitUntilFinished holds a pool thread for the whole upload, so each running
        // upload uses one of the compute pool's threads.
        MediaOssUtils.createOssClient(endpoint,token, accessKeySecret,lastKeyId).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (callback != null) {
                    callback.onFailure(request, clientException, serviceException);
                }
            }
        }).waitUntilFinished();
    }

    private static void onProgress(final OssTransferCallback callback, final PutObjectRequest request, long currentSize, long totalSize) {
        if (callback != null) {
            callback.onProgress(currentSize, totalSize);
        }
    }
}
