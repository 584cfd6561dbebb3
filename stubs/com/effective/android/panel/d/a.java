// Stand-in for PanelSwitchHelper: DisplayUtil under its shortened name.
package com.effective.android.panel.d;

import android.content.Context;

public class a {

    /** dip2px */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
