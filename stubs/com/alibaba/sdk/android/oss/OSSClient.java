// Stand-in for the Aliyun OSS Android SDK (cloud storage not available here): an upload is a copy into the app's files/oss folder.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Puts each object at files/oss/&lt;bucket&gt;/&lt;object key&gt; under the app's files folder, on a
 * worker thread, and reports progress and the outcome from there as the SDK does.
 */
public class OSSClient implements OSS {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private final File root;

    /**
     * Endpoint, credential provider and configuration are ignored in this stub, unlike the SDK's
     * client, which uploads to that endpoint with those credentials and settings.
     */
    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        root = new File(context.getFilesDir(), "oss");
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
                                                        OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return new OSSAsyncTask<>(WORKERS.submit(() -> {
            try {
                PutObjectResult result = put(request);
                callback.onSuccess(request, result);
                return result;
            } catch (IOException e) {
                callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                return null;
            }
        }));
    }

    private PutObjectResult put(PutObjectRequest request) throws IOException {
        if (request.getBucketName() == null || request.getObjectKey() == null || request.getObjectKey().isEmpty()) {
            throw new IOException("bucket and object key are required");
        }
        File source = new File(String.valueOf(request.getUploadFilePath()));
        if (!source.isFile()) {
            throw new IOException("file not found: " + request.getUploadFilePath());
        }
        File target = new File(new File(root, request.getBucketName()), request.getObjectKey());
        File folder = target.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        long total = source.length();
        long done = 0;
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (progress != null) {
                    progress.onProgress(request, done, total);
                }
            }
        }
        return new PutObjectResult();
    }
}
