package com.drarerix.voice.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarerix.voice.util.textstyle.GradientSpan;

/**
 * Nickname text that can be drawn in the rainbow gradient of {@link GradientSpan} (the "xuancai"
 * name colour) instead of its text colour.
 */
public class ColorfulTextview extends TextView {
    private boolean colorful;

    public ColorfulTextview(Context context) {
        super(context);
    }

    public ColorfulTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes effect from the next setText. */
    public void setColorful(boolean colorful) {
        this.colorful = colorful;
    }

    public void setRainbowEnabled(boolean enabled) {
        setColorful(enabled);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (colorful && text != null && text.length() > 0) {
            SpannableString rainbow = new SpannableString(text);
            rainbow.setSpan(new GradientSpan(getContext()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(rainbow, BufferType.SPANNABLE);
        } else {
            super.setText(text, type);
        }
    }
}
