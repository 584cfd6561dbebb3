/*
 * Reports one vertical scrollbar for the whole layout by combining the scroll metrics of its
 * RecyclerView child with the collapsible distance of its AppBarLayout child. Both children are
 * found once after inflation. Each scrollbar query then refreshes the list's range and offset and
 * adds the app bar's share, scaled by a ratio. The ratio follows how the average item height has
 * changed since the list was last at its top, so the bar's share stays in proportion as row
 * heights change. Touch dispatch records whether a finger is down, and each draw notifies an
 * optional listener.
 */
package com.drarerix.voice.view;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 根据AppBarLayout和RecyclerView计算纵向滚动条的范围和偏移
 */
public class FixedCoordinatorLayout extends CoordinatorLayout {
    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;
    private DrawListener drawListener;
    private int scrollRange;
    private int scrollOffset;
    private float averageItemHeight;
    private float scaleRatio;
    private boolean touching;

    protected FixedCoordinatorLayout() {
        super(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If several children match a type, the last one wins; children of other types are
        // ignored.
        for (int i = 0, l = getChildCount(); i < l; i++) {
            View view = getChildAt(i);
            if (view instanceof AppBarLayout) {
                appBarLayout = (AppBarLayout) view;
            } else if (view instanceof RecyclerView) {
                recyclerView = (RecyclerView) view;
            }
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        updateScrollMetrics();
        int append = 0;

        // AppBarLayout
        if (appBarLayout != null && appBarLayout.getVisibility() != GONE) {
            // The bar's full collapsible distance, scaled so it is measured in the same units as
            // the list's range.
            append += Math.round(appBarLayout.getTotalScrollRange() * scaleRatio);
        }
        return append + scrollRange;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        updateScrollMetrics();
        int append = 0;
        // AppBarLayout
        if (appBarLayout != null && appBarLayout.getVisibility() != GONE) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout
                    .getLayoutParams();
            final CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                // Negated because the behavior's offset is 0 when the bar is expanded and goes
                // negative as it collapses; an offset of -120 with ratio 1 adds 120 to the list
                // offset.
                final int topAndBottomOffset = -((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
                append = Math.round(topAndBottomOffset * scaleRatio);
            }
        }
        return append + scrollOffset;
    }

    /**
     * Both compute methods call this first, so range and offset are always read from the list's
     * current state.
     */
    private void updateScrollMetrics() {
        if (recyclerView != null && recyclerView.getVisibility() != GONE) {
            scrollOffset = recyclerView.computeVerticalScrollOffset();
            scrollRange = recyclerView.computeVerticalScrollRange();
            // 判断RecyclerView中item高度是否发生变化
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null || adapter.getItemCount() <= 0) {
                scaleRatio = 1f;
            } else if (scrollOffset == 0) {
                averageItemHeight = (float) scrollRange / adapter.getItemCount();
                scaleRatio = 1f;
            } else if (averageItemHeight > 0) {
                float currentHeight = (float) scrollRange / adapter.getItemCount();
                // Later, a range of 2400 over the same 20 items gives 120, so the ratio is 1.2 and
                // the app bar share grows by 20%.
                scaleRatio = currentHeight / averageItemHeight;
            } else {
                scaleRatio = 1f;
            }
        } else {
            // With no visible list, only the unscaled app bar share is reported.
            scrollOffset = 0;
            scrollRange = 0;
            scaleRatio = 1f;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (drawListener != null) drawListener.onDrawn();
    }

    @Override
    public boolean awakenScrollBars() {
        return super.awakenScrollBars();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The mask strips the pointer index bits, so only the first down and the final up or
        // cancel change the flag.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface DrawListener {
        void onDrawn();
    }
}
