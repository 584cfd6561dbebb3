/*
 * TextView that routes its typeface setters through FontManager, falling back to the given
 * typeface when it returns null, and adjusts the bottom edge around setText.
 */
package com.drarerix.voice.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarerix.voice.util.FontManager;

public class SingleLineAutoTextView extends AppCompatTextView {

    @Override
    public void setTypeface(Typeface tf) {
        Typeface applied = FontManager.applyTypeface(getPaint(), tf);
        if (applied == null) {
            super.setTypeface(tf);
        } else {
            super.setTypeface(applied);
        }
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        Typeface applied = FontManager.applyTypefaceStyle(getPaint(), style);
        if (applied == null) {
            super.setTypeface(tf, style);
        } else {
            super.setTypeface(applied);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The bottom edge is raised to Integer.MAX_VALUE only for the duration of super.setText;
        // the saved value is put back only if nothing changed the bottom meanwhile, so a bottom
        // set during the call is kept.
        int savedBottom = getBottom();
        setBottom(Integer.MAX_VALUE);
        super.setText(text, type);
        if (getBottom() == Integer.MAX_VALUE) {
            setBottom(savedBottom);
        }
    }

    public SingleLineAutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
