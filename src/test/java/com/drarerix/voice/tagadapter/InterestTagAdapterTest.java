/*
 * Checks the interest-tag adapter's selection rules under Robolectric by binding labels through
 * its a method and clicking their tag_root views. setMaxSelectable caps how many tags can be
 * chosen, and a label with status 1 starts selected. A listener receives the whole current
 * selection after each click, including a click that is refused.
 */
package com.drarerix.voice.tagadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.UserLabelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterestTagAdapterTest {

    private final InterestTagAdapter adapter = new InterestTagAdapter(RuntimeEnvironment.getApplication());
    /**
     * Each listener call appends the joined names of the selection it was given, so there is one
     * entry per click.
     */
    private final List<String> reported = new ArrayList<>();

    private static UserLabelData label(String name, int status) {
        UserLabelData label = new UserLabelData();
        label.userLabelName = name;
        label.userLabelStatus = status;
        return label;
    }

    /**
     * Binds a label at a position with no recycled view and returns the clickable root of the tag.
     */
    private View tag(int position, UserLabelData label) {
        return adapter.a(null, position, label).findViewById(R.id.tag_root);
    }

    /**
     * Joins the names with no separator, so an empty selection gives an empty string.
     */
    private String names(List<UserLabelData> labels) {
        StringBuilder names = new StringBuilder();
        for (UserLabelData label : labels) {
            names.append(label.userLabelName);
        }
        return names.toString();
    }

    @Test
    public void selectsUpToTheMaximumAndAlwaysLetsATagGo() {
        adapter.setMaxSelectable(1);
        adapter.setSelectionListener(labels -> reported.add(names(labels)));
        View music = tag(0, label("music", 0));
        View games = tag(1, label("games", 0));

        // With a limit of 1: music is chosen ("music"), then games is refused but the listener
        // still reports the unchanged selection ("music"). Next music is released (""), and then
        // games fits ("games").
        music.performClick();
        games.performClick();
        assertTrue(music.isSelected());
        assertEquals(false, games.isSelected());
        music.performClick();
        games.performClick();
        assertEquals(List.of("music", "music", "", "games"), reported);
        assertEquals("games", names(adapter.getSelectedLabels()));
    }

    @Test
    public void aTagTheUserAlreadyHadIsSelectedAndLettingItGoFreesASlot() {
        // The popup passes the room left after the user's own tags, here none.
        adapter.setMaxSelectable(0);
        // Status 1 marks a tag the user already had. It is selected as soon as it is bound, even
        // with a limit of zero.
        View mine = tag(0, label("travel", 1));
        View other = tag(1, label("books", 0));
        assertTrue(mine.isSelected());
        assertEquals("travel", names(adapter.getSelectedLabels()));

        // With nothing left under the limit, the click is refused.
        other.performClick();
        assertEquals(false, other.isSelected());
        // Releasing the pre-selected tag makes room, so the next click selects books.
        mine.performClick();
        other.performClick();
        assertTrue(other.isSelected());
        assertEquals("books", names(adapter.getSelectedLabels()));
    }
}
