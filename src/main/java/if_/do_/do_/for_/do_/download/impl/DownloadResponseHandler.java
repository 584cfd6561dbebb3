/*
 * Receives the HTTP response for a core download, streams the body into a zip in the work
 * directory, extracts it, copies the core files for the given ABI into the install directory and
 * reports the result. Every outcome goes to the listener, which in CoreDownloaderImpl re-posts
 * each event through FileUtil.runOnUiThread.
 */
package if_.do_.do_.for_.do_.download.impl;

import if_.do_.do_.for_.do_.download.api.CoreDownloader;
import gamekit.sdk.runtime.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadResponseHandler implements Callback {

    public final CoreSession session;
    public final CoreDownloader.DownloadCallback listener;
    public final String downloadDir;
    public final String zipName;
    public final String abi;
    public final String installDir;

    public DownloadResponseHandler(CoreSession session, CoreDownloader.DownloadCallback listener,
                                   String downloadDir, String zipName, String abi, String installDir) {
        this.session = session;
        this.listener = listener;
        this.downloadDir = downloadDir;
        this.zipName = zipName;
        this.abi = abi;
        this.installDir = installDir;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network errors and calls cancelled by a newer download both arrive here and become
        // onError.
        listener.onError(new Throwable(e.toString()));
    }

    @Override
    public void onResponse(Call call, Response response) {
        //下载失败路由到错误回调
        if (!response.isSuccessful()) {
            listener.onError(new Throwable(response.message()));
            // Only this path closes the response directly; otherwise the body stream is closed in
            // finally.
            response.close();
            return;
        }
        File zipFile = new File(downloadDir, zipName);
        OutputStream outputStream = null;
        InputStream inputStream = Objects.requireNonNull(response.body()).byteStream();
        try {
            // contentLength is -1 when the server sends no length, and it is passed to the
            // listener unchanged.
            long contentLength = Objects.requireNonNull(response.body()).contentLength();
            long total = 0L;
            listener.onTotalSize(contentLength);
            outputStream = new FileOutputStream(zipFile);
            byte[] buffer = new byte[819200];
            int chunk = 0;
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
                total += read;
                chunk += read;
                // 每累计超过 204800 字节回调一次进度
                if (chunk > 204800) {
                    // With reads of 100000 bytes, chunk reaches 300000 on the third read, so
                    // progress is reported at a total of 300000 and chunk restarts from 0.
                    listener.onProgress(total, contentLength);
                    chunk = 0;
                }
            }
            // A final report always follows the loop, so the last total is seen even when the tail
            // stayed under the threshold.
            listener.onProgress(total, contentLength);
            if (!FileUtil.unzip(zipFile.getAbsolutePath(), downloadDir)) {
                listener.onError(new Throwable("unzip file failure"));
            } else if (CoreSession.copyCoreFiles(abi, downloadDir + "/dynamic_load", installDir)) {
                listener.onSuccess(installDir, FileUtil.fileSize(new File(installDir + "/egret-dex.jar")),
                        FileUtil.fileSize(new File(installDir + "/libegret.so")));
            } else {
                listener.onError(new Throwable("download zip file not have GameKit dex or so"));
            }
            // Runs after success or either failure, but an IOException skips it, leaving the files
            // for the next downloadCore to clear.
            FileUtil.deleteDir(downloadDir);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onError(new Throwable(e.toString()));
        } finally {
            try {
                inputStream.close();
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
