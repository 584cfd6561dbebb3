// Stand-in for the SVGAPlayer animation library (renderer not rebuilt here): nothing is drawn and playback ends at once.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain image view. An animation it is asked to play ends at once: the finish callback comes
 * on the next turn of the main loop, so whatever waits for it moves on.
 */
public class SVGAImageView extends ImageView {
    public enum FillMode {
        Backward,
        Forward
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::finish;
    private SVGACallback callback;
    private FillMode fillMode = FillMode.Forward;
    private int loops;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem, new SVGADynamicEntity()));
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Plays what the view holds; nothing to play, nothing happens. */
    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        main.removeCallbacks(finish);
        animating = true;
        main.post(finish);
    }

    /** Shows a frame, and plays on from it when asked to. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        }
    }

    public void stopAnimation() {
        main.removeCallbacks(finish);
        animating = false;
    }

    /** Stops the animation and clears what it showed. */
    public void f() {
        stopAnimation();
        setImageDrawable(null);
    }

    private void finish() {
        animating = false;
        if (callback != null) {
            callback.b();
        }
    }
}
