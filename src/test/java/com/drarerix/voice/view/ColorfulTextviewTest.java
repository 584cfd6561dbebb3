/*
 * Checks that ColorfulTextview puts exactly one GradientSpan over text set while colourful mode is
 * on, without changing the characters, and puts none once the rainbow is disabled.
 */
package com.drarerix.voice.view;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;

import com.drarerix.voice.util.textstyle.GradientSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorfulTextviewTest {

    /**
     * Counts GradientSpan objects over the whole text. Text that is not Spanned, such as a plain
     * String, counts as zero.
     */
    private static int rainbowSpans(CharSequence text) {
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), GradientSpan.class).length : 0;
    }

    @Test
    public void theRainbowCoversTheTextSetWhileItIsOnAndLeavesWithIt() {
        ColorfulTextview view = new ColorfulTextview(RuntimeEnvironment.getApplication());
        view.setColorful(true);
        view.setText("nick");
        assertEquals(1, rainbowSpans(view.getText()));
        assertEquals("nick", view.getText().toString());

        // The same text is set again after disabling, so the check sees what setText produces with
        // the rainbow off.
        view.setRainbowEnabled(false);
        view.setText("nick");
        assertEquals(0, rainbowSpans(view.getText()));
    }
}
