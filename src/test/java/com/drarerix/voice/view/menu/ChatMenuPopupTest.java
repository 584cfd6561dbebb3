/*
 * Checks the long-press menus for chat messages. ChatMenuPopup shows its action row next to an
 * anchor view. A tapped action goes to the item listener, and then the menu closes and reports
 * itself to the popup listener. MediaMenuPopup's row has no copy action and can show recall again
 * after hiding it.
 */
package com.drarerix.voice.view.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarerix.voice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatMenuPopupTest {

    @Test
    public void aTappedActionReachesTheListenerAndClosesTheMenu() {
        // setup() takes the activity through create, start and resume, so it has a window that can
        // host the popup.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 80));
        activity.setContentView(root);

        ChatMenuPopup menu = new ChatMenuPopup();
        menu.init(activity);
        // Recall is hidden before the menu is shown.
        menu.hideRecall();
        List<String> events = new ArrayList<>();
        // Records whether the clicked item is the delete action.
        menu.setOnItemClickListener(item -> events.add("item " + (item.getItemId() == R.id.action_chat_delete)));
        // Records whether the close callback passes this same popup.
        menu.setOnPopupListener(window -> events.add("closed " + (window == menu)));
        menu.show(root, anchor);
        assertTrue(menu.isShowing());

        ViewGroup row = (ViewGroup) menu.getContentView();
        // The hidden recall action still counts as a child, so the row has three.
        assertEquals(3, row.getChildCount());
        assertEquals(View.GONE, row.findViewById(R.id.action_chat_recall).getVisibility());
        assertEquals("删除", ((TextView) row.findViewById(R.id.action_chat_delete)).getText().toString());
        row.findViewById(R.id.action_chat_delete).performClick();
        assertFalse(menu.isShowing());
        // The item callback runs before the close callback.
        assertEquals(List.of("item true", "closed true"), events);
    }

    @Test
    public void theMediaMenuHasNoCopyAndShowsRecallWhenAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaMenuPopup menu = new MediaMenuPopup();
        menu.init(activity);
        menu.hideRecall();
        // showRecall after hideRecall makes recall visible again.
        menu.showRecall();
        ViewGroup row = (ViewGroup) menu.getContentView();
        // The media row has two actions and no copy action, so the lookup for copy returns null.
        assertEquals(2, row.getChildCount());
        assertEquals(null, row.findViewById(R.id.action_chat_copy));
        assertEquals(View.VISIBLE, row.findViewById(R.id.action_chat_recall).getVisibility());
    }
}
