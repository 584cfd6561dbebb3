/*
 * Renders text a little heavier than normal by filling and stroking the glyphs with a 2-pixel
 * stroke before the standard TextView drawing. The style is set on the view's own paint, so it
 * stays in effect.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 字体加粗到半黑
 */
public class MediumBoldTextView extends TextView {
    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setStrokeWidth(2);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        super.onDraw(canvas);

    }
}
