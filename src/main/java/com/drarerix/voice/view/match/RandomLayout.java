/*
 * Cycles a list of child views through random, non-overlapping spots, fading and scaling each one
 * in and later out. setViews stores the list and starts a main-thread Runnable; every 2.5 s it
 * takes the pending view at addCount modulo the list size and tries one random spot. A spot that
 * overlaps an already placed view or a central square of 45 dp on each side of the center is
 * dropped, not retried. An accepted spot is filled one second later, and the view stays in
 * placedViews, which the collision checks read, until its fade-out ends.
 */
package com.drarerix.voice.view.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * RandomLayout
 */
public class RandomLayout extends RelativeLayout {

    /**
     * Views to rotate through, replaced as a whole by setViews.
     */
    private List<View> pendingViews = new ArrayList<>();
    /**
     * Views now on screen: a view joins in placeViewAt and leaves when its fade-out ends or on
     * clearLayout.
     */
    private List<View> placedViews = new ArrayList<>();
    /**
     * Counts accepted placements and serves as the rotation index; a rejected spot leaves it
     * unchanged, so the same view is tried again on the next tick. setViews does not reset it.
     */
    private int addCount;

    /**
     * All delayed adds and cycle ticks go through this one main-thread handler, so clearLayout can
     * cancel them all at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public RandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void placeRandomly(View view) {
        // A view still in placedViews is on screen, so it is skipped rather than moved.
        if (view == null || placedViews.contains(view)) {
            return;
        }
        // UNSPECIFIED specs give the view's natural size, which is needed both for the random
        // range and for the overlap rectangles.
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int[] xy = randomPosition(view.getMeasuredHeight(), view.getMeasuredWidth());
        // When views are already placed, collidesWith tests the center square as well; when none
        // are placed, only the center square is tested.
        if (placedViews.size() != 0) {
            boolean collides = false;
            for (View v : placedViews) {
                collides = collidesWith(view, xy, (int) v.getX(), (int) v.getY(), v.getMeasuredWidth(), v.getMeasuredHeight());
                if (collides) {
                    break;
                }
            }
            // A collision drops this attempt; nothing retries within the same tick.
            if (!collides) {
                scheduleAddAt(view, xy[0], xy[1]);
            }
        } else if (!collidesCenter(view, xy)) {
            scheduleAddAt(view, xy[0], xy[1]);
        }

    }

    /**
     * placedViews only gains the view when this post runs, one second later.
     */
    private void scheduleAddAt(View view, int x, int y) {
        LogUtil.d("RandomLayout", "addViewAndSetXY x: " + x + " y: " + y);
        handler.postDelayed(() -> placeViewAt(view, x, y), 1000L);
    }

    private void placeViewAt(View view, int x, int y) {
        // After fade-out a view is only forgotten, not removed, so it may still be a child here;
        // it is removed first because adding a view that already has a parent throws
        // IllegalStateException.
        removeView(view);
        addView(view);
        view.setX(x);
        view.setY(y);
        placedViews.add(view);
        animateIn(view);
        addCount++;
    }

    /**
     * Cancels any queued tick and schedules the first new one after one second; an empty list
     * leaves the cycle stopped.
     */
    public void setViews(List<? extends View> viewList) {
        pendingViews.clear();
        pendingViews.addAll(viewList);
        stopCycle();
        if (!pendingViews.isEmpty()) {
            startCycle();
        }
    }

    public void clearLayout() {
        for (View v : placedViews) {
            removeView(v);
        }
        placedViews.clear();
        // Passing null clears every callback on this handler, including adds that are still
        // waiting for their one-second delay.
        handler.removeCallbacksAndMessages(null);
        stopCycle();
    }

    /**
     * Drops only the tracking entry; the view stays a child at alpha 0 and scale 0 until
     * placeViewAt adds it again.
     */
    public void forgetView(View view) {
        placedViews.remove(view);
    }

