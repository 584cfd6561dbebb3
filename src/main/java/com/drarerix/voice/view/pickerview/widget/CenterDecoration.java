package com.drarerix.voice.view.pickerview.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The two lines above and below a picker's selected row. The width (dp) and colour are shared by
 * every picker.
 */
public class CenterDecoration {
    public static float lineWidth = 1f;
    public static int lineColor = Color.LTGRAY;

    private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    static void draw(Canvas canvas, float density, float left, float right, float top, float bottom) {
        PAINT.setColor(lineColor);
        PAINT.setStrokeWidth(lineWidth * density);
        canvas.drawLine(left, top, right, top, PAINT);
        canvas.drawLine(left, bottom, right, bottom, PAINT);
    }
}
