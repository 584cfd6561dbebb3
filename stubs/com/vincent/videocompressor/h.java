// Stand-in for VideoCompressor (com.vincent.videocompressor): writes the video to the destination as it is (no re-encoding), reporting progress.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * VideoCompress under its shortened name. Android has no ready-made transcoder, so the "medium"
 * compression here hands on the source's own streams: the destination is a copy of the source.
 */
public class h {

    /** CompressListener; every call comes on the main thread. */
    public interface a {
        /** onStart */
        void a();

        /** onSuccess */
        void b();

        /** onFail */
        void c();

        /** onProgress, in percent */
        void a(float percent);
    }

    /** compressVideoMedium */
    public static void a(String source, String destination, a listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::a);
        new Thread(() -> {
            File in = new File(source);
            long total = in.length();
            try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(destination)) {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) (done * 100 / total) : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(() -> listener.a((float) percent));
                    }
                }
                main.post(listener::b);
            } catch (Exception e) {
                new File(destination).delete();
                main.post(listener::c);
            }
        }, "video-compress").start();
    }
}
