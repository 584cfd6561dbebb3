/*
 * TextView whose typeface setters first offer the paint to FontManager and use any typeface it
 * returns, otherwise falling back to the typeface passed in.
 */
package com.drarerix.voice.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarerix.voice.util.FontManager;

public class DrawableTextView extends AppCompatTextView {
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
        // When FontManager supplies a typeface, it is set through the one-argument setter, so the
        // style argument is not passed on.
        Typeface applied = FontManager.applyTypefaceStyle(getPaint(), style);
        if (applied == null) {
            super.setTypeface(tf, style);
        } else {
            super.setTypeface(applied);
        }
    }

    private static final int[] DRAWABLE_PADDING_ATTRS = { android.R.attr.drawablePadding };

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
