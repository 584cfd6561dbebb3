// Stand-in for the SVGAPlayer animation library (renderer not rebuilt here): nothing is drawn and playback ends at once.
package com.opensource.svgaplayer;

/** The playback callback under its other name. */
public interface b_2 extends SVGACallback {
}
