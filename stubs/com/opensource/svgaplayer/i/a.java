// Stand-in for the SVGAPlayer animation library (renderer not rebuilt here): nothing is drawn and playback ends at once.
package com.opensource.svgaplayer.i;

/** The sound manager: no sound is played here. */
public class a {
    /** Sets up sound playback. */
    public static void a() {
    }
}
