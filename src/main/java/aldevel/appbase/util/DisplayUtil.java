/*
 * Converts pixels to dp by dividing by screen density: 300 px at density 3.0 gives 100 dp.
 */
package aldevel.appbase.util;

import android.content.Context;

public class DisplayUtil {

    public static float px2dp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }
}
