/*
 * Draws its text centred in the view, filled with a horizontal two-colour linear gradient that
 * spans the view's measured width, in place of the normal TextView drawing.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 颜色渐变的TextView
 */
public class GradientTextView extends TextView {

    private int viewWidth = 0;
    private Paint paint;
    private LinearGradient gradient;
    private Rect textBounds = new Rect();

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each draw rebuilds the gradient from the current width and remeasures the text, then
        // draws it once; super.onDraw is not called.
        this.viewWidth = this.getMeasuredWidth();
        this.paint = this.getPaint();
        String text = this.getText().toString();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // With null positions the two colours are spread evenly from x 0 to the width.
        gradient = new LinearGradient(0, 0, this.viewWidth, 0, new int[]{0xffffaaaa, 0xffe20fb6}, null, Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        // Integer halves centre the text bounds: a width of 200 and a text width of 80 give x 60,
        // and the baseline sits half the text height below the vertical centre.
        canvas.drawText(text, (this.getMeasuredWidth() / 2) - (textBounds.width() / 2), (this.getMeasuredHeight() / 2) + (textBounds.height() / 2), this.paint);
    }

}
