/*
 * Checks the left and right offsets that GridSpacingItemDecoration gives cells in a three-column
 * grid, with and without outer edges. It lays out a real RecyclerView and reads the offsets back
 * for each child.
 */
package com.drarerix.voice.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    /**
     * Lays out four 50 px tall cells in a 300 px wide, three-column grid with 30 px spacing.
     * Returns each child's offsets as "left/right", space-separated in child order.
     */
    private static String offsets(boolean includeEdge) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        // The layout manager's span count of 3 matches the column count given to the decoration.
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.addItemDecoration(new GridSpacingItemDecoration(3, 30, includeEdge));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Four items fill one row of three and put the fourth alone in column 0 of a
                // second row.
                return 4;
            }
        });
        // Measuring and laying out creates the child views, whose decoration offsets are read
        // below.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 400);
        StringBuilder result = new StringBuilder();
        Rect rect = new Rect();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The layout manager fills rect again for each child, so rect can be reused across the
            // loop.
            list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(i), rect);
            result.append(rect.left).append('/').append(rect.right).append(' ');
        }
        return result.toString().trim();
    }

    /**
     * With edges, column c gets left 30 - 10c and right 10(c + 1): 30/10, 20/20, 10/30. The outer
     * edges are 30 and each inner gap is 10 + 20 or 20 + 10 = 30.
     */
    @Test
    public void everyGapBetweenColumnsIsTheSpacingAndTheEdgesOnlyWhenAskedFor() {
        // The fourth item starts the second row, in the first column again.
        assertEquals("30/10 20/20 10/30 30/10", offsets(true));
        // Without edges, column c gets left 10c and right 20 - 10c: 0/20, 10/10, 20/0. The outer
        // edges are 0, and each inner gap is still 20 + 10 or 10 + 20 = 30.
        assertEquals("0/20 10/10 20/0 0/20", offsets(false));
    }
}
