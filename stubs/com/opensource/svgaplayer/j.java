// Stand-in for the SVGAPlayer animation library (renderer not rebuilt here): nothing is drawn and playback ends at once.
package com.opensource.svgaplayer;

/** The parsed animation under its other name; every entity the parser makes is one of these. */
public class j extends SVGAVideoEntity {
    j(String source) {
        super(source);
    }
}
