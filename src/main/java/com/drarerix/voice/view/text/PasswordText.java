/*
 * Edit text drawn as a row of count boxes centred in the view, each filled, outlined and showing
 * one typed character at its centre. onMeasure and onDraw both read the cell size, spacing and
 * colours from the fields. onDraw never calls super.onDraw, so it replaces the EditText's own
 * drawing entirely, and the selection getters report no selection.
 */
package com.drarerix.voice.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.drarerix.voice.util.FontManager;

public class PasswordText extends AppCompatEditText {
    private int fillColor;
    private int strokeColor;
    private int strokeWidth;
    private int cellWidth;
    private int cellHeight;
    private int spacing;
    private int count;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Unless the spec is EXACTLY, the width wraps the boxes and the height is one cell: 6
        // cells of 40 with spacing 10 give 6*40 + 5*10 = 290.
        setMeasuredDimension(
                (widthMode != MeasureSpec.EXACTLY) ? getContentWidth() : widthSize,
                (heightMode != MeasureSpec.EXACTLY) ? cellHeight : heightSize
        );
    }

    private int getContentWidth() {
        if (count > 0) {
            // A count of zero or less yields zero width.
            return count * cellWidth + (count - 1) * spacing;
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellTop = (getMeasuredHeight() - cellHeight) / 2.0F;
        float cellBottom = cellHeight + cellTop;
        // Offsets every cell so the row is centred horizontally; cellTop does the same vertically.
        float left = (getMeasuredWidth() - getContentWidth()) / 2.0F;
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            float cellLeft = (spacing + cellWidth) * i + left;
            float cellRight = cellLeft + cellWidth;
            canvas.drawRect(cellLeft, cellTop, cellRight, cellBottom, paint);
        }
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // A stroke is centred on its path, so insetting by half its width keeps the outline inside
        // each cell.
        float strokeOffset = strokeWidth / 2f;
        for (int i = 0; i < count; i++) {
            float cellLeft = (spacing + cellWidth) * i + left;
            float cellRight = cellWidth + cellLeft;
            canvas.drawRect(cellLeft + strokeOffset, cellTop + strokeOffset,
                    cellRight - strokeOffset, cellBottom - strokeOffset, paint);
        }
        Editable text = getText();
        if (!TextUtils.isEmpty(text)) {
            Paint tp = getPaint();
            // The alignment change stays on the view's own paint after this draw.
            tp.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fm = tp.getFontMetricsInt();
            // Centres the font box vertically: height 100, top -30 and bottom 10 give a baseline
            // of (100 - 10 + 30) / 2 = 60.
            float baseline = (getMeasuredHeight() - fm.bottom - fm.top) / 2f;
            // Characters beyond count are not drawn.
            int len = Math.min(count, text.length());
            for (int i = 0; i < len; i++) {
                float cellLeft = (spacing + cellWidth) * i + left;
                float centerX = cellLeft + cellWidth / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), centerX, baseline, tp);
            }
        }
    }

    @Override
    public int getSelectionStart() {
        return -1;
    }

    @Override
    public int getSelectionEnd() {
        return -1;
    }

    @Override
    public boolean hasSelection() {
        return false;
    }

    public PasswordText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
