/*
 * A TextView that always reports itself as focused, so behaviour that depends on focus, such as
 * marquee scrolling, runs without real focus.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑动的TextView
 */
public class MarqueTextView extends TextView {

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}
