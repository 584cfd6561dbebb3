/*
 * Attaches one RoundHelper to a TextView; callers set fill, stroke or radii on it and call apply()
 * to redraw the background.
 */
package com.drarerix.voice.view.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose background (fill, gradient, stroke and corners) is drawn by a {@link RoundHelper}.
 */
public class RoundTextView extends TextView {
    /**
     * Created after the TextView constructor has applied the layout attributes, so a plain XML
     * background colour becomes the helper's starting fill.
     */
    private final RoundHelper helper = new RoundHelper(this);

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundHelper getHelper() {
        return helper;
    }

    /**
     * Returns the same instance as getHelper().
     */
    public RoundHelper getDelegate() {
        return helper;
    }
}
