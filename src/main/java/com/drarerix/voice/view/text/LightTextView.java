/*
 * Draws one line of text, centred in the view, or as a marquee sliding left when the text is wider
 * than the measured width. onMeasure computes the text width, centred position and baseline and
 * resets the scroll offset. onDraw moves the offset one pixel each time it runs, so the scroll
 * advances only as often as the view is redrawn.
 */
package com.drarerix.voice.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class LightTextView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int maxWidth;
    private float textX, textY;
    private float textWidth;
    private float scrollOffset;

    public LightTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureWidth also caches textWidth, so it has to run before textX is derived.
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        textY = (height - fm.bottom + fm.top) / 2f - fm.top;
        textX = (width - textWidth) / 2f;
        scrollOffset = 0f;
    }

    private int measureWidth(int spec) {
        textWidth = paint.measureText(text);
        int width = MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(spec) : (int) Math.ceil(textWidth);
        // A positive maxWidth caps the width; zero or less leaves it uncapped.
        return maxWidth > 0 ? Math.min(width, maxWidth) : width;
    }

    private int measureHeight(int spec) {
        int height;
        if (MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(spec);
        } else {
            Rect r = new Rect();
            paint.getTextBounds(text, 0, text.length(), r);
            height = Math.max(r.height(),
                    paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top);
        }
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        if (textWidth <= width) {
            canvas.drawText(text, textX, textY, paint);
        } else {
            // Text wider than the view scrolls left by one pixel per draw
            canvas.drawText(text, scrollOffset, textY, paint);
            scrollOffset -= 1f;
            // Once the text has moved fully off the left edge, it restarts at the right edge: with
            // textWidth 300 and width 200, the offset runs from 0 down past -300 and then jumps to
            // 200.
            if (scrollOffset < -textWidth) scrollOffset = width;
        }
    }
}
