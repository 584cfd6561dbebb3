// Stands in for XPopup under its shortened name `a_2`, whose Builder is `a_2.a`.
package com.lxj.xpopup;

import android.content.Context;

public class a_2 {
    public static class a extends XPopup.Builder {
        public a(Context context) {
            super(context);
        }
    }
}
