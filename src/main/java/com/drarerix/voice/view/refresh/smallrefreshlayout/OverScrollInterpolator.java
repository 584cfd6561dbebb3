/*
 * Maps animation progress through a curve scaled so that an input of 1 gives 1. setReverse chooses
 * between the curve itself and its mirrored form 1 - f(1 - x), which runs the same shape from the
 * opposite end.
 */
package com.drarerix.voice.view.refresh.smallrefreshlayout;

import android.view.animation.Interpolator;

public class OverScrollInterpolator implements Interpolator {

    private static final float scale = 1.0f / curve(1f);
    private static final float shift = 1.0f - scale * curve(1f);

    private boolean reverse = true;

    private static float curve(float v) {
        // The input is stretched eightfold, so inputs from 0.125 upward take the second branch,
        // which rises toward its limit exponentially.
        final float t = v * 8;
        if (t < 1) {
            return t - (1 - (float) Math.exp(-t));
        } else {
            final float end = 1 - (float) Math.exp(1 - t);
            return end * 0.63212055F + 0.36787945F;
        }
    }

    @Override
    public float getInterpolation(float input) {
        if (reverse) {
            return scaledCurve(input);
        }
        return 1 - scaledCurve(1 - input);
    }

    private float scaledCurve(float v) {
        float s = scale * curve(v);
        if (s > 0) {
            s = s + shift;
        }
        return s;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

}
