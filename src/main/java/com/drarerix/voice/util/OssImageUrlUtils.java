/*
 * Appends image-processing query strings to image URLs so the server returns resized output. Each
 * resize helper changes only URLs that end in png, jpg or jpeg in any case and do not already
 * contain "x-oss"; it returns the rest unchanged. addOssCircleFormat appends its suffix without
 * those checks.
 */
package com.drarerix.voice.util;

import java.text.MessageFormat;

public class OssImageUrlUtils {

    public static String addOssResizeSize(String url, int width, int height) {
        // A URL that already has a query, such as "a.png?v=1", does not end in an image extension
        // and is returned as is. A null url throws.
        if (url.toLowerCase().endsWith("png") || url.toLowerCase().endsWith("jpg") || url.toLowerCase().endsWith("jpeg")) {
            if (!url.toLowerCase().contains("x-oss")) {
                url = url.concat(MessageFormat.format(
                        "?x-oss-process=image/resize,w_{0},h_{1}/quality,q_90",
                        String.valueOf(width), String.valueOf(height)));
            }
        }
        return url;
    }

    public static String addOssResizeWidth(String url, int width) {
        if (url.toLowerCase().endsWith("png") || url.toLowerCase().endsWith("jpg") || url.toLowerCase().endsWith("jpeg")) {
            if (!url.toLowerCase().contains("x-oss")) {
                url = url.concat(MessageFormat.format(
                        "?x-oss-process=image/resize,w_{0}/quality,q_90",
                        String.valueOf(width)));
            }
        }
        return url;
    }

    public static String addOssCircleFormat(String url) {
        // Always appends a fixed 200 by 200 resize, circle with r_100 and png format, whatever the
        // url's extension or existing query.
        return url.concat("?x-oss-process=image/resize,w_200,h_200/circle,r_100/format,png");
    }

    public static String addOssFillResize(String url, int width, int height) {
        if (url.toLowerCase().endsWith("png") || url.toLowerCase().endsWith("jpg") || url.toLowerCase().endsWith("jpeg")) {
            if (!url.toLowerCase().contains("x-oss")) {
                // Same guard as the other resize helpers, but the suffix uses m_fill with no
                // quality step; addOssFillResizeAlt builds the identical string.
                url = url.concat(MessageFormat.format(
                        "?x-oss-process=image/resize,m_fill,w_{0},h_{1}",
                        String.valueOf(width), String.valueOf(height)));
            }
        }
        return url;
    }

    public static String addOssFillResizeAlt(String url, int width, int height) {
        if (url.toLowerCase().endsWith("png") || url.toLowerCase().endsWith("jpg") || url.toLowerCase().endsWith("jpeg")) {
            if (!url.toLowerCase().contains("x-oss")) {
                url = url.concat(MessageFormat.format(
                        "?x-oss-process=image/resize,m_fill,w_{0},h_{1}",
                        String.valueOf(width), String.valueOf(height)));
            }
        }
        return url;
    }
}