    private int randomInt(int max) {
        Random random = new Random();
        // nextInt needs a positive bound and throws IllegalArgumentException otherwise.
        return random.nextInt(max);
    }

    /**
     * Picks a pixel offset in [0, layout size − view size − both paddings − 80) on each axis.
     * Example: a 1080 px wide layout with no padding and a 200 px wide view gives x in 0..799.
     */
    private int[] randomPosition(int height, int width) {
        int[] xy = {0, 0};
        int h = getMeasuredHeight();
        int paddingStart = getPaddingStart() + getPaddingEnd();
        int paddingTop = getPaddingBottom() + getPaddingTop();
        xy[0] = randomInt(getMeasuredWidth() - (width + paddingStart + 80));
        xy[1] = randomInt(h - (height + paddingTop + 80));
        return xy;
    }

    /**
     * Builds rects for the placed view (first), the candidate (sec) and the center square (third),
     * and reports true if any two of them overlap; rects that only touch at an edge do not count.
     */
    private boolean collidesWith(View v, int[] xy, int otherX, int otherY, int otherWidth, int otherHeight) {
        Rect first = new Rect(otherX, otherY, otherX + otherWidth, otherY + otherHeight);
        Rect sec = new Rect(xy[0], xy[1], xy[0] + v.getMeasuredWidth(), xy[1] + v.getMeasuredHeight());

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        Rect third = new Rect(measuredWidth / 2 - DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 45)
                , measuredHeight / 2 - DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 45)
                , measuredWidth / 2 + DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 45)
                , measuredHeight / 2 + DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 45));

        return Rect.intersects(first, sec) || Rect.intersects(first, third) || Rect.intersects(sec, third);
    }

    /**
     * Uses the same center square as collidesWith, for the case where nothing has been placed yet.
     */
    private boolean collidesCenter(View v, int[] xy) {
        Rect sec = new Rect(xy[0], xy[1], xy[0] + v.getMeasuredWidth(), xy[1] + v.getMeasuredHeight());

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        Rect third = new Rect(measuredWidth / 2 - DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 45)
                , measuredHeight / 2 - DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 45)
                , measuredWidth / 2 + DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 45)
                , measuredHeight / 2 + DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 45));

        boolean intersects = Rect.intersects(sec, third);
        if (intersects) {
            return true;
        }
        return false;
    }

    /**
     * Grows the view from nothing to full size and opacity over 1.5 s around its default center
     * pivot; the fade-out starts 3 s after that.
     */
    private void animateIn(View view) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        set.playTogether(alphaAnim, scaleXAnim, scaleYAnim);
        set.setDuration(1500L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //显示3秒时间 并没有激动画效果 而是通过延迟3秒时间实现的
                View finalView = view;
                // Posted on the view rather than on the handler, so clearLayout's handler reset
                // does not cancel it.
                finalView.postDelayed(() -> scheduleAnimateOut(finalView), 3000);
            }

            private void scheduleAnimateOut(View view) {
                animateOut(view);
            }
        });
        set.start();
    }

    private void animateOut(View view) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        set.playTogether(alphaAnim, scaleXAnim, scaleYAnim);
        set.setDuration(1500L);
        set.start();
        // The listener is added after start, but the end event comes 1.5 s later, so it still
        // fires.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!CollectionUtils.isEmpty(placedViews)) {
                    forgetView(view);
                }
            }
        });
    }

    /**
     * Each tick tries the next pending view and then reposts itself after 2.5 s until stopCycle.
     * Example: with three views and addCount 4, index 1 is tried.
     */
    private Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            placeRandomly(pendingViews.get(addCount % pendingViews.size()));
            handler.postDelayed(cycleRunnable, 2500L);
        }
    };

    private void startCycle() {
        handler.postDelayed(cycleRunnable, 1000L);
    }

    private void stopCycle() {
        handler.removeCallbacks(cycleRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the cycle is cancelled here; adds that are already posted and animations that are
        // running go on.
        stopCycle();
    }
}
