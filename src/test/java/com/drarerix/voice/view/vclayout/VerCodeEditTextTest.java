/*
 * Checks that VerCodeEditText reports a code to its listener when the fourth digit is typed. After
 * clearCode, it reports again when four digits are set in one call. The listener adds each
 * reported code to a list that is compared at the end.
 */
package com.drarerix.voice.view.vclayout;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerCodeEditTextTest {

    @Test
    public void callsBackWhenTheFourthDigitIsTypedAndAgainAfterClearCode() {
        VerCodeEditText edit = new VerCodeEditText(RuntimeEnvironment.getApplication());
        List<String> codes = new ArrayList<>();
        edit.setOnInputCompleteListener((text, code) -> codes.add(code));
        edit.append("1");
        edit.append("2");
        edit.append("3");
        // Three digits are not a full code, so nothing is reported yet.
        assertEquals(0, codes.size());
        edit.append("4");
        // The field holds at most four digits, so a fifth is dropped and nothing is reported.
        edit.append("5");
        // Empties the field so that a new four-digit entry can be reported.
        edit.clearCode();
        edit.setText("9876");
        // A second report comes from setText, so pasting the whole code counts like typing it.
        assertEquals(Arrays.asList("1234", "9876"), codes);
    }
}
