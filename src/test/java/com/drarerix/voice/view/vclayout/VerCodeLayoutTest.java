/*
 * Tests VerCodeLayout as a row of EditText boxes reached by child index. Text put in the boxes is
 * collected by getInput, and the listener gets the joined code once all four boxes are filled. A
 * delete key on an empty box clears the box before it. The layout and the list of codes are
 * fields, so each test starts with new ones.
 */
package com.drarerix.voice.view.vclayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerCodeLayoutTest {

    private final VerCodeLayout layout = new VerCodeLayout(RuntimeEnvironment.getApplication());
    private final List<String> codes = new ArrayList<>();

    private EditText box(int index) {
        // The cast assumes each child of the layout is an EditText.
        return (EditText) layout.getChildAt(index);
    }

    @Test
    public void collectsDigitsAndCallsBackOnceAllBoxesAreFilled() {
        layout.setOnInputListener((text, code) -> codes.add(code));
        box(0).setText("1");
        box(1).setText("2");
        box(2).setText("3");
        assertTrue(codes.isEmpty());
        // getInput lists only the filled boxes, so it has three entries here.
        assertEquals(Arrays.asList("1", "2", "3"), layout.getInput());
        box(3).setText("4");
        // One report, with the four digits joined in box order.
        assertEquals(Arrays.asList("1234"), codes);
        assertEquals(Arrays.asList("1", "2", "3", "4"), layout.getInput());
    }

    @Test
    public void deleteOnAnEmptyBoxClearsTheBoxBefore() {
        box(0).setText("1");
        box(1).setText("2");
        // Box 2 is empty, so this delete key-down removes the "2" in box 1 and leaves only box 0's
        // digit.
        box(2).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals(Arrays.asList("1"), layout.getInput());
    }
}
