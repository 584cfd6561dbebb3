// Stand-in for the SVGAPlayer animation library (renderer not rebuilt here): nothing is drawn and playback ends at once.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Answers a parse with an entity when the file is there and with the error callback when it is
 * not: an asset by name, a file: URL by path, any other URL by the file that the app downloaded
 * for it into its cache folder under SVGACache's key. The file's content is not decoded.
 */
public class SVGAParser {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final SVGAParser SHARED = new SVGAParser();
    public static final a Companion = new a();

    /** The shared parser's accessors. */
    public static class a {
        public static SVGAParser b() {
            return SHARED;
        }

        public static SVGAParser shareParser() {
            return SHARED;
        }
    }

    /** What a parse answers; the app implements one name of each pair. */
    public interface ParseCompletion {
        default void onComplete(SVGAVideoEntity videoItem) {
            a(videoItem);
        }

        default void a(SVGAVideoEntity videoItem) {
        }

        default void onError() {
            a();
        }

        default void a() {
        }
    }

    /** Told of the audio files an animation plays; none are extracted here. */
    public interface PlayCallback {
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        Context context = context();
        boolean found = false;
        if (context != null && name != null) {
            try (InputStream in = context.getAssets().open(name)) {
                found = true;
            } catch (IOException e) {
                found = false;
            }
        }
        answer(found, "asset:" + name, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        File file = null;
        if (url != null && "file".equals(url.getProtocol())) {
            file = new File(url.getPath());
        } else if (url != null && context() != null) {
            file = new File(context().getCacheDir(), SVGACache.c(url.toString()));
        }
        answer(file != null && file.isFile(), String.valueOf(url), callback);
    }

    private static void answer(boolean found, String source, ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> {
            if (found) {
                callback.onComplete(new SVGAVideoEntity(source));
            } else {
                callback.onError();
            }
        });
    }

    /** The running application; the parser is used without being handed a context. */
    private static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
