/*
 * A LinearLayout with no added behaviour, inflatable from XML through its context-and-attributes
 * constructor.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GiftTabLayout extends LinearLayout {

    public GiftTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
