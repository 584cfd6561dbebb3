package com.drarerix.voice.view;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swallows every touch event, so the list cannot be dragged by the user.
 */
public class AutoScrollRecyclerView extends RecyclerView {

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Returning true claims every event, so child views get no touches and the list cannot be
        // dragged.
        return true;
    }

    protected AutoScrollRecyclerView() {
        super(null);
    }
}
