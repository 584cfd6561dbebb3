/*
 * Draws one horizontal row of equal filled circles. Their count, colour, radius and gap come from
 * layout attributes read once at construction. Measuring sizes the view to the row plus padding
 * unless the parent fixes a size, and drawing centres the row in the measured width and height.
 * The getters expose the same values and the shared Paint, so subclasses can reuse the layout and
 * do their own drawing.
 */
package com.drarerix.voice.view.dot;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.drarerix.voice.R;

/**
 * 点状的视图(圆点)
 */

public class DotView extends View {
    
    private int radius;
    private int count;
    private int color;
    private int spacing;
    private Paint paint;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Reads the four styleable values by index, each defaulting to 0, so with null attrs the view
     * has no dots and a colour of 0; the paint is built in every case, so getPaint returns it even
     * without attributes.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DotView);
            count = ta.getInt(1, 0);
            color = ta.getColor(0, 0);
            radius = ta.getDimensionPixelSize(2, 0);
            spacing = ta.getDimensionPixelSize(3, 0);
            ta.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    public int getRadius() {
        return radius;
    }

    public int getCount() {
        return count;
    }

    public int getColor() {
        return color;
    }

    public int getSpacing() {
        return spacing;
    }

    public Paint getPaint() {
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = getPaddingLeft() + getContentWidth() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Wrapped height is one dot diameter plus the vertical padding.
            height = getPaddingTop() + radius * 2 + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getMeasuredHeight() / 2f;
        // Centres the row over the full measured width, then adds the radius because drawCircle
        // takes a centre; e.g. width 100, content 58 and radius 5 put the first centre at 21 + 5 =
        // 26, and each next centre moves by 2r + spacing.
        float offsetX = (getMeasuredWidth() - getContentWidth()) / 2f + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(offsetX, center, radius, paint);
            offsetX += radius + spacing + radius;
        }
    }

    /**
     * Row width is count diameters plus count - 1 gaps, e.g. 4 dots of radius 5 with spacing 6
     * give 40 + 18 = 58; a count of zero or less gives 0.
     */
    protected int getContentWidth() {
        int width = 0;
        if (count > 0) {
            width = radius * 2 * count;
            width = width + spacing * (count - 1);
        }
        return width;
    }
}
