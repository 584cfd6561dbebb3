/*
 * Saves an OkHttp response body to a file. handleResponse streams the body into dirPath/fileName,
 * creating missing directories and replacing any existing file. After each chunk it posts progress
 * to AppConstants.mainHandler. Read and write failures propagate out of handleResponse.
 */
package aldevel.appbase.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import aldevel.appbase.AppConstants;
import okhttp3.Response;

public abstract class FileDownloadCallback extends ResponseCallback {

    private String dirPath;
    private String fileName;

    public FileDownloadCallback(String dirPath, String fileName) {
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override
    public void handleResponse(Response response) throws Exception {
        saveBody(response);
    }

    private void saveBody(Response response) throws IOException {
        long pos = 0;
        final int BUFFER_SIZE = 2048;
        InputStream reader = null;
        FileOutputStream fos = null;
        try {
            reader = response.body().byteStream();
            // contentLength is -1 when the length is unknown, and that value is passed on to
            // onProgress as total.
            final long totalLength = response.body().contentLength();
            byte[] buf = new byte[BUFFER_SIZE];
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            fos = new FileOutputStream(file);
            int length;
            while ((length = reader.read(buf)) != -1) {
                pos += length;
                // The running count is copied to a final local because the posted Runnable may run
                // after pos has grown. Each post reports the count at that moment; for example, a
                // 5000-byte body reports 2048, 4096 and then 5000.
                final long finalPos = pos;
                fos.write(buf, 0, length);
                AppConstants.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(finalPos, totalLength);
                    }
                });
            }

            fos.flush();
        } finally {
            response.body().close();
            if (reader != null) {
                reader.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

}
