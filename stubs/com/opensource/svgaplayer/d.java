// Stand-in for the SVGAPlayer animation library (renderer not rebuilt here): nothing is drawn and playback ends at once.
package com.opensource.svgaplayer;

/** The drawable under its other name. */
public class d extends SVGADrawable {
    public d(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        super(videoItem, dynamicItem);
    }
}
