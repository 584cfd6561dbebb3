/*
 * Drives VoiceRotateView.startFlip on Robolectric's paused main looper and moves the clock forward
 * one second so the flip animation plays to the end. The first test gives the card a visible front
 * and a hidden back. It sets the listener only after startFlip, then checks the events heard, the
 * swapped visibilities and the final rotation. It then checks that a second flip does nothing once
 * the back shows. The second test flips a card with no children.
 */
package com.drarerix.voice.view.rotate3d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceRotateViewTest {

    @Test
    public void aListenerSetRightAfterStartFlipHearsTheWholeFlipThatEndsOnTheBack() {
        Context context = RuntimeEnvironment.getApplication();
        VoiceRotateView card = new VoiceRotateView(context);
        View front = new View(context);
        View back = new View(context);
        back.setVisibility(View.INVISIBLE);
        card.addView(front);
        card.addView(back);
        // Records the listener's callbacks in the order they arrive.
        List<String> events = new ArrayList<>();

        card.startFlip();
        // The listener is set after startFlip. It still hears "start", so the start callback does
        // not fire inside startFlip itself.
        card.setListener(new VoiceRotateView.RotateListener() {
            @Override
            public void onRotateStart() {
                events.add("start");
            }

            @Override
            public void onRotateEnd() {
                events.add("end");
            }
        });
        // Runs the posted tasks and animation frames for one simulated second. The flip has to
        // finish within that time for the assertions to hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("start", "end"), events);
        assertEquals(View.INVISIBLE, front.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        // A delta of 0 means the rotation must come back to exactly 0.
        assertEquals(0f, card.getRotationY(), 0f);

        // A card that already shows its back does not turn again.
        card.startFlip();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Still only the first flip's start and end.
        assertEquals(2, events.size());
    }

    @Test
    public void aCardWithoutFacesStillTurnsAndReports() {
        VoiceRotateView card = new VoiceRotateView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        card.setListener(new VoiceRotateView.RotateListener() {
            @Override
            public void onRotateStart() {
                events.add("start");
            }

            @Override
            public void onRotateEnd() {
                events.add("end");
            }
        });
        // Here the listener is set before the flip, and there are no children to swap.
        card.startFlip();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("start", "end"), events);
    }
}
