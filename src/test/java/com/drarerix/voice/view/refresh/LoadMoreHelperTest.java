/*
 * Checks that LoadMoreHelper.attachFooter runs its load callback once the last visible row comes
 * within 15 rows of the end. It does not run the callback again while the footer says it cannot
 * load more. setFooterState(list, 0) makes it ready again. The list uses 40 rows of 50 px in a 300
 * × 400 view, so exactly eight rows show at a time, and each scroll offset maps directly to the
 * visible rows.
 */
package com.drarerix.voice.view.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreHelperTest {

    /**
     * Counts the calls to the load callback passed to attachFooter. JUnit creates a new test
     * instance for each test, so the count starts at 0.
     */
    private int loads;

    @Test
    public void scrollingNearTheEndLoadsOnceUntilTheFooterIsReadyAgain() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // A fixed 50 px row height makes the visible range easy to work out: an offset of
                // 400 starts at row 8.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 40;
            }
        });
        LoadMoreHelper.attachFooter(list, () -> loads++);
        // The list must be measured and laid out before scrollBy can move it.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 400);

        // Rows 8-15 are on screen, more than 15 rows before the end (40 rows and the footer).
        list.scrollBy(0, 400);
        assertEquals(0, loads);
        // Rows 20-27: the last is within 15 of the end.
        list.scrollBy(0, 600);
        assertEquals(1, loads);
        // The footer shows loading, so further scrolling starts no second load.
        list.scrollBy(0, 100);
        assertEquals(1, loads);
        assertFalse(LoadMoreHelper.getFooter(list).canLoadMore());

        // The page arrived: the footer is ready again and the next scroll loads.
        LoadMoreHelper.setFooterState(list, 0);
        // The offset becomes 1150, showing rows 23 to 30. That is near the end again, and the
        // footer is ready, so a second load starts.
        list.scrollBy(0, 50);
        assertEquals(2, loads);
    }
}
