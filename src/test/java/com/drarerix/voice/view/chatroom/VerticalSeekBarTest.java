/*
 * Checks that VerticalSeekBar maps touch height to progress: max at the top, 0 at the bottom,
 * clamped outside the track. Drags must be reported as coming from the user, with start and stop
 * tracking around them.
 */
package com.drarerix.voice.view.chatroom;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalSeekBarTest {

    /**
     * Builds a touch at x = 5, inside the 40 px width, at the given y, with the down time and
     * event time both set to now.
     */
    private static MotionEvent touch(int action, float y) {
        long time = SystemClock.uptimeMillis();
        return MotionEvent.obtain(time, time, action, 5, y, 0);
    }

    @Test
    public void theTopIsMaxTheBottomIsZeroAndDragsReportFromUser() {
        VerticalSeekBar bar = new VerticalSeekBar(RuntimeEnvironment.getApplication());
        // With zero padding the track spans the full 200 px height, so y maps straight onto 0 to
        // 100.
        bar.setPadding(0, 0, 0, 0);
        bar.setMax(100);
        List<String> changes = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                changes.add(progress + (fromUser ? " user" : " code"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                changes.add("start");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                changes.add("stop");
            }
        });
        // This is set after the listener is attached, so it is logged as "30 code".
        bar.setProgress(30);
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        assertEquals(200, bar.getHeight());

        // y = 50 of 200 is a quarter down from the top: 100 - 100 * 50 / 200 = 75.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50));
        // y = -20 is above the top and clamps to the max, 100.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -20));
        // y = 200 is the bottom, giving 0; lifting the finger then ends tracking.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 200));
        // start comes before the first user change and stop after the last.
        assertEquals(List.of("30 code", "start", "75 user", "100 user", "0 user", "stop"), changes);
        assertEquals(0, bar.getProgress());
    }
}
