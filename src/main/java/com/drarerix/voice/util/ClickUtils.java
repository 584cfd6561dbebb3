/*
 * Debounces taps with two separate static timestamps, one for view clicks and one for general
 * taps. A call returns false and records its time when more than the threshold (500 ms by default)
 * has passed since the last accepted call; otherwise it returns true.
 */
package com.drarerix.voice.util;

import android.view.View;

public class ClickUtils {

    public static boolean isViewFastClick(View view) {
        return isViewFastClickWithin(view, 500L);
    }

    public static boolean isFastClick(){
        return isFastClickWithin(500L);
    }

    public static boolean isNotFastClick(View view){
        return !isViewFastClick(view);
    }

    private static long lastTapTime;
    private static long lastClickTime;

    public static boolean isViewFastClickWithin(View view, long threshold) {
        long time = System.currentTimeMillis();



        // A rejected call does not move the timestamp: with one accepted at 1000, a call at 1400
        // returns true, and a call at 1600 is measured from 1000 and accepted.
        if ( time - lastClickTime > threshold) {


            lastClickTime = time;
            return false;
        }
        return true;
    }

    public static boolean isFastClickWithin(long threshold) {
        long time = System.currentTimeMillis();
        if ( time - lastTapTime > threshold) {


            lastTapTime = time;
            return false;
        }
        return true;
    }


}
