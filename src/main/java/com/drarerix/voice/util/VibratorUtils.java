/*
 * Vibrates the device for a given time or in a fixed pattern. It fetches the Vibrator once from
 * the latest activity and reuses it afterwards.
 */
package com.drarerix.voice.util;

import android.content.Context;
import android.os.Vibrator;

import com.drarerix.voice.GlobalApplication;

public class VibratorUtils {
    private static Vibrator vibrator;
    public static void vibrate(int msec){
        if(vibrator==null){
            vibrator= (Vibrator) GlobalApplication.getLatestActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }
        LogUtil.d("emu","vibration "+msec);
        vibrator.vibrate(msec);
    }

    public static void vibratePattern(){
        if(vibrator==null){
            vibrator= (Vibrator) GlobalApplication.getLatestActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }
        LogUtil.d("emu","vibration ");
        // Values alternate between off and on in milliseconds: a 100 ms wait, a 400 ms buzz, a 100
        // ms wait and a 600 ms buzz. The -1 plays the pattern once.
        long pattern[] = {100,400,100,600};
        vibrator.vibrate(pattern,-1);
    }

}
