/*
 * EditText that asks FontManager for a typeface whenever one is set, using any typeface returned
 * and otherwise keeping the typeface passed in.
 */
package com.drarerix.voice.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.drarerix.voice.util.FontManager;

public class MyEditText extends EditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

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
        // When FontManager returns a typeface, it is applied through the one-argument setter and
        // the style argument is dropped.
        Typeface applied = FontManager.applyTypefaceStyle(getPaint(), style);
        if (applied == null) {
            super.setTypeface(tf, style);
        } else {
            super.setTypeface(applied);
        }
    }

}
