package com.drarerix.voice.view.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Text that counts down to zero once a second, as mm:ss, or HH:mm:ss from one hour up.
 */
public class CountdownView extends TextView {
    private long endTime;
    private long remainTime;
    // Ticks on the main thread whether or not the view is in a window at the moment, as the
    // floating room window comes and goes.
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainTime = Math.max(0, endTime - SystemClock.elapsedRealtime());
            setText(format(remainTime));
            if (remainTime > 0) {
                // The next tick lands on the next whole second of the remaining time.
                long delay = remainTime % 1000;
                handler.postDelayed(this, delay == 0 ? 1000 : delay);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down from millis, replacing a countdown that is running. */
    public void start(long millis) {
        handler.removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        tick.run();
    }

    /** Stops the countdown where it is; the remaining time is kept. */
    public void stop() {
        handler.removeCallbacks(tick);
        if (remainTime > 0) {
            remainTime = Math.max(0, endTime - SystemClock.elapsedRealtime());
        }
    }

    /** Milliseconds left, 0 once the countdown has ended. */
    public long getRemainTime() {
        return remainTime;
    }

    /** Whole seconds are rounded up, so 59.2 s reads 01:00 until the second passes. */
    static String format(long millis) {
        long seconds = (millis + 999) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
