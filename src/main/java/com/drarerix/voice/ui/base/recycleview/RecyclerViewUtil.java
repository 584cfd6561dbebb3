package com.drarerix.voice.ui.base.recycleview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The footer view of a list, kept by its RCWrapperAdapter; a list whose adapter is not wrapped
 * yet gets wrapped when a footer is set.
 */
public class RecyclerViewUtil {

    public static void setFooterView(RecyclerView recyclerView, View footerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        if (!(adapter instanceof RCWrapperAdapter)) {
            adapter = new RCWrapperAdapter(adapter);
            recyclerView.setAdapter(adapter);
        }
        ((RCWrapperAdapter) adapter).setFooterView(footerView);
    }

    public static View getFooterView(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        return adapter instanceof RCWrapperAdapter ? ((RCWrapperAdapter) adapter).getFooterView() : null;
    }
}
