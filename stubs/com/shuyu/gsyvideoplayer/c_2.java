// Stand-in for GSYVideoPlayer (video renderer not rebuilt here): a plain view that takes its URL and reports its states.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The video manager. */
public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private boolean needMute;

    /** The manager. */
    public static c_2 a() {
        return INSTANCE;
    }

    /** Whether playback is muted. */
    public void a(boolean needMute) {
        this.needMute = needMute;
    }

    /** Releases every player. */
    public static void b() {
        StandardGSYVideoPlayer.releaseAll();
    }
}
