// Stand-in for GSYVideoPlayer (video renderer not rebuilt here): a plain view that takes its URL and reports its states.
package com.shuyu.gsyvideoplayer.a;

import com.shuyu.gsyvideoplayer.c.g;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The option builder: collects the options and applies them to a player. */
public class a {
    private final boolean[] flags = new boolean[6];
    private String url;
    private String title;
    private String tag;
    private g callback;

    /** Sets the video URL. */
    public a b(String url) {
        this.url = url;
        return this;
    }

    /** Sets the title. */
    public a c(String title) {
        this.title = title;
        return this;
    }

    /** Sets the playing tag. */
    public a a(String tag) {
        this.tag = tag;
        return this;
    }

    /** Sets the state callbacks. */
    public a a(g callback) {
        this.callback = callback;
        return this;
    }

    public a a(boolean value) {
        flags[0] = value;
        return this;
    }

    public a b(boolean value) {
        flags[1] = value;
        return this;
    }

    public a c(boolean value) {
        flags[2] = value;
        return this;
    }

    public a d(boolean value) {
        flags[3] = value;
        return this;
    }

    public a e(boolean value) {
        flags[4] = value;
        return this;
    }

    public a f(boolean value) {
        flags[5] = value;
        return this;
    }

    /** Applies the options to the player. */
    public void a(StandardGSYVideoPlayer player) {
        player.setUp(url, title, tag);
        player.a(callback);
    }
}
