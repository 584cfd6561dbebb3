/*
 * Sets one side margin of a view and changes nothing when its layout params carry no margins.
 */
package aldevel.appbase.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static void setLeftMargin(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = margin;
            // Setting the params back makes the view request layout, so the new margin takes
            // effect.
            view.setLayoutParams(params);
        }
    }

    /**
     * This works like setLayoutParams for the left side, but writes the right margin.
     */
    public static void setRightMargin(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).rightMargin = margin;
            view.setLayoutParams(params);
        }
    }
}
