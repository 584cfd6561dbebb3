package com.drarerix.voice.view.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose background (fill, gradient, stroke and corners) is drawn by a {@link RoundHelper}.
 */
public class RoundLinearLayout extends LinearLayout {
    private final RoundHelper helper = new RoundHelper(this);

    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundHelper getHelper() {
        return helper;
    }
}
