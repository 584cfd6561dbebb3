// Stand-in for GSYVideoPlayer (video renderer not rebuilt here): a plain view that takes its URL and reports its states.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The video manager. */
public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private boolean needMute;
    /** No list row plays a video inline here, so this keeps the library's "none" value. */
    private int playPosition = -22;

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

    /** getPlayPosition: the list position of the video playing in a list, negative when none. */
    public int n() {
        return playPosition;
    }

    /** backFromWindowFull: full screen is the player itself here, never a separate window to leave. */
    public static boolean a(Context context) {
        return false;
    }
}
