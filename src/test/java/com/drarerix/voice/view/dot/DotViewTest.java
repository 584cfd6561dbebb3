/*
 * Checks that DotView takes its dot count, colour, radius and spacing from layout attributes and
 * sizes itself from them. The result is a row of dots one diameter high.
 */
package com.drarerix.voice.view.dot;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drarerix.voice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DotViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theDotsTakeCountColourRadiusAndSpacingFromTheLayout() {
        // DotView reads its styleable by index, so each value must land in its own field.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dotColor, "#FFFF0000")
                .addAttribute(R.attr.dotCount, "3")
                .addAttribute(R.attr.dotRadius, "5px")
                .addAttribute(R.attr.dotSpacing, "10px")
                .build();
        // Sizes in px are not scaled by density, so the measured sizes equal the raw values.
        DotView dots = new DotView(context, attrs);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Unspecified specs let the view report its own natural size.
        dots.measure(unspecified, unspecified);

        // Three dots of diameter 10 with two gaps of 10.
        assertEquals(50, dots.getMeasuredWidth());
        // The height is one dot diameter, 2 * 5 = 10.
        assertEquals(10, dots.getMeasuredHeight());
        // The paint carries the parsed dotColor as one ARGB int.
        assertEquals(0xFFFF0000, dots.getPaint().getColor());
    }
}
