/*
 * A RecyclerView that intercepts a gesture whenever its down event lands on a visible child. While
 * that flag is set, its own touch events are also passed to gestureDetector. A down on empty space
 * clears the flag, and the superclass's interception still applies.
 */
package com.drarerix.voice.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拦截onTouch事件的rv
 */

public class InterceptRecyclerView extends RecyclerView {

    protected GestureDetector gestureDetector;
    protected boolean intercepting;

    protected InterceptRecyclerView() {
        super(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return checkTouchOnChild(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (intercepting) {
            gestureDetector.onTouchEvent(e);
        }
        return super.onTouchEvent(e);
    }

    /**
     * Only a down event, and only with children present, recomputes the flag; every other event
     * returns the value left by the last down.
     */
    private boolean checkTouchOnChild(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getChildCount() > 0) {
            float x = ev.getX();
            float y = ev.getY();
            // Adapter layout positions of the first and last child; i - first turns each back into
            // a child index.
            int first = getChildLayoutPosition(getChildAt(0));
            int last = getChildLayoutPosition(getChildAt(getChildCount() - 1));
            for (int i = first; i <= last; i++) {
                View view = getChildAt(i - first);
                if (isPointInChild(x, y, view)) {
                    intercepting = true;
                    break;
                }
                intercepting = false;
            }
        }
        return intercepting;
    }

    private boolean isPointInChild(float x, float y, View view) {
        int l = view.getLeft();
        int r = view.getRight();
        int t = view.getTop();
        int b = view.getBottom();
        // Edges are inclusive; child bounds are relative to this view, which matches the event's
        // coordinates.
        return x >= l && x <= r && y >= t && y <= b;
    }


}
