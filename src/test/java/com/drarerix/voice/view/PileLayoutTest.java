/*
 * Checks how PileLayout sizes and places overlapping avatars: the first at full width, each later
 * one shifted back by an overlap. It covers the overlap from setSpacing, the default overlap, the
 * maxCount cap, replacing the URLs and clearing them. Expected values are built in dp and rounded
 * to px the same way as px.
 */
package com.drarerix.voice.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PileLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final float density = context.getResources().getDisplayMetrics().density;
    private final List<String> urls = Arrays.asList("file:///a.png", "file:///b.png", "file:///c.png",
            "file:///d.png", "file:///e.png", "file:///f.png");

    /**
     * Rounds dp times density, so each expected size is computed from the same whole-pixel values
     * as in the assertions.
     */
    private int px(int dp) {
        return Math.round(dp * density);
    }

    /**
     * Measures with no size limit so the pile reports its natural size, then lays it out at that
     * size so child positions can be read.
     */
    private PileLayout measured(PileLayout pile) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        pile.measure(unspecified, unspecified);
        pile.layout(0, 0, pile.getMeasuredWidth(), pile.getMeasuredHeight());
        return pile;
    }

    @Test
    public void eachAvatarAfterTheFirstOverlapsTheOneBeforeBySpacing() {
        PileLayout pile = new PileLayout(context);
        pile.setItemSize(30);
        pile.setSpacing(5);
        pile.setUrls(urls.subList(0, 3));
        measured(pile);
        // Three 30 dp avatars with a 5 dp overlap: the first is full width and each later one adds
        // 30 - 5 = 25 dp, so 30 + 2 * 25 = 80 dp.
        assertEquals(px(30) + 2 * (px(30) - px(5)), pile.getMeasuredWidth());
        assertEquals(px(30), pile.getMeasuredHeight());
        // The second avatar starts 5 dp before the first one ends and keeps the full item width.
        assertEquals(px(30) - px(5), pile.getChildAt(1).getLeft());
        assertEquals(px(30), pile.getChildAt(1).getWidth());
    }

    @Test
    public void showsAtMostMaxCountAndNothingOnceCleared() {
        PileLayout pile = new PileLayout(context);
        pile.setItemSize(30);
        pile.setSpacing(10);
        pile.setMaxCount(5);
        pile.setIcons(urls);
        // Six URLs capped at five give five children, 30 + 4 * (30 - 10) = 110 dp wide.
        assertEquals(5, measured(pile).getChildCount());
        assertEquals(px(30) + 4 * (px(30) - px(10)), pile.getMeasuredWidth());

        // setImageUrls replaces the earlier list instead of adding to it, so two children remain
        // out of the earlier five.
        pile.setImageUrls(urls.subList(0, 2));
        assertEquals(2, pile.getChildCount());
        pile.clearIcons();
        assertEquals(0, measured(pile).getMeasuredWidth());
    }

    @Test
    public void withoutASpacingTheAvatarsOverlapByAQuarter() {
        PileLayout pile = new PileLayout(context);
        pile.setItemSize(12);
        pile.setIcons(urls.subList(0, 3));
        measured(pile);
        // With no spacing set, the overlap is a quarter of the item size, divided as integers in
        // px: 12 + 2 * (12 - 3) = 30 dp.
        assertEquals(px(12) + 2 * (px(12) - px(12) / 4), pile.getMeasuredWidth());
    }
}
