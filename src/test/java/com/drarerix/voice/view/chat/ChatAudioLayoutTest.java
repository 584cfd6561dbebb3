/*
 * Drives ChatAudioLayout's recording through the main looper's clock. One test covers the seconds
 * counter, the automatic stop at 60 seconds and a restart after reset. The other covers stopping
 * with a second tap, after which an .mp3 path is available.
 */
package com.drarerix.voice.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarerix.voice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChatAudioLayoutTest {

    /**
     * Advances the main looper's clock by whole seconds and runs every task that falls due along
     * the way.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aRecordingCountsSecondsAndStopsByItselfAtTheLimit() {
        ChatAudioLayout layout = new ChatAudioLayout(RuntimeEnvironment.getApplication(), null);
        TextView time = layout.findViewById(R.id.time_text);
        View record = layout.findViewById(R.id.recording_image);

        record.performClick();
        // Runs the tasks the click posted, so the first tick happens before any time is idled.
        shadowOf(Looper.getMainLooper()).idle();
        idle(9);
        // Nine idled seconds read 00:10, one ahead of the idled time, because of the tick run just
        // after the click.
        assertEquals("00:10", time.getText().toString());
        // The playback row stays hidden while recording.
        assertEquals(View.GONE, layout.findViewById(R.id.play_layout).getVisibility());

        // Sixty more seconds pass the limit: the count stops at 60, the record button is
        // deselected and the playback row appears.
        idle(60);
        assertEquals(60, layout.getRecordSeconds());
        assertEquals(false, record.isSelected());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.play_layout).getVisibility());

        // Recording again starts from zero.
        layout.reset();
        assertEquals("00:00", time.getText().toString());
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        idle(2);
        // Two idled seconds read 00:03, the same one-second lead as before, so no time from the
        // first recording carries over.
        assertEquals("00:03", time.getText().toString());
    }

    @Test
    public void aSecondTapStopsTheRecordingAndHandsOverItsFile() {
        ChatAudioLayout layout = new ChatAudioLayout(RuntimeEnvironment.getApplication(), null);
        View record = layout.findViewById(R.id.recording_image);

        record.performClick();
        idle(3);
        // The path itself is the assertion message, so a failure shows what was returned.
        record.performClick();

        // The stop hands the recorder's file over at once; before it, there is no path to send.
        assertTrue(layout.getAudioPath(), layout.getAudioPath().endsWith(".mp3"));
    }
}
