/*
 * RecyclerView that scrolls itself a few pixels every 20 ms through a runnable that re-posts
 * itself, and reverses at either end of the list. startPolling queues the runnable, and
 * stopPolling clears running and removes it. A touch-down pauses the scrolling, a mostly
 * horizontal drag sets the step direction, and the end of a touch resumes scrolling if polling was
 * ever started. The runnable holds the view weakly, but it reads and writes this instance's step
 * and direction fields.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollNewRecyclerView extends RecyclerView {

    private boolean running;
    /**
     * Stays true after stopPolling, so a touch release can restart scrolling even after an
     * explicit stop.
     */
    private boolean started = false;
    private boolean reverseDirection;
    private boolean forwardDirection;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * The initial step of 4 px per tick is used until a drag or an end of the list sets it to plus
     * or minus 2.
     */
    int scrollDx = 4;
    int scrollDy = 4;
    PollRunnable pollRunnable = new PollRunnable(this);


    public AutoPollNewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPolling() {
        // Removing the pending callback first keeps only one runnable chain queued.
        if (running) {
            stopPolling();
        }
        started = true;
        running = true;
        postDelayed(pollRunnable, 20);
    }

    public void stopPolling() {
        running = false;
        removeCallbacks(pollRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = e.getX();
                lastTouchY = e.getY();
                if (running)
                    stopPolling();
                break;
            case MotionEvent.ACTION_MOVE: {
                float currentX = e.getX();
                float currentY = e.getY();
                float dx = currentX - lastTouchX;
                float dy = currentY - lastTouchY;
                // 判断滑动方向
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) {
                        // 往右滑动，模拟向后滚动
                        if (!reverseDirection) {
                            reverseDirection = true;
                            forwardDirection = false;
                            scrollDx = -2;
                            scrollDy = -2;
                        }
                    } else {
                        // 往左滑动，模拟向前滚动
                        if (!forwardDirection) {
                            reverseDirection = false;
                            forwardDirection = true;
                            scrollDx = 2;
                            scrollDy = 2;
                        }
                    }
                }
                lastTouchX = currentX;
                lastTouchY = currentY;
                // MOVE returns here, so super receives the event once and does not fall through to
                // the final return.
                return super.onTouchEvent(e);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (started)
                    startPolling();
                break;
        }

        return super.onTouchEvent(e);
    }


    class PollRunnable implements Runnable {

        private final WeakReference viewRef;

        public PollRunnable(AutoPollNewRecyclerView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            AutoPollNewRecyclerView view = (AutoPollNewRecyclerView) viewRef.get();
            LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
            layoutManager.findLastVisibleItemPosition();
            layoutManager.findFirstVisibleItemPosition();
            // The runnable is re-posted only while running and started; a cleared weak reference
            // ends the chain.
            if (view != null && view.running && view.started) {
                view.scrollBy(scrollDx, scrollDy);
                // It re-posts before checking the ends, so a new step takes effect on the next 20
                // ms tick.
                view.postDelayed(view.pollRunnable, 20);
                int itemCount = layoutManager.getItemCount();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // With 10 items, last fully visible position 9 switches the step to -2; first
                // fully visible position 0 switches it to +2. These flags are the ones
                // onTouchEvent checks before it changes the step.
                if (lastCompletelyVisibleItemPosition == itemCount - 1) {
                    reverseDirection = false;
                    forwardDirection = true;
                    scrollDx = -2;
                    scrollDy = -2;
                } else if (firstCompletelyVisibleItemPosition == 0) {
                    reverseDirection = true;
                    forwardDirection = false;
                    scrollDx = 2;
                    scrollDy = 2;
                }
            }
        }
    }
}
