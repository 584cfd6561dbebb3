// Stand-in for the SVGAPlayer animation library (renderer not rebuilt here): nothing is drawn and playback ends at once.
package com.opensource.svgaplayer;

import android.text.StaticLayout;

/** The dynamic entity under its other name. */
public class e extends SVGADynamicEntity {
    /** Sets the image at a URL for a layer. */
    public void a(String url, String forKey) {
        setDynamicImage(url, forKey);
    }

    /** Sets a text layout for a layer. */
    public void a(StaticLayout layout, String forKey) {
        setDynamicText(layout, forKey);
    }
}
