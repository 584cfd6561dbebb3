/*
 * Tests SearchActivity, opened from the home tab's search bar through the SignedIn harness. The
 * hot list, a keyword's results in the 全部 page, blocked authors' moments left out, the keyword
 * history, and the drawn colours of the result tabs are each checked. search() types a keyword,
 * fires the IME search action and settles queued work. all() then finds the result page whose
 * search_type argument is 0. Each test builds its own harness over a temporary folder, and
 * tearDown stops it.
 */
package com.drarerix.voice.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.activity.SearchActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceChatRoomActivity;
import com.drarerix.voice.ui.fragment.search.SearchResultChildFragment;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** Search from the home tab: hot rooms, a keyword's results, the history of keywords. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private SignedIn app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * Starts the app, taps the search bar and checks that SearchActivity opened.
     */
    private SearchActivity openSearch() throws Exception {
        Activity main = app.start();
        Activity search = app.tap(main.findViewById(R.id.search_layout));
        assertTrue(search instanceof SearchActivity);
        return (SearchActivity) search;
    }

    private void search(SearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.input_edittext);
        input.setText(keyword);
        // Triggers the keyboard's search action, the same path as pressing search on the IME, then
        // lets the requests and their replies settle.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.runner.settle();
    }

    @Test
    public void aKeywordsResultsShowAndARoomOpens() throws Exception {
        app = new SignedIn(temp.newFolder())
                .reply("search/hot", 0, "", "{\"hot\":[{\"chatRoomId\":10001,\"chatName\":\"晚风电台\","
                        + "\"labelName\":\"电台\",\"popularity\":1280}],\"users\":[]}")
                .reply("search", 0, "", "{\"associatedRoom\":[{\"chatRoomId\":10005,\"chatName\":\"晚风夜话\","
                        + "\"labelName\":\"交友\",\"popularity\":66}],"
                        + "\"associatedUser\":[{\"userId\":5001,\"nickName\":\"晚风吹\",\"userSex\":2,\"age\":22}]}");
        SearchActivity search = openSearch();
        SignedIn.layout(search.findViewById(R.id.rcv_hot_room_anchor));
        assertTrue(SignedIn.texts(search.findViewById(R.id.rcv_hot_room_anchor)).containsAll(
                Arrays.asList("热门聊天室", "晚风电台")));

        // The keyword is padded with spaces, and the request must carry it trimmed.
        search(search, " 晚风 ");

        // every result tab asks on its own, in no fixed order: the 全部 tab's request carries the trimmed keyword
        List<String> bodies = app.requests("search");
        assertTrue(bodies.toString(), bodies.stream().anyMatch(
                body -> body.contains("\"keyword\":\"晚风\"") && body.contains("\"searchType\":0")));
        RecyclerView results = all(search).getView().findViewById(R.id.rcv_search_result);
        SignedIn.layout(results);
        assertTrue(SignedIn.texts(results).toString(), SignedIn.texts(results).containsAll(
                Arrays.asList("相关聊天室", "晚风夜话", "相关用户", "晚风吹")));
        // Row 0 is the 相关聊天室 header, so row 1 is the room 10005. Its room area starts the chat
        // room.
        Intent room = app.started(app.row(results, 1).findViewById(R.id.layout_room));
        assertEquals(VoiceChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(10005, room.getIntExtra("roomId", 0));
    }

    @Test
    public void theHistoryKeepsEachKeywordOnceNewestFirstAndABlankSearchIsRefused() throws Exception {
        app = new SignedIn(temp.newFolder()).reply("search", 0, "", "{}");
        SearchActivity search = openSearch();

        // A keyword of only spaces is refused with a toast.
        search(search, "   ");
        assertEquals("请输入搜索内容", SignedIn.toast());

        // History trace: 晚风, then 唱歌, then 晚风 again moves it to the front, and the empty search
        // adds nothing. The result is [晚风, 唱歌].
        search(search, "晚风");
        search(search, "唱歌");
        search(search, "晚风");
        search(search, "");

        View history = search.findViewById(R.id.tfl_search_records);
        SignedIn.layout(history);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_history).getVisibility());
        assertEquals(Arrays.asList("晚风", "唱歌"), SignedIn.texts(history));
    }

    @Test
    public void momentsOfBlockedAuthorsAreLeftOutOfTheResults() throws Exception {
        // Two moments, by users 2001 and 2009. The blacklist reply names 2009, so only 海边日落 may
        // show.
        app = new SignedIn(temp.newFolder())
                .reply("search", 0, "", "{\"associatedTextObj\":["
                        + "{\"articleId\":\"801\",\"articleUserId\":\"2001\",\"nickName\":\"小鹿\",\"articleContent\":\"海边日落\"},"
                        + "{\"articleId\":\"802\",\"articleUserId\":\"2009\",\"nickName\":\"路人\",\"articleContent\":\"海边广告\"}]}")
                .reply("center/user/list/black", 0, "", "{\"blackList\":{\"userIds\":[\"2009\"]}}");
        SearchActivity search = openSearch();

        search(search, "海边");

        RecyclerView results = all(search).getView().findViewById(R.id.rcv_search_result);
        SignedIn.layout(results);
        List<String> shown = SignedIn.texts(results);
        assertTrue(shown.toString(), shown.contains("相关内容") && shown.contains("海边日落"));
        assertTrue(shown.toString(), !shown.contains("海边广告"));
    }

    @Test
    public void aMomentWithoutTextShowsNoWordsInTheResults() throws Exception {
        app = new SignedIn(temp.newFolder())
                .reply("search", 0, "", "{\"associatedTextObj\":[{\"articleId\":\"803\",\"articleUserId\":\"2001\",\"nickName\":\"小鹿\"}]}");
        SearchActivity search = openSearch();

        search(search, "海边");

        RecyclerView results = all(search).getView().findViewById(R.id.rcv_search_result);
        SignedIn.layout(results);
        // The results are drawn once onto a bitmap the list's size, and then their texts are read.
        results.draw(new Canvas(Bitmap.createBitmap(results.getWidth(), results.getHeight(), Bitmap.Config.ARGB_8888)));
        List<String> shown = SignedIn.texts(results);
        // The moment has no articleContent, so the author name shows and the text "null" must not.
        assertTrue(shown.toString(), shown.contains("小鹿") && !shown.contains("null"));
    }

    /**
     * xhdpi and native graphics give real pixel output for the tabs to be drawn and read.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theResultTabsShowTheirTitlesAndTheSelectedOneStandsApart() throws Exception {
        app = new SignedIn(temp.newFolder()).reply("search", 0, "", "{}");
        SearchActivity search = openSearch();

        search(search, "晚风");

        PagerSlidingTabStrip tabs = search.findViewById(R.id.pager_sliding_tab_strip);
        // The tab strip is laid out so its tabs have sizes before they are drawn.
        SignedIn.layout(tabs);
        // 综合, selected, in the selected colour; 聊天室 in the plain one
        assertTrue(draws(tabs.getTabAt(0), 0xFF835FEC) && !draws(tabs.getTabAt(0), 0xFF999999));
        assertTrue(draws(tabs.getTabAt(1), 0xFF999999) && !draws(tabs.getTabAt(1), 0xFF835FEC));
    }

    /**
     * Draws the view into a bitmap of at least 1 by 1 and scans every pixel for an exact ARGB
     * match. For example, a 0-wide view is drawn into a 1-pixel-wide bitmap.
     */
    private static boolean draws(View view, int colour) {
        Bitmap shown = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                if (shown.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Among the container fragment's children, it returns the SearchResultChildFragment whose
     * search_type is 0. A missing argument bundle is skipped, and a missing key reads as -1.
     */
    private static Fragment all(SearchActivity search) {
        for (Fragment fragment : search.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments()) {
            if (fragment instanceof SearchResultChildFragment
                    && fragment.getArguments() != null && fragment.getArguments().getInt("search_type", -1) == 0) {
                return fragment;
            }
        }
        throw new AssertionError("no result page");
    }
}
