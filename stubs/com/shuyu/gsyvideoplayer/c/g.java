// Stand-in for GSYVideoPlayer (video renderer not rebuilt here): a plain view that takes its URL and reports its states.
package com.shuyu.gsyvideoplayer.c;

/** The player's state callbacks; each gets the URL and then the title and the player. */
public interface g {
    /** Prepared. */
    default void b(String url, Object... objects) {
    }

    /** Entered full screen. */
    default void l(String url, Object... objects) {
    }

    /** Left full screen. */
    default void m(String url, Object... objects) {
    }
}
