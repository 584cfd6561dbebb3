// Stand-in for Luban (top.zibin.luban): the Luban class under its shortened name.
package top.zibin.luban;

import android.content.Context;

public class d {

    /** with */
    public static Luban.Builder a(Context context) {
        return Luban.with(context);
    }
}
