// Stand-in for EasyFloat: a float's callbacks, under the shortened member names that the app overrides.
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {

    /** createdResult: whether the float was made, why not, and its view. */
    void a(boolean isCreated, String msg, View view);

    /** show */
    void a(View view);

    /** hide */
    void b(View view);

    /** dismiss */
    void a();

    /** touchEvent: every touch on the float */
    void a(View view, MotionEvent event);

    /** drag: a move while the float is dragged */
    void b(View view, MotionEvent event);

    /** dragEnd */
    void c(View view);
}
