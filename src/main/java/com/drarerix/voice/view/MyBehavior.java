/*
 * An AppBarLayout behavior that limits how far the bar may collapse, so that a RecyclerView
 * sibling fills the remaining height rather than leaving a gap. Each limit comes from
 * getMinOffset, which derives a minimum offset from the layout, list and bar heights and clamps
 * the current offset to it. Nested scrolls from the list and direct drags on the bar both move it
 * through the Material library's HeaderBehavior scroll method, which is looked up by reflection
 * once per class load. On release either the list or the bar is flung, and a down on the bar stops
 * a settling list fling.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Method;

import aldevel.appbase.util.ReflectUtils;

public class MyBehavior extends AppBarLayout.Behavior {
    /**
     * Value of mActivePointerId while no pointer is tracked.
     */
    private static final int INVALID_POINTER = -1;
    /**
     * Obtained on a down inside the bar and recycled on up or cancel; the events in between are
     * added to it.
     */
    private VelocityTracker mVelocityTracker;
    private int mLastMotionY;
    private int mActivePointerId = INVALID_POINTER;

    /**
     * Negative until the first touch event reads the scaled touch slop from the view
     * configuration.
     */
    private int mTouchSlop = -1;
    private boolean mIsBeingDragged;

    /**
     * Each lookup runs in the static block; if it fails, the stack trace is printed and the field
     * stays null.
     */
    private static Method sScrollMethod = null;  // HeaderBehavior 里面是 scroll 方法
    private static Method sMethodFling = null;  // HeaderBehavior 里面是 fling 方法
    private static Method sMethodGetDownNestedPreScrollRange = null;  // AppBarLayout  里面是 getDownNestedPreScrollRange 方法

    static {
        // Each lookup has its own try, so one failure does not skip the others.
        try {
            sScrollMethod = ReflectUtils.getMethod(Class.forName("com.google.android.material.appbar.HeaderBehavior"),
                    "scroll", CoordinatorLayout.class, View.class, int.class, int.class, int.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sMethodFling = ReflectUtils.getMethod(Class.forName("com.google.android.material.appbar.HeaderBehavior"),
                    "fling", CoordinatorLayout.class, View.class, int.class, int.class, float.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sMethodGetDownNestedPreScrollRange = ReflectUtils.getMethod(AppBarLayout.class,
                    "getDownNestedPreScrollRange");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MyBehavior() {
        super();
    }

    public MyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl,
                                  View target, int dx, int dy, int[] consumed, int type) {

        if (dy != 0) {
            int min;
            min = getMinOffset(coordinatorLayout, abl);
            // The target is 0, except on a downward scroll (dy < 0) when min is full collapse;
            // then it is min plus the bar's down pre-scroll range. The bar scrolls only when min
            // differs from it: with range 300 and pre-scroll 100, min -300 meets target -200, so
            // it scrolls. When min is 0, nothing is consumed.
            if (min != (dy < 0
                    && min == -abl.getTotalScrollRange() ? min + getDownNestedPreScrollRange(abl) : 0)) {
                // consumed[1] holds the pixels the bar absorbed, so the list scrolls only by the
                // rest; maxOffset 0 is the fully expanded position.
                consumed[1] = scroll(coordinatorLayout, abl, dy, min, 0);
            }
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Only leftover downward scroll, left over once the list cannot scroll further up, expands
        // the bar; it is not reported as consumed.
        if (dyUnconsumed < 0) {
            // If the scrolling view is scrolling down but not consuming, it's probably be at
            // the top of it's content
            scroll(coordinatorLayout, child, dyUnconsumed, getMinOffset(coordinatorLayout, child), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        int i = -1;

        if (mTouchSlop < 0) {
            mTouchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        final int action = ev.getAction();

        // Shortcut since we're being dragged
        if (action == MotionEvent.ACTION_MOVE && mIsBeingDragged) {
            return true;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // True when a settling list fling was stopped; a down on the bar then starts a
                // drag at once, so the bar takes the gesture.
                final boolean notfiling = stopScroll(parent);
                mIsBeingDragged = false;
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                // A down outside the bar sets no active pointer, so later moves are not tracked.
                if (parent.isPointInChildBounds(child, x, y)) {
                    if (notfiling) {
                        mIsBeingDragged = true;
                    }
                    mLastMotionY = y;
                    mActivePointerId = ev.getPointerId(0);
                    ensureVelocityTracker();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId != INVALID_POINTER) {
                    i = ev.findPointerIndex(mActivePointerId);
                    if (i != -1) {
                        final int y1 = (int) ev.getY(i);
                        final int yDiff = Math.abs(y1 - mLastMotionY);
                        // With a slop of 8, a move 10 px from the last y starts the drag, and
                        // returning true takes the gesture from the children.
                        if (yDiff > mTouchSlop) {
                            mIsBeingDragged = true;
                            mLastMotionY = y1;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
        }

        // Runs after the switch, so a down is the tracker's first sample; up and cancel add
        // nothing because the tracker is already gone.
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(ev);
        }

        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout abl, MotionEvent ev) {
        if (mTouchSlop < 0) {
            mTouchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                stopScroll(parent);
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                // Returning false for a down outside the bar declines the rest of the gesture.
                if (!parent.isPointInChildBounds(abl, x, y)) {
                    return false;
                }
                mLastMotionY = y;
                mActivePointerId = ev.getPointerId(0);
                ensureVelocityTracker();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(mActivePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }
                final int y = (int) ev.getY(activePointerIndex);
                int dy = mLastMotionY - y;
                // The slop is subtracted once when the drag starts, so the bar does not jump: with
                // slop 8 and dy 20 it moves 12.
                if (!mIsBeingDragged && Math.abs(dy) > mTouchSlop) {
                    mIsBeingDragged = true;
                    if (dy > 0) {
                        dy -= mTouchSlop;
                    } else {
                        dy += mTouchSlop;
                    }
                }
                if (mIsBeingDragged) {
                    mLastMotionY = y;
                    // A positive dy (finger moving up) collapses the bar, never past the minimum
                    // offset from getMinOffset.
                    scroll(parent, abl, dy, getMinOffset(parent, abl), 0);
                }
                break;
            }

            case MotionEvent.ACTION_UP:
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // Velocity in pixels per second, because of the 1000 passed above.
                    final float yvel = mVelocityTracker.getYVelocity(mActivePointerId);

                    View accView = null;

                    CoordinatorLayout coordinatorLayout = parent;
                    // Picks the last RecyclerView child, in the same way as getRecyclerView.
                    for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
                        final View child = coordinatorLayout.getChildAt(i);
                        if (child instanceof RecyclerView) {
                            accView = child;
                            break;
                        }
                    }

                    // A visible list with height receives the fling with the velocity negated into
                    // its scroll direction; otherwise the bar flings between its minimum offset
                    // and 0.
                    if (accView instanceof RecyclerView && (((RecyclerView) accView).getHeight() > 0) && (((RecyclerView) accView).getVisibility() == View.VISIBLE)) {
                        ((RecyclerView) accView).fling(0, (int) (-yvel));
                    } else {
                        fling(parent, abl, getMinOffset(parent, abl), 0, yvel);
                    }

                }
                // fall through
            case MotionEvent.ACTION_CANCEL: {
                // -1 is the same as INVALID_POINTER.
                mIsBeingDragged = false;
                mActivePointerId = -1;
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            }
        }

        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(ev);
        }

        // Once a down is accepted, the gesture is kept: the method returns true except for the two
        // early false returns.
        return true;
    }

    /**
     * Also corrects a stale offset: if the minimum rises from -300 to -100 while the offset is
     * -250, the offset is set to -100 at once.
     */
    public int getMinOffset(CoordinatorLayout coordinatorLayout, AppBarLayout abl) {

        int minOffset = getMinOffsetTmp(coordinatorLayout, abl);

        if (getTopAndBottomOffset() < minOffset) {
            setTopAndBottomOffset(minOffset);
        }

        return minOffset;
    }

    private int getMinOffsetTmp(CoordinatorLayout coordinatorLayout, AppBarLayout abl) {
        RecyclerView accView = getRecyclerView(coordinatorLayout);

        if (accView == null) {
            return -abl.getTotalScrollRange();
        }

        int min1;

        // With a layout height of 1000 and a bar range of 300: a visible list of height 800 gives
        // -100, so the bar collapses only 100 px. A list of height 1000 or more gives -300, full
        // collapse. With no list shown, the result is 0 unless the layout is shorter than the
        // bar's range.
        int contentHeight = coordinatorLayout.getHeight();
        int accHeight = accView.getHeight();
        int iabH = abl.getTotalScrollRange();

        if ((accView.getVisibility() != View.VISIBLE) || accHeight == 0) {
            if (contentHeight < iabH) {
                min1 = contentHeight - iabH;
            } else {
                min1 = 0;
            }
        } else {
            if (accHeight < contentHeight) {
                if (contentHeight < (accHeight + iabH)) {
                    min1 = contentHeight - (accHeight + iabH);
                } else {
                    min1 = 0;
                }
            } else {
                min1 = -iabH;
            }
        }

        return min1;
    }

    private void ensureVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Invokes HeaderBehavior's scroll on this behavior through the looked-up method, bounded to
     * minOffset..maxOffset; the int it returns is what onNestedPreScroll reports as consumed.
     */
    private int scroll(CoordinatorLayout coordinatorLayout, AppBarLayout header,
                       int dy, int minOffset, int maxOffset) {
        return ReflectUtils.invokeIntMethod(this, sScrollMethod,
                coordinatorLayout, header, dy, minOffset, maxOffset);
    }

    private void fling(CoordinatorLayout coordinatorLayout, AppBarLayout layout,
                       int minOffset, int maxOffset, float velocityY) {
        ReflectUtils.
                invokeMethod(this, sMethodFling, coordinatorLayout, layout, minOffset,
                        maxOffset, velocityY);
    }

    private int getDownNestedPreScrollRange(AppBarLayout abl) {
       // Invoked on the AppBarLayout itself rather than on this behavior.
       return ReflectUtils.invokeIntMethod(abl, sMethodGetDownNestedPreScrollRange);
    }

    /**
     * Searches from the last child; a null layout or no RecyclerView gives null, and
     * getMinOffsetTmp then allows full collapse.
     */
    private RecyclerView getRecyclerView(CoordinatorLayout coordinatorLayout) {
        if (coordinatorLayout == null) {
            return null;
        }
        for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
            final View view = coordinatorLayout.getChildAt(i);
            if (view instanceof RecyclerView) {
                return (RecyclerView) view;
            }
        }
        return null;
    }

    private boolean stopScroll(CoordinatorLayout coordinatorLayout) {
        // 停止RecyclerView正在进行的惯性滑动，返回是否停止了滑动
        RecyclerView scrollView = getRecyclerView(coordinatorLayout);
        // A list with zero height is ignored, and false is returned.
        if (scrollView != null && (scrollView.getHeight() > 0)) {
            if (scrollView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                scrollView.stopScroll();
                return true;
            }
        }
        return false;
    }
}
