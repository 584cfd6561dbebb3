package com.drarerix.voice.view.layoutManager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager for the rooms' chat lists, which are refreshed from messages while they lay
 * out: an IndexOutOfBoundsException from data that changed under the layout pass is caught and the
 * pass is dropped.
 */
public class MGridLayoutManager extends GridLayoutManager {

    public MGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
