/*
 * A RecyclerView that starts a drag on a move only when the movement runs along an axis its layout
 * manager can scroll, so cross-axis swipes are left to parent views. Interception and touch
 * handling share one filter. The filter tracks the active pointer and its last rounded position,
 * then forwards to the matching superclass method. Once the list is already dragging, every move
 * passes through unchanged. Each draw also notifies an optional listener.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class FixedRecyclerView extends RecyclerView {

    private DrawListener drawListener;

    protected FixedRecyclerView() {
        super(null);
    }

    public FixedRecyclerView(Context context) {
        super(context);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (drawListener != null) drawListener.onDrawn();
    }

    /**
     * Last rounded position of the active pointer, the baseline for judging a move's direction;
     * reset on each down and when the active pointer changes.
     */
    private int lastX;
    private int lastY;
    private int activePointerId;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return handleTouchEvent(event, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent(event, false);
    }

    /**
     * Returns false without reaching the superclass when layout is frozen or no layout manager is
     * set.
     */
    private boolean handleTouchEvent(MotionEvent event, boolean intercept) {
        if (this.isLayoutFrozen()) {
            return false;
        }
        if (getLayoutManager() == null) {
            return false;
        }
        boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
        boolean canScrollVertically = getLayoutManager().canScrollVertically();
        final int action = event.getActionMasked();
        final int actionIndex = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel, so 10.6 becomes 11.
                lastX = (int) (event.getX() + 0.5f);
                lastY = (int) (event.getY() + 0.5f);
                return dispatchToSuper(event, intercept);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A newly landed finger becomes the active pointer, so direction is measured from
                // where it touched.
                activePointerId = event.getPointerId(actionIndex);
                lastX = (int) (event.getX(actionIndex) + 0.5f);
                lastY = (int) (event.getY(actionIndex) + 0.5f);
                return dispatchToSuper(event, intercept);
            case MotionEvent.ACTION_MOVE:
                final int index = event.findPointerIndex(activePointerId);
                // If the active pointer is missing from this event, the move is forwarded without
                // filtering.
                if (index < 0) {
                    return dispatchToSuper(event, intercept);
                }
                final int x = (int) (event.getX(index) + 0.5f);
                final int y = (int) (event.getY(index) + 0.5f);
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    int dx = lastX - x;
                    int dy = lastY - y;
                    boolean startScroll = false;
                    // The dominant axis decides. With dx 30 and dy 5 on a vertical-only list
                    // neither test passes, the move is dropped and false is returned. Equal
                    // magnitudes never start a scroll.
                    if (canScrollHorizontally && Math.abs(dx) > Math.abs(dy)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > Math.abs(dx)) {
                        startScroll = true;
                    }
                    // The baseline advances only when the superclass accepts the move, so small
                    // moves keep adding up from the old point until one is accepted.
                    boolean dispatchSuper = startScroll && dispatchToSuper(event, intercept);
                    if (dispatchSuper) {
                        lastX = x;
                        lastY = y;
                    }
                    return dispatchSuper;
                } else {
                    return dispatchToSuper(event, intercept);
                }
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerId(actionIndex) == activePointerId) {
                    // When the active finger lifts, tracking moves to pointer index 0, or to index
                    // 1 if index 0 is the one leaving.
                    final int newPointerIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = (int) (event.getX(newPointerIndex) + 0.5f);
                    lastY = (int) (event.getY(newPointerIndex) + 0.5f);
                }
                return dispatchToSuper(event, intercept);
            default:
                return dispatchToSuper(event, intercept);
        }
    }

    private boolean dispatchToSuper(MotionEvent event, boolean intercept) {
        if (intercept) {
            return super.onInterceptTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public interface DrawListener {
        void onDrawn();
    }
}
