/*
 * Swaps in custom TextView, EditText and Button subclasses during view inflation, and picks
 * typefaces with bold and italic emulated on the Paint. All of this happens only once
 * customTypeface is set. While it is null, createView and the applyTypeface methods return null,
 * so callers keep the default views and fonts.
 */
package com.drarerix.voice.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.drarerix.voice.view.text.MyButton;
import com.drarerix.voice.view.text.MyEditText;
import com.drarerix.voice.view.text.MyTextView;

/**
 * 字体
 */
public class FontManager {
    private static Typeface customTypeface;

    private static Typeface customBoldTypeface;

    public static void init(Context context) {


    }

    /**
     * Tag names are matched ignoring case. Any other name returns null so inflation proceeds
     * normally.
     */
    public static View createView(String name, Context context, AttributeSet attributeSet) {
        if (customTypeface == null) {
            return null;
        }
        if ("TextView".equalsIgnoreCase(name)) {
            return new MyTextView(context, attributeSet);
        }
        if ("EditText".equalsIgnoreCase(name)) {
            return new MyEditText(context, attributeSet);
        }
        if ("Button".equalsIgnoreCase(name)) {
            return new MyButton(context, attributeSet);
        }

        return null;
    }

    public static Typeface applyTypeface(Paint paint, Typeface tf) {
        return applyStyle(paint, isBoldTypeface(tf), isItalicTypeface(tf));
    }

    /**
     * styleSet is a Typeface style mask. BOLD_ITALIC (3) sets both flags, and NORMAL (0) clears
     * both.
     */
    public static Typeface applyTypefaceStyle(Paint paint, int styleSet) {
        boolean needBold = (styleSet & Typeface.BOLD) != 0;
        boolean needItalic = (styleSet & Typeface.ITALIC) != 0;
        return applyStyle(paint, needBold, needItalic);
    }

    private static Typeface applyStyle(Paint paint, boolean needBold, boolean needItalic) {
        Typeface newTypeFace = customTypeface;
        if (newTypeFace == null) {
            return null;
        }

        // A real bold face is preferred, and fake bold is cleared so the two don't stack. Without
        // a bold face, fake bold thickens the regular face.
        if (needBold) {
            if (customBoldTypeface != null) {
                newTypeFace = customBoldTypeface;
                setFakeBold(paint, false);
            } else {
                setFakeBold(paint, true);
            }
        } else {
            setFakeBold(paint, false);
        }
        setTextSkew(paint, needItalic);
        return newTypeFace;
    }

    private static boolean isBoldTypeface(Typeface typeface) {
        return typeface != null && typeface.isBold();
    }

    private static boolean isItalicTypeface(Typeface typeface) {
        return typeface != null && typeface.isItalic();
    }

    private static void setFakeBold(Paint paint, boolean isSetBold) {
        if (paint != null) {
          paint.setFakeBoldText(isSetBold);
        }
    }

    private static void setTextSkew(Paint paint, boolean isItalic) {
        if (paint != null) {
           // A skew of -0.25 slants glyphs to the right to mimic italic, and 0 resets any earlier
           // skew.
           paint.setTextSkewX(isItalic ? -0.25f : 0);
        }
    }

    /**
     * Unlike the helpers above, this method needs a non-null paint.
     */
    public static void setTypefaceStyle(Paint paint, boolean isBold) {
        paint.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
