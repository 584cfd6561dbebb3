/*
 * Builds a solid GradientDrawable from the given shape, corners, stroke and fill.
 */
package aldevel.appbase.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class UiUtils {

    /**
     * 纯色形状：radii 不为空时按各角半径，否则四角都用 radius；shape 取 GradientDrawable 的形状常量。
     */
    public static Drawable createShape(int radius, float strokeWidth, float[] radii, int shape, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        if (radii != null) {
            drawable.setCornerRadii(radii);
        } else {
            // radius is used only when radii is null.
            drawable.setCornerRadius(radius);
        }
        // The stroke width is rounded to whole pixels, so 1.5 gives 2 and 0.4 gives 0.
        drawable.setStroke(Math.round(strokeWidth), strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }
}
