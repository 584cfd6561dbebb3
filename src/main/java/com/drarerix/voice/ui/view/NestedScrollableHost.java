/*
 * Lets one scrollable child scroll inside the nearest enclosing ViewPager2 before the pager takes
 * over the swipe. On each intercepted event it finds the pager and checks whether the first child
 * can scroll along the pager's orientation. If it can, a down event asks the ancestors to stop
 * intercepting. Once a move passes touch slop, it hands the gesture back when the motion runs
 * across the pager's axis or the child cannot scroll further in that direction.
 */
package com.drarerix.voice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public class NestedScrollableHost extends FrameLayout {
    private float downX, downY;
    /**
     * Distance in pixels a touch must travel before it counts as a drag, read once from the
     * device's ViewConfiguration.
     */
    private int touchSlop;

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Walks up from the direct parent and stops at the first ViewPager2. It returns null if it
     * reaches a parent that is not a View, such as the view root, before finding one.
     */
    private final ViewPager2 findParentViewPager() {
        ViewParent firstParent = getParent();
        View v = (firstParent instanceof View ? (View) firstParent : null);
        while (v != null && !(v instanceof ViewPager2)) {
            Object parent = v.getParent();
            v = (parent instanceof View ? (View) parent : null);
        }
        return (v instanceof ViewPager2 ? (ViewPager2) v : null);
    }

    /**
     * Only the first child is ever consulted for scrollability.
     */
    private final View getFirstChildView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }


    /**
     * An orientation other than horizontal or vertical, or no child, gives false.
     * The delta's sign is flipped: a finger moving right (delta 12) asks the child to scroll
     * toward its start (direction -1).
     */
    private final boolean canScrollInOrientation(int orientation, float delta) {
        int direction = -(int) Math.signum(delta);
        return orientation != ViewPager2.ORIENTATION_HORIZONTAL ? orientation != ViewPager2.ORIENTATION_VERTICAL ? false
                : (this.getFirstChildView() != null ? this.getFirstChildView().canScrollVertically(direction) : false)
                : (this.getFirstChildView() != null ? this.getFirstChildView().canScrollHorizontally(direction) : false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The event is only observed here; whether to intercept is still left to FrameLayout's
        // default.
        handleTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    private final void handleTouchEvent(MotionEvent e) {
        ViewPager2 parentViewPager = this.findParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // Probes both directions with unit deltas. If the child cannot scroll either way along
            // the pager's axis, nothing is changed and the pager handles swipes normally.
            if (this.canScrollInOrientation(orientation, -1.0F) || this.canScrollInOrientation(orientation, 1.0F)) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                    // Claims the gesture at once so the pager cannot intercept before the drag
                    // direction is known.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = e.getX() - this.downX;
                    float dy = e.getY() - this.downY;
                    boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                    // Movement along the pager's own axis is halved before comparing. Example: a
                    // horizontal pager with dx 30 and dy 20 gives scaledDx 15 and scaledDy 20, so
                    // the gesture counts as vertical.
                    float scaledDx = Math.abs(dx) * (isVpHorizontal ? 0.5F : 1.0F);
                    float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1.0F : 0.5F);
                    if (scaledDx > (float) this.touchSlop || scaledDy > (float) this.touchSlop) {
                        // True when the dominant scaled motion is perpendicular to the pager's
                        // axis; ancestors may then intercept again.
                        if (isVpHorizontal == scaledDy > scaledDx) {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                            return;
                        }

                        float eventToCheck;
                        if (isVpHorizontal) {
                            eventToCheck = dx;
                        } else {
                            eventToCheck = dy;
                        }

                        // Along the pager's axis, the child's ability to scroll in the move's
                        // direction decides who keeps the gesture; at the child's edge the pager
                        // takes over.
                        if (this.canScrollInOrientation(orientation, eventToCheck)) {
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }

                }
            }
        }
    }
}
