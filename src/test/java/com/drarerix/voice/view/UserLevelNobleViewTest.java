/*
 * Checks which of the two badges UserLevelNobleView shows for each level and icon input, through
 * its several setter forms. It also checks that the two-argument setLevel leaves the noble badge
 * from an earlier call as it was.
 */
package com.drarerix.voice.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserLevelNobleViewTest {

    private final UserLevelNobleView view = new UserLevelNobleView(RuntimeEnvironment.getApplication());

    /**
     * In these tests, child 0 is taken as the level badge and child 1 as the noble badge.
     */
    private int level() {
        return view.getChildAt(0).getVisibility();
    }

    private int noble() {
        return view.getChildAt(1).getVisibility();
    }

    @Test
    public void showsTheBadgesThatTheUserHas() {
        // A positive level with both icons shows both badges.
        view.setLevelInfo(12, "file:///level.png", "file:///noble.png");
        assertEquals(View.VISIBLE, level());
        assertEquals(View.VISIBLE, noble());

        // Level 0 with an empty icon is how the moment lists ask for the noble badge alone.
        view.setLevelNoble(0, "", "file:///noble.png");
        assertEquals(View.GONE, level());
        assertEquals(View.VISIBLE, noble());

        // All-null arguments hide both badges.
        view.setUserLevel(null, null, null);
        assertEquals(View.GONE, level());
        assertEquals(View.GONE, noble());
    }

    @Test
    public void theTwoArgumentFormSetsTheLevelAndKeepsTheNobleBadge() {
        view.setLevelInfo(3, "file:///level.png", "file:///noble.png");
        // Level 0 hides the level badge even when an icon is given, while the noble badge from
        // setLevelInfo stays visible.
        view.setLevel(0, "file:///level.png");
        assertEquals(View.GONE, level());
        assertEquals(View.VISIBLE, noble());
        // A positive level shows the level badge again.
        view.setLevel(4, "file:///level.png");
        assertEquals(View.VISIBLE, level());
    }
}
