// Stand-in for the SVGAPlayer animation library (renderer not rebuilt here): nothing is drawn and playback ends at once.
package com.opensource.svgaplayer;

import android.text.StaticLayout;

import java.util.HashMap;
import java.util.Map;

/** Images and texts the app puts in place of named layers. */
public class SVGADynamicEntity {
    final Map<String, String> dynamicImages = new HashMap<>();
    final Map<String, StaticLayout> dynamicTexts = new HashMap<>();

    public void setDynamicImage(String url, String forKey) {
        dynamicImages.put(forKey, url);
    }

    public void setDynamicText(StaticLayout layout, String forKey) {
        dynamicTexts.put(forKey, layout);
    }
}
