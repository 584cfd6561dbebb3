package com.drarerix.voice.net;

import com.drarerix.voice.api.AppServices;

import aldevel.appbase.net.FileDownloadCallback;

/**
 * Saves a file from a URL into dir/fileName through the API proxy's download call, reporting on
 * the main thread.
 */
public class DownloadManager {

    private static volatile DownloadManager instance;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * onLengthReceived gets the total length (-1 when the server gives none) before the first
     * progress report; returning false stops the progress reports for this download.
     */
    public void downloadFile(String url, String dir, String fileName, final DownloadListener listener) {
        AppServices.httpApi.download(url, new FileDownloadCallback(dir, fileName) {
            private boolean lengthReported;
            private boolean reportProgress = true;

            @Override
            public void onProgress(float pro, long total) {
                if (!lengthReported) {
                    lengthReported = true;
                    reportProgress = listener.onLengthReceived(total);
                }
                if (reportProgress) {
                    listener.onProgress((long) pro, total);
                }
            }

            @Override
            public void onSuccess(Object result) {
                listener.onComplete();
            }

            @Override
            public void onError(Exception e) {
                listener.onError(e == null ? "" : String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * The proxy's client checks https certificates against the system's trusted ones, as
     * SslUtils.defaultSslConfig does, so this is the same download.
     */
    public void downloadFileSsl(String url, String dir, String fileName, DownloadListener listener) {
        downloadFile(url, dir, fileName, listener);
    }

    public interface DownloadListener {
        boolean onLengthReceived(long totalBytes);

        void onProgress(long currentBytes, long totalBytes);

        void onComplete();

        void onError(String errorMessage);
    }
}
