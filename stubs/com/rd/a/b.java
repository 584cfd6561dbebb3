// Stand-in for PageIndicatorView (com.rd): DensityUtils under its shortened name.
package com.rd.a;

import com.rd.utils.DensityUtils;

public class b {

    /** dpToPx */
    public static int a(int dp) {
        return DensityUtils.dpToPx(dp);
    }
}
