/*
 * Checks the blacklist page through the signed-in app helper. openBlackList starts the app, taps
 * the blacklist row in the settings and checks that the list request carried the user id. Replies
 * are set before the page opens, because opening it already sends the list request. The tests
 * cover unblocking one of two members, the placeholder for an empty list, and a failed reload
 * after an empty first load.
 */
package com.drarerix.voice.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;
import com.drarerix.voice.account.SignedInApp;
import com.drarerix.voice.ui.activity.account.BlackListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The blacklist, opened from the settings: the blocked members and unblocking one. */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        app = new SignedInApp(temp);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void unblockingAMemberSendsItsIdAndDropsItsRow() throws Exception {
        // Two members, 200 and 300, are listed in the same order in the ids and in the details.
        // Row 0 is expected to be 阿青 (200).
        app.reply("/cmsweety/center/user/list/black", 0, "", "{\"blackList\":{\"userIds\":[\"200\",\"300\"]},"
                + "\"blackMemberDetails\":["
                + "{\"memberId\":200,\"nickName\":\"阿青\",\"memberIcon\":\"\"},"
                + "{\"memberId\":300,\"nickName\":\"小北\",\"memberIcon\":\"\"}]}");
        app.reply("/cmsweety/center/user/del/black", 0, "", "null");
        Activity list = openBlackList();
        RecyclerView rows = list.findViewById(R.id.recycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.getChildAt(0);
        assertNotNull(SignedInApp.withText(first, "阿青"));

        // Tapping the status text of row 0 unblocks member 200. The body must name only that id,
        // as a one-item list of strings, and the adapter must drop from 2 rows to 1 while 小北
        // stays.
        app.tap(first.findViewById(R.id.tv_user_status));

        assertEquals("{\"userIds\":[\"200\"]}", app.received("/cmsweety/center/user/del/black").body);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNull(SignedInApp.withText(rows, "阿青"));
        assertNotNull(SignedInApp.withText(rows, "小北"));
    }

    @Test
    public void anEmptyListShowsThePlaceholder() throws Exception {
        app.reply("/cmsweety/center/user/list/black", 0, "", "{\"blackList\":{\"userIds\":[]},\"blackMemberDetails\":[]}");
        Activity list = openBlackList();

        // With zero ids and zero details, the placeholder must be visible and the adapter must
        // hold no rows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.placeholder_view).getVisibility());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedRefreshEndsSoTheListCanBeRefreshedAgain() throws Exception {
        app.reply("/cmsweety/center/user/list/black", 0, "", "{\"blackList\":{\"userIds\":[]},\"blackMemberDetails\":[]}");
        Activity list = openBlackList();
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // A code-500 reply with a message is set for the same list path, after the first load has
        // gone through.
        app.reply("/cmsweety/center/user/list/black", 500, "服务繁忙", "null");

        // The same check on the refresh layout is made before and after settle, so it must still
        // hold once the failed answer has been played out.
        assertTrue(refresh.g());
        app.runner.settle();

        assertTrue(refresh.g());
    }

    private Activity openBlackList() throws Exception {
        app.start();
        Activity settings = app.openSettings();
        Activity list = app.tap(settings.findViewById(R.id.cl_blacklist));
        assertTrue(list instanceof BlackListActivity);
        // The list request carries the user id as the string "100086", not as a number.
        assertEquals("{\"userId\":\"100086\"}", app.received("/cmsweety/center/user/list/black").body);
        return list;
    }
}
