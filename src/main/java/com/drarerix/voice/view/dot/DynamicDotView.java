/*
 * Draws the same centred row as DotView but marks one dot: the dot at activeIndex keeps the full
 * radius and uses activePaint, and every other dot uses the shared paint.
 */
package com.drarerix.voice.view.dot;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DynamicDotView extends DotView {

    private int activeIndex;
    private Paint activePaint;

    protected DynamicDotView() {
        super(null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int count = getCount();
        int radius = getRadius();
        int spacing = getSpacing();
        Paint paint = getPaint();

        float center = getMeasuredHeight() / 2f;
        float offsetX = (getMeasuredWidth() - getContentWidth()) / 2f + radius;
        for (int i = 0; i < count; i++) {

            // Other dots shrink to 80% of the radius, truncated to whole pixels, e.g. radius 7
            // gives 5.
            float r = i == activeIndex ? radius : (int) (radius * 0.8F);
            Paint p = i == activeIndex ? activePaint : paint;
            canvas.drawCircle(offsetX, center, r, p);
            offsetX += radius + spacing + radius;
        }
    }
}
