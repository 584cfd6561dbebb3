/*
 * Tests RoundHelper through a RoundTextView's helper and on a plain View. The setters only store
 * values; the GradientDrawable background appears when apply, or one of its other names, is
 * called. The tests check gradient colours and orientation, per-corner radii, how a solid colour
 * and a later start colour replace each other, and that a plain view's existing colour becomes the
 * fill when only a corner is set.
 */
package com.drarerix.voice.view.roundview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundHelperTest {

    /**
     * JUnit creates a new instance for each test, so each test gets a new view and its own helper.
     */
    private final RoundTextView view = new RoundTextView(RuntimeEnvironment.getApplication());
    private final RoundHelper helper = view.getHelper();

    private GradientDrawable background() {
        // The cast assumes the helper set a GradientDrawable. Any other background type would
        // throw ClassCastException here.
        return (GradientDrawable) view.getBackground();
    }

    @Test
    public void settersWaitForApplyWhichDrawsTheGradientWithCornersAndStroke() {
        helper.setStartColor(Color.RED);
        helper.setCenterColor(Color.GREEN);
        helper.setEndColor(Color.BLUE);
        helper.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        helper.setTopLeftRadius(8);
        helper.setBottomRightRadius(4f);
        // Nothing is drawn until apply.
        assertNull(view.getBackground());

        helper.apply();
        assertArrayEquals(new int[]{Color.RED, Color.GREEN, Color.BLUE}, background().getColors());
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, background().getOrientation());
        // GradientDrawable stores x,y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left. So 8 fills the first pair and 4 fills the third. The corners that were not
        // set stay 0, and the int and float setters both work.
        assertArrayEquals(new float[]{8, 8, 0, 0, 4, 4, 0, 0}, background().getCornerRadii(), 0f);
    }

    @Test
    public void solidColourReplacesTheGradientAndAStartColourBringsItBack() {
        helper.setStartColor(Color.RED);
        helper.setEndColor(Color.BLUE);
        helper.setSolidColor(Color.YELLOW);
        helper.apply();
        // With a solid colour set, the drawable has no gradient colours, even though start and end
        // colours were set before it.
        assertNull(background().getColors());
        assertEquals(Color.YELLOW, background().getColor().getDefaultColor());

        helper.setStartColor(Color.WHITE);
        helper.apply();
        // The new start colour brings the gradient back with the earlier end colour. No centre
        // colour was set, so there are only two entries.
        assertArrayEquals(new int[]{Color.WHITE, Color.BLUE}, background().getColors());
    }

    @Test
    public void theOtherNamesDoTheSameAndTheDelegateIsTheHelper() {
        // getDelegate returns the same helper object.
        assertSame(helper, view.getDelegate());
        helper.setGradientStartColor(Color.RED);
        helper.setGradientEndColor(Color.BLUE);
        helper.setGradientOrientation(GradientDrawable.Orientation.BL_TR);
        helper.applyBackground();
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, background().getColors());
        assertEquals(GradientDrawable.Orientation.BL_TR, background().getOrientation());

        helper.setBackgroundColor(Color.CYAN);
        helper.updateBackground();
        assertEquals(Color.CYAN, background().getColor().getDefaultColor());
    }

    @Test
    public void theLayoutsBackgroundColourIsTheFillWhenOnlyCornersAreSet() {
        View bubble = new View(RuntimeEnvironment.getApplication());
        bubble.setBackgroundColor(Color.GREEN);
        // The helper is built directly on a view whose background is already a plain colour.
        RoundHelper corners = new RoundHelper(bubble);
        corners.setTopLeftRadius(8);
        corners.update();
        // The green set before the helper existed ends up as the fill of the drawable that update
        // creates.
        assertEquals(Color.GREEN, ((GradientDrawable) bubble.getBackground()).getColor().getDefaultColor());
    }
}
