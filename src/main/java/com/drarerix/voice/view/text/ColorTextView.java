/*
 * Draws one line of text, centred horizontally, in two colours split at a boundary set by progress
 * from 0 to 1. Setters for text, size and style only mark the cached measurements dirty; refresh()
 * recomputes the text width and bounds and then requests layout and redraw, so it has to follow
 * those setters before the next measure. onMeasure derives textX from the cached width, and onDraw
 * draws the same text twice, each time clipped to one side of the boundary in its own colour.
 */
package com.drarerix.voice.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import com.drarerix.voice.util.FontManager;

public class ColorTextView extends View {

    private Paint paint;
    private String text;
    private float progress;
    private int startColor, endColor;
    private float textWidth, textX;
    private int mode;
    private Rect textBounds;
    private boolean dirty;

    public ColorTextView(Context context) {
        super(context);
        mode = 0;
        text = "";
        startColor = Color.BLACK;
        endColor = Color.RED;
        textBounds = new Rect();
        dirty = true;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // FontManager may return a typeface for the paint; when it returns null the paint keeps
        // its default typeface.
        Typeface applied = FontManager.applyTypefaceStyle(paint, 0);
        if (applied != null) {
            paint.setTypeface(applied);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTextSize(float sizePx) {
        if (sizePx != paint.getTextSize()) {
            paint.setTextSize(sizePx);
            dirty = true;
        }
    }

    /**
     * Bit 0 goes to FontManager. Bit 1 slants glyphs with a skew of -0.25. The text is marked
     * for re-measuring.
     */
    public void setStyle(int style) {
        FontManager.setTypefaceStyle(paint, (style & 1) != 0);
        paint.setTextSkewX((style & 2) != 0 ? -0.25f : 0);
        dirty = true;
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public final void setText(CharSequence text) {
        this.text = text.toString();
        dirty = true;
    }

    /**
     * The dirty flag clears only when the view has a parent; without one, the measurements are
     * recomputed on every call until it is attached.
     */
    public void refresh() {
        if (dirty) {
            calculateTextParams();
            if (getParent() != null) {
                requestLayout();
                invalidate();
                dirty = false;
            }
        } else if (getParent() != null) {
            invalidate();
        }
    }

    public void setProgress(float p) {
        // No redraw is requested here; refresh() has to follow for the new split to show.
        progress = p;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
        // Centres the text inside the padded content width, using whatever textWidth the last
        // refresh() left.
        textX = getPaddingLeft() + (
                (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - textWidth) / 2);
    }

    private void calculateTextParams() {
        textWidth = paint.measureText(text);
        paint.getTextBounds(text, 0, text.length(), textBounds);
    }

    /**
     * Height follows the glyph ink bounds from calculateTextParams, clamped to an AT_MOST size,
     * with vertical padding added after the clamp; EXACTLY returns the given size with no padding
     * added.
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                result = textBounds.height();
                break;
        }
        if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        result += getPaddingTop();
        result += getPaddingBottom();
        return result;
    }

    /**
     * Same rule for width using the rounded text advance: textWidth 120.4 with padding 8 on each
     * side under UNSPECIFIED gives 136.
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                result = Math.round(textWidth);
                break;
        }
        if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        result += getPaddingLeft();
        result += getPaddingRight();
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Mode 0 paints the left progress share in endColor and the rest in startColor; any other
        // mode paints the left (1 - progress) share in startColor and the rest in endColor. With
        // textX 10, textWidth 200 and progress 0.3, mode 0 splits at x 70 and the other mode at x
        // 150.
        if (mode == 0) {
            drawLeftEnd(canvas);
            drawRightStart(canvas);
        } else {
            drawLeftStart(canvas);
            drawRightEnd(canvas);
        }
    }

    private void drawRightEnd(Canvas canvas) {
        drawClippedText(canvas, endColor,
                textX + (1 - progress) * textWidth,
                textX + textWidth);
    }

    private void drawLeftStart(Canvas canvas) {
        drawClippedText(canvas, startColor,
                textX,
                textX + (1 - progress) * textWidth);
    }

    private void drawLeftEnd(Canvas canvas) {
        drawClippedText(canvas, endColor,
                textX,
                textX + progress * textWidth);
    }

    private void drawRightStart(Canvas canvas) {
        drawClippedText(canvas, startColor,
                textX + progress * textWidth,
                textX + textWidth);
    }

    private void drawClippedText(Canvas canvas, int color, float left, float right) {
        paint.setColor(color);
        canvas.save();
        canvas.clipRect(left, 0, right, getMeasuredHeight());
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centres the font's top-to-bottom box vertically: with height 100, top -30 and bottom 10,
        // the box spans 30 to 70 and the baseline is 60.
        int baseline = (getMeasuredHeight() - fm.bottom + fm.top) / 2 - fm.top;
        canvas.drawText(text, textX, baseline, paint);
        canvas.restore();
    }

}
