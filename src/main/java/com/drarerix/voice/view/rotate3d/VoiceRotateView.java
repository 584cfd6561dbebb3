package com.drarerix.voice.view.rotate3d;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card that turns over about its vertical axis. With two children, the first is the front and
 * the second the back, which shows once the card has turned half way. A card turns over once;
 * later calls leave it as it is.
 */
public class VoiceRotateView extends FrameLayout {
    private static final long HALF_TURN_MS = 300;
    private RotateListener listener;
    private boolean flipped;

    public interface RotateListener {
        void onRotateStart();

        void onRotateEnd();
    }

    public VoiceRotateView(Context context) {
        super(context);
    }

    public VoiceRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(RotateListener listener) {
        this.listener = listener;
    }

    public void startFlip() {
        if (flipped) {
            return;
        }
        flipped = true;
        setCameraDistance(8000 * getResources().getDisplayMetrics().density);
        ObjectAnimator firstHalf = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0f, 90f);
        firstHalf.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getChildCount() >= 2) {
                    getChildAt(0).setVisibility(INVISIBLE);
                    getChildAt(1).setVisibility(VISIBLE);
                }
            }
        });
        ObjectAnimator secondHalf = ObjectAnimator.ofFloat(this, View.ROTATION_Y, -90f, 0f);
        AnimatorSet flip = new AnimatorSet();
        flip.playSequentially(firstHalf, secondHalf);
        flip.setDuration(HALF_TURN_MS);
        flip.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onRotateEnd();
                }
            }
        });
        // Posted, so a listener set right after startFlip() hears the start of this flip.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRotateStart();
            }
        });
        flip.start();
    }
}
