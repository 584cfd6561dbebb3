package com.drarerix.voice.view;

import android.widget.LinearLayout;

/**
 * Adds no behavior of its own beyond LinearLayout.
 */
public class GiftTabLayout extends LinearLayout {

    protected GiftTabLayout() {
        super(null);
    }
}
