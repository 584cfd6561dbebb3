// Stand-in for Luban (top.zibin.luban): compresses an image file to a smaller JPEG in the app's cache.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A file no larger than the ignore size (in KB) is handed back as it is. A larger one is decoded at
 * a sample size that brings its longer side to at most {@link #MAX_SIDE} pixels and written as a
 * JPEG; the smaller of the two files is handed back.
 */
public class Luban {

    static final int MAX_SIDE = 1280;
    private static final int QUALITY = 75;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String path;
        private int ignoreKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** setCompressListener */
        public Builder a(e listener) {
            return setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    listener.a();
                }

                @Override
                public void onSuccess(File file) {
                    listener.a(file);
                }

                @Override
                public void onError(Throwable error) {
                    listener.a(error);
                }
            });
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            OnCompressListener callback = listener;
            if (callback != null) {
                main.post(callback::onStart);
            }
            new Thread(() -> {
                try {
                    File result = compress();
                    if (callback != null) {
                        main.post(() -> callback.onSuccess(result));
                    }
                } catch (Throwable error) {
                    if (callback != null) {
                        main.post(() -> callback.onError(error));
                    }
                }
            }, "luban").start();
        }

        private File compress() throws IOException {
            if (path == null) {
                throw new IOException("No image to compress");
            }
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("No such image: " + path);
            }
            if (source.length() <= ignoreKb * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("Not an image: " + path);
            }
            int sample = 1;
            // Real Luban derives its sample size from its own aspect-ratio rule, but this stub
            // only doubles it until the longer side fits MAX_SIDE, so a 4000-pixel side gives a
            // sample size of 4 and decodes to 1000 pixels.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode image: " + path);
            }
            File dir = new File(context.getCacheDir(), "luban");
            dir.mkdirs();
            File target = new File(dir, System.nanoTime() + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                // Unlike Luban, which turns a JPEG by its orientation tag before writing, this
                // stub writes the bitmap unrotated.
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            // Luban hands back the compressed file as it is, while this stub keeps the source
            // whenever the JPEG is not smaller.
            if (target.length() >= source.length()) {
                target.delete();
                return source;
            }
            return target;
        }
    }
}
