// Stand-in for the SVGAPlayer animation library (renderer not rebuilt here): nothing is drawn and playback ends at once.
package com.opensource.svgaplayer;

/** The parser under its other name. */
public class g extends SVGAParser {
    private static final g SHARED = new g();

    /** The shared parser's accessor. */
    public static class a {
        public static g b() {
            return SHARED;
        }
    }

    /** What a parse answers, under its other name: a(entity) on success, a() on error. */
    public interface d extends ParseCompletion {
        void a(j videoItem);

        @Override
        default void onComplete(SVGAVideoEntity videoItem) {
            a((j) videoItem);
        }
    }
}
