/*
 * Checks that tapping an emotion in an EmotionView tied to an EditText puts that emotion's text at
 * the cursor, or over the current selection.
 */
package com.drarerix.voice.data.chatroom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmotionViewTest {

    @Test
    public void aTappedEmotionGoesIntoTheInputAtTheCursorOrOverTheSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        input.setText("abcd");
        input.setSelection(1);
        List<Emotion> emotions = Emotions.getEmotions();
        // The static size calculation runs before the view is built, here for an 800 by 300 area.
        EmotionView.calSizeForContainEmotion(activity, 800, 300);
        EmotionView emotionView = new EmotionView(activity, input);
        emotionView.buildEmotions(emotions);

        // With "abcd" and the cursor at 1, tapping position 2 inserts the emotion after "a", which
        // gives "a", then the emotion's text, then "bcd".
        emotionView.performItemClick(null, 2, 2);
        assertEquals("a" + emotions.get(2).text + "bcd", input.getText().toString());

        // A selection, even one made from its end backwards, is replaced by the emotion.
        int end = input.length();
        // The anchor sits at the end and the focus two characters back. The last two characters,
        // "cd", are selected and replaced, leaving "a", emotion 2, "b", emotion 0.
        input.setSelection(end, end - 2);
        emotionView.performItemClick(null, 0, 0);
        assertEquals("a" + emotions.get(2).text + "b" + emotions.get(0).text, input.getText().toString());
    }
}
