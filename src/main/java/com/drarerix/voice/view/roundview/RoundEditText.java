package com.drarerix.voice.view.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText whose background (fill, gradient, stroke and corners) is drawn by a {@link RoundHelper}.
 */
public class RoundEditText extends EditText {
    private final RoundHelper helper = new RoundHelper(this);

    public RoundEditText(Context context) {
        super(context);
    }

    public RoundEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundHelper getHelper() {
        return helper;
    }
}
