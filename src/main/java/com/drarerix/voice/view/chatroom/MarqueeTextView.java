/*
 * Single-line text view that scrolls overflowing text as an endless marquee (repeat limit -1) and
 * always reports focus.
 */
package com.drarerix.voice.view.chatroom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    private int marqueeRepeatLimit = -1;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShow();
    }

    private void initShow() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(marqueeRepeatLimit);
        setSingleLine(true);
    }

    /**
     * A marquee only scrolls while focused, so always returning true keeps it moving without real
     * focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
