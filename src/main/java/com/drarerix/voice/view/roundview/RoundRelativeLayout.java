/*
 * Attaches one RoundHelper to a RelativeLayout; callers take it from getHelper(), set fill, stroke
 * or radii on it, then call apply() to redraw the background.
 */
package com.drarerix.voice.view.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose background (fill, gradient, stroke and corners) is drawn by a {@link RoundHelper}.
 */
public class RoundRelativeLayout extends RelativeLayout {
    /**
     * Created after the RelativeLayout constructor has applied the layout attributes, so a plain
     * XML background colour is already on the view and becomes the starting fill.
     */
    private final RoundHelper helper = new RoundHelper(this);

    public RoundRelativeLayout(Context context) {
        super(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundHelper getHelper() {
        return helper;
    }
}
