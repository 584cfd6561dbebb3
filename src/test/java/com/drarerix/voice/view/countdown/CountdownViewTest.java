/*
 * Checks that CountdownView shows the remaining time as mm:ss, or as hh:mm:ss from one hour up,
 * rounding part seconds up. It ticks once a second on the main looper down to zero. stop freezes
 * both the text and getRemainTime.
 */
package com.drarerix.voice.view.countdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountdownViewTest {

    private final CountdownView view = new CountdownView(RuntimeEnvironment.getApplication());

    private void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countsDownOnceASecondToZero() {
        // 90 000 ms shows as 01:30 at once, before any tick.
        view.start(90_000);
        assertEquals("01:30", view.getText().toString());
        advance(1000);
        assertEquals("01:29", view.getText().toString());
        // The remaining 89 s reach zero, and the remaining time reads exactly 0.
        advance(89_000);
        assertEquals("00:00", view.getText().toString());
        assertEquals(0, view.getRemainTime());
    }

    @Test
    public void showsHoursFromOneHourUpAndRoundsPartSecondsUp() {
        // 3 661 000 ms is 1 h 1 min 1 s, which needs the hour field.
        view.start(3_661_000);
        assertEquals("01:01:01", view.getText().toString());
        // A new start replaces the running countdown. 59 200 ms rounds up to 60 s, shown as 01:00,
        // and 200 ms later exactly 59 s remain, shown as 00:59.
        view.start(59_200);
        assertEquals("01:00", view.getText().toString());
        advance(200);
        assertEquals("00:59", view.getText().toString());
    }

    @Test
    public void stopKeepsTheRemainingTimeAndStopsTicking() {
        view.start(10_000);
        advance(3000);
        // After 3 s of 10 s, 7000 ms remain. The 5 s idled after stop change neither the remaining
        // time nor the text.
        view.stop();
        advance(5000);
        assertEquals(7000, view.getRemainTime());
        assertEquals("00:07", view.getText().toString());
    }
}
