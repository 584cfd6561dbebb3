package com.drarerix.voice.view.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose background (fill, gradient, stroke and corners) is drawn by a {@link RoundHelper}.
 */
public class RoundFrameLayout extends FrameLayout {
    private final RoundHelper helper = new RoundHelper(this);

    public RoundFrameLayout(Context context) {
        super(context);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundHelper getHelper() {
        return helper;
    }
}
