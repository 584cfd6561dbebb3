/*
 * A RecyclerView that always reports itself as focused, whatever its real focus state, so any
 * framework logic that consults isFocused treats it as focused; it behaves as a plain RecyclerView
 * otherwise.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FousRecyclerView extends RecyclerView {

    protected FousRecyclerView() {
        super(null);
    }

    public FousRecyclerView(Context context) {
        super(context);
    }

    public FousRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FousRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}
