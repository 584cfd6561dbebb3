/*
 * Spaces grid columns apart by giving each item left and right insets chosen from its column,
 * which is the adapter position modulo spanCount; top and bottom insets are left unchanged.
 */
package com.drarerix.voice.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 类说明：分组Spacing
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);// item position
        // With spanCount 3, spacing 30 and edges included, the columns get left/right 30/10, 20/20
        // and 10/30, so each gap and each outer edge totals 30. Without edges they get 0/20, 10/10
        // and 20/0.
        int column = position % spanCount;// item column

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
    }


}
