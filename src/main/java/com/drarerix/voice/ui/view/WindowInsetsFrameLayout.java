/*
 * A FrameLayout that hands the same window insets to every child and requests a new inset pass
 * whenever a child is added.
 */
package com.drarerix.voice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Without this, a newly added child would get no insets until the next inset pass.
                requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }


    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int childCount = this.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View child = this.getChildAt(index);
            // Each child receives the original insets whatever its siblings consume, and the
            // unchanged insets are returned to the parent.
            child.dispatchApplyWindowInsets(insets);
        }
        return insets;
    }

}
