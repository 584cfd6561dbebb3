// Stand-in for the SVGAPlayer animation library (renderer not rebuilt here): nothing is drawn and playback ends at once.
package com.opensource.svgaplayer;

/** Playback events under the names the app uses. */
public interface SVGACallback {
    /** Paused. */
    default void a() {
    }

    /** Finished. */
    default void b() {
    }

    /** Started another loop. */
    default void c() {
    }

    /** Reached a frame. */
    default void a(int frame, double percentage) {
    }

    /** Reached a frame, under its other name. */
    default void onStep(int frame, double percentage) {
    }
}
