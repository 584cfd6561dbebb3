// Stand-in for the SVGAPlayer animation library (renderer not rebuilt here): nothing is drawn and playback ends at once.
package com.opensource.svgaplayer.c.a.d;

/** The library's logger switch. */
public class a {
    private static boolean enabled;

    /** Turns the library's logging on or off. */
    public static void a(boolean logEnabled) {
        enabled = logEnabled;
    }
}
