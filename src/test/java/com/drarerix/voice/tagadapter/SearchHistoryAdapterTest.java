/*
 * Checks that a search-history tag bound through SearchHistoryAdapter.a shows a long entry cut
 * short, while its click listener still gets the full text.
 */
package com.drarerix.voice.tagadapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.drarerix.voice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryAdapterTest {

    @Test
    public void aLongEntryIsShortenedOnTheTagButSearchedWhole() {
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(RuntimeEnvironment.getApplication());
        List<String> searched = new ArrayList<>();
        adapter.setTagClickListener(searched::add);
        TextView longTag = adapter.a(null, 0, "voice rooms tonight").findViewById(R.id.tv_history);
        TextView shortTag = adapter.a(null, 1, "music").findViewById(R.id.tv_history);
        // The 19-character entry keeps its first 10 characters plus "...", and the 5-character
        // entry is shown unchanged.
        assertEquals("voice room...", longTag.getText().toString());
        assertEquals("music", shortTag.getText().toString());

        longTag.performClick();
        assertEquals(List.of("voice rooms tonight"), searched);
    }
}
