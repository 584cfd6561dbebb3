package com.drarerix.voice.view;

import androidx.recyclerview.widget.RecyclerView;

public class FousRecyclerView extends RecyclerView {

    protected FousRecyclerView() {
        super(null);
    }

    /**
     * Reports focus at all times, whatever the real focus state.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
