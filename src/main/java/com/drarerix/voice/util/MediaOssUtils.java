/*
 * Builds an OSS client from temporary STS credentials and produces object keys and media facts for
 * uploads. Key builders join the current date from DateTimeUtils, a name from FileNameGenerator
 * and an extension found by reading the file itself. Some builders also add a square/ prefix.
 * Extensions come from a MIME type with its first six characters, the image/ or video/ prefix,
 * dropped. Video helpers open a MediaMetadataRetriever per call and release it in a finally block,
 * returning a default value instead of throwing.
 */
package com.drarerix.voice.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.view.expandabletextview.util.FileNameGenerator;

import aldevel.appbase.util.DateTimeUtils;

public class MediaOssUtils {

    /**
     * Holds the most recent client from createOssClient; each call replaces it.
     */
    private static OSS ossClient;

    /**
     * Uses 15-second connection and socket timeouts, at most 5 concurrent requests and 2 retries
     * on error; the client is bound to the application context.
     */
    public static OSS createOssClient(String endpoint, String accessKeyId, String accessKeySecret, String sts) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, sts);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        ossClient = new OSSClient(GlobalApplication.getGlobalContext(), endpoint, credentialProvider, conf);
        return ossClient;
    }

    /**
     * Produces square/<date>/<generated name>.<ext>; a file that decodes as image/jpeg ends in
     * .jpeg, and an unreadable file ends in .png.
     */
    public static String buildSquareImagePath(String imgPath) {
        StringBuilder objectKey = new StringBuilder();
        objectKey.append("square").append("/");
        objectKey.append(DateTimeUtils.getCurrentDate());
        objectKey.append("/");
        objectKey.append(FileNameGenerator.generate());
        objectKey.append(".");
        String ext = getImageExtension(imgPath);
        objectKey.append(ext);
        return objectKey.toString();
    }

    /**
     * A bare generated name with a fixed jpg extension and no date folder.
     */
    public static String createJpgFileName() {
        StringBuilder objectKey = new StringBuilder();
        objectKey.append(FileNameGenerator.generate())
                .append(".")
                .append("jpg");
        return objectKey.toString();
    }

    /**
     * Same layout as buildSquareImagePath, but the extension comes from the video's metadata MIME
     * type and defaults to mp4.
     */
    public static String buildSquareVideoPath(String imgPath) {
        StringBuilder objectKey = new StringBuilder();
        objectKey.append("square").append("/");
        objectKey.append(DateTimeUtils.getCurrentDate());
        objectKey.append("/");
        objectKey.append(FileNameGenerator.generate());
        objectKey.append(".");
        String ext = getVideoExtension(imgPath);
        objectKey.append(ext);
        return objectKey.toString();
    }


    public static String buildImageObjectKey(String imgPath) {
        StringBuilder objectKey = new StringBuilder();
        objectKey.append(DateTimeUtils.getCurrentDate());
        objectKey.append("/");
        objectKey.append(FileNameGenerator.generate());
        objectKey.append(".");
        String ext = getImageExtension(imgPath);
        objectKey.append(ext);
        return objectKey.toString();
    }


    /**
     * The extension is found by image decoding, so a file BitmapFactory cannot read gets png.
     */
    public static String buildMediaObjectKey(String mediaPath) {
        StringBuilder objectKey = new StringBuilder();
        objectKey.append(DateTimeUtils.getCurrentDate());
        objectKey.append("/");
        objectKey.append(FileNameGenerator.generate());
        objectKey.append(".");
        String ext = getImageExtension(mediaPath);
        objectKey.append(ext);
        return objectKey.toString();
    }

    /**
     * No file is inspected, so audio keys always end in .mp3.
     */
    public static String buildAudioObjectKey() {
        StringBuilder objectKey = new StringBuilder();
        objectKey.append(DateTimeUtils.getCurrentDate());
        objectKey.append("/");
        objectKey.append(FileNameGenerator.generate()).append(".").append("mp3");
        return objectKey.toString();
    }


    public static String getImageExtension(String photoPath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated; outMimeType is filled only
        // when the format is recognised.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, opt);
        String mimeType = opt.outMimeType;
        if (!TextUtils.isEmpty(mimeType)) {
            // Drops the six-character prefix: image/webp becomes webp.
            return mimeType.substring(6, mimeType.length());
        }
        return "png";
    }


    /**
     * Reads METADATA_KEY_MIMETYPE; video/mp4 yields mp4, and a missing type or any failure to open
     * the file keeps the mp4 default.
     */
    public static String getVideoExtension(String videoPath) {
        String extension = "mp4";
        MediaMetadataRetriever ret = null;
        try {
            ret = new MediaMetadataRetriever();
            ret.setDataSource(videoPath);
            String mimeType = ret.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            if (!TextUtils.isEmpty(mimeType)) {
                extension = mimeType.substring(6, mimeType.length());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            releaseRetriever(ret);
        }
        return extension;
    }

    /**
     * Works like getImageExtension but returns an empty string when the file is not a decodable
     * image, and logs the path and MIME type.
     */
    public static String getImageExtensionOrEmpty(String photoPath) {
        String extension = "";
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoPath, opt);
            String mimeType = opt.outMimeType;
            LogUtil.d("emu", " path: " + photoPath + " outMimeType: " + mimeType);
            if (!TextUtils.isEmpty(mimeType)) {
                extension = mimeType.substring(6, mimeType.length());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return extension;
    }

    /**
     * Returns 0 when the width metadata is absent or not a number, or the file cannot be opened;
     * getVideoHeight follows the same rules for height.
     */
    public static int getVideoWidth(String videoPath) {
        int width = 0;
        MediaMetadataRetriever ret = null;
        try {
            ret = new MediaMetadataRetriever();
            ret.setDataSource(videoPath);
            String videoWidth = ret.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            if (!TextUtils.isEmpty(videoWidth)) {
                width = Integer.valueOf(videoWidth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseRetriever(ret);
        }
        return width;
    }

    public static int getVideoHeight(String videoPath) {
        int height = 0;
        MediaMetadataRetriever ret = null;
        try {
            ret = new MediaMetadataRetriever();
            ret.setDataSource(videoPath);
            String videoHeight = ret.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (!TextUtils.isEmpty(videoHeight)) {
                height = Integer.valueOf(videoHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseRetriever(ret);
        }
        return height;
    }

    /**
     * Returns a representative frame chosen by the retriever, or null on failure; the retriever is
     * released in finally either way.
     */
    public static Bitmap getVideoFrame(String videoPath) {
        MediaMetadataRetriever media = null;
        try {
            media = new MediaMetadataRetriever();
            media.setDataSource(videoPath);
            Bitmap bitmap = media.getFrameAtTime();

            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            releaseRetriever(media);
        }

    }

    /**
     * Accepts null, for when the constructor failed, and swallows errors from release so cleanup
     * never replaces the caller's result.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        if (retriever == null) {
            return;
        }
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
