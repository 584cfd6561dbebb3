/*
 * Checks that AutoSplitTextView puts line breaks into a sentence that is too wide, so each line
 * fits its 200 px width at a 40 px text size. Native graphics mode gives Paint.measureText real
 * widths, so the width check on each line means something.
 */
package com.drarerix.voice.view.text;

import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoSplitTextViewTest {

    @Test
    public void aLineWiderThanTheViewIsBrokenWhereItNoLongerFits() {
        AutoSplitTextView view = new AutoSplitTextView(RuntimeEnvironment.getApplication(), null);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        view.setLayoutParams(new ViewGroup.LayoutParams(200, 400));
        view.setText("a box of gifts opened in the room");
        int width = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        view.measure(width, height);
        // The first measure and layout give the view its final width.
        view.layout(0, 0, 200, 400);

        view.requestLayout();
        // The second measure pass runs with the width already laid out. The text checked below
        // comes after this pass.
        view.measure(width, height);

        String text = view.getText().toString();
        assertTrue(text, text.contains("\n"));
        for (String line : text.split("\n")) {
            // Each line is measured with the view's own paint and must be no wider than the view.
            assertTrue(line, view.getPaint().measureText(line) <= 200);
        }
    }
}
