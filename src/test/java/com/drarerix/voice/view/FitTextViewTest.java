/*
 * Checks that FitTextView lowers its text size until a long string fits its laid-out width. It
 * also checks that a later short string brings back the size given through setTextSize.
 */
package com.drarerix.voice.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FitTextViewTest {

    @Test
    public void longTextShrinksToFitAndShortTextGetsTheGivenSizeBack() {
        Context context = RuntimeEnvironment.getApplication();
        FitTextView view = new FitTextView(context);
        // 40 px is the reference size: text that fits must end up at exactly this size.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        view.setLayoutParams(new ViewGroup.LayoutParams(300, 60));
        // The 300 by 60 box is measured and laid out before any text is set, so the fitting has a
        // fixed width to work against.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 60);

        view.setText("a box of gifts opened in the room just now");
        float shrunk = view.getTextSize();
        assertTrue(shrunk < 40);
        // The width is measured with the view's own paint at the shrunk size, and the whole string
        // must be no wider than 300 px.
        assertTrue(view.getPaint().measureText(view.getText().toString()) <= 300);

        view.setText("box");
        // The zero delta asks for the exact starting size, not a size near the shrunk one.
        assertEquals(40f, view.getTextSize(), 0f);
    }
}
