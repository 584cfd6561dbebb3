/*
 * Finds a path's MIME type from its extension through Android's MimeTypeMap, falling back to
 * URLConnection's name-based guess. The mimeType stays null when neither knows it, and the
 * is-helpers then return false.
 */
package com.drarerix.voice.util;

import android.webkit.MimeTypeMap;

import java.net.URLConnection;
import java.util.Locale;

/**
 * The MIME type of a media file, from its extension.
 */
public class MediaTypeUtil {

    public static class MediaInfo {
        public String mimeType;
    }

    public static MediaInfo getMediaInfo(String path) {
        MediaInfo info = new MediaInfo();
        if (path == null) {
            return info;
        }
        // An empty result means no extension was found, so only the fallback is tried.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (extension != null && !extension.isEmpty()) {
            // Lower-casing lets an upper-case extension such as JPG match the map.
            info.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        }
        if (info.mimeType == null) {
            info.mimeType = URLConnection.guessContentTypeFromName(path);
        }
        return info;
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
