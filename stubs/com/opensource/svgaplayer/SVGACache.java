// Stand-in for the SVGAPlayer animation library (renderer not rebuilt here): nothing is drawn and playback ends at once.
package com.opensource.svgaplayer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SVGACache {
    /** The cache key of a URL: the MD5 of its text in hex, which the downloaded file is named by. */
    public static String c(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
