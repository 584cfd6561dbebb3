// Stand-in for the SVGAPlayer animation library (renderer not rebuilt here): nothing is drawn and playback ends at once.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

/** A parsed animation; its frames are not decoded here, so it has no size. */
public class SVGAVideoEntity {
    private final String source;
    private boolean cleared;

    SVGAVideoEntity(String source) {
        this.source = source;
    }

    /** The video size. */
    public SVGARect b() {
        return new SVGARect(0, 0);
    }

    /** Releases what the entity holds. */
    public void i() {
        cleared = true;
    }
}
