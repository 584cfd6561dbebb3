package com.drarerix.voice.view.chatroom;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Builds the horizontal slides of the room's banners.
 */
public class AnimatorHelper {

    /** Moves the view along x from one offset to another (px), over ms milliseconds. */
    public static ObjectAnimator translateX(View view, float from, float to, long ms, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to);
        animator.setDuration(ms);
        animator.setInterpolator(interpolator);
        return animator;
    }

    public static ObjectAnimator createSlideAnimator(View view, float from, float to, long ms, TimeInterpolator interpolator) {
        return translateX(view, from, to, ms, interpolator);
    }
}
