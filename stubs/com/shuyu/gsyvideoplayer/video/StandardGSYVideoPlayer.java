// Stand-in for GSYVideoPlayer (video renderer not rebuilt here): a plain view that takes its URL and reports its states.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.c.g;

import java.util.Set;
import java.util.WeakHashMap;
import java.util.Collections;

/**
 * A frame with a title, a back, a full-screen and a start button. No video is decoded or shown:
 * the start button reports the video prepared (when there is a URL), and the full-screen button
 * reports entering and leaving full screen.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private static final Set<StandardGSYVideoPlayer> PLAYERS = Collections.newSetFromMap(new WeakHashMap<>());
    private final TextView titleView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView startButton;
    private String url;
    private String title;
    private g callback;
    private boolean playing;
    private boolean paused;
    private boolean fullscreen;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        backButton = new ImageView(context);
        fullscreenButton = new ImageView(context);
        startButton = new ImageView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> start());
        fullscreenButton.setOnClickListener(v -> toggleFullscreen());
        PLAYERS.add(this);
    }

    /** Takes the video's URL and title; the tag names who plays it. */
    public void setUp(String url, String title, String tag) {
        this.url = url;
        this.title = title == null ? "" : title;
        titleView.setText(this.title);
    }

    /** Sets the state callbacks. */
    public void a(g callback) {
        this.callback = callback;
    }

    /** The player in use (this one, as there is no separate full-screen player). */
    public StandardGSYVideoPlayer ai() {
        return this;
    }

    /** The title view. */
    public TextView ay() {
        return titleView;
    }

    /** The full-screen button. */
    public ImageView aA() {
        return fullscreenButton;
    }

    /** The back button. */
    public ImageView aB() {
        return backButton;
    }

    /** The start button. */
    public View az() {
        return startButton;
    }

    /** Pauses (on the screen's pause). */
    public void e_() {
        if (playing) {
            paused = true;
        }
    }

    /** Resumes (on the screen's resume). */
    public void h() {
        paused = false;
    }

    /** Stops every player. */
    public static void releaseAll() {
        for (StandardGSYVideoPlayer player : PLAYERS.toArray(new StandardGSYVideoPlayer[0])) {
            player.playing = false;
            player.paused = false;
        }
    }

    private void start() {
        if (url == null || url.isEmpty() || playing) {
            return;
        }
        playing = true;
        if (callback != null) {
            callback.b(url, title, this);
        }
    }

    private void toggleFullscreen() {
        fullscreen = !fullscreen;
        if (callback == null) {
            return;
        }
        if (fullscreen) {
            callback.l(url, title, this);
        } else {
            callback.m(url, title, this);
        }
    }
}
