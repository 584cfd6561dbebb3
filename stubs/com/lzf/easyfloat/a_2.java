// Stand-in for EasyFloat: the EasyFloat class under its shortened name (same statics).
package com.lzf.easyfloat;

import android.content.Context;
import android.view.View;

public class a_2 {

    public static EasyFloat.Builder a(Context context) {
        return EasyFloat.a(context);
    }

    public static void a(String tag) {
        EasyFloat.a(tag);
    }

    public static boolean b(String tag) {
        return EasyFloat.b(tag);
    }

    public static View c(String tag) {
        return EasyFloat.c(tag);
    }

    public static void d(String tag) {
        EasyFloat.d(tag);
    }
}
