/*
 * startPolling creates a single PollTask that holds this view weakly and posts it 3000 ms later.
 * Each run smooth-scrolls down by 126 dp converted to pixels and then posts itself again.
 * stopPolling clears running and removes the pending task, while started stays true, so a touch
 * release restarts the cycle.
 */
package com.drarerix.voice.view;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.util.DensityUtil2;

import java.lang.ref.WeakReference;

/**
 * Scrolls itself every few seconds; touching pauses the polling until the touch ends.
 */
public class AutoPollRecyclerView extends RecyclerView {

    private boolean running;
    private boolean started;

    public void startPolling() {
        if (running) {
            stopPolling();
        }
        started = true;
        running = true;
        if (pollRunnable == null) {
            pollRunnable = new PollTask();
            // The weak reference lets the view be collected while a task is still queued; run then
            // does nothing.
            pollRunnable.viewRef = new WeakReference<>(this);
        }
        postDelayed(pollRunnable, 1000 * 3);
    }

    public void stopPolling() {
        running = false;
        removeCallbacks(pollRunnable);
    }

     PollTask pollRunnable;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running)
                    stopPolling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (started)
                    startPolling();
                break;
        }
        return super.onTouchEvent(e);
    }

    protected AutoPollRecyclerView() {
        super(null);
    }

    static class PollTask implements Runnable {

        private WeakReference<AutoPollRecyclerView> viewRef;

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            if (view != null && view.running && view.started) {
                // 36 * 3 + 18 = 126 dp, converted to pixels for the current screen density before
                // scrolling.
                view.smoothScrollBy(0, DensityUtil2.dp2px(view.getContext(), 36 * 3 + 18));
                view.postDelayed(view.pollRunnable, 1000 * 3);
            }
        }
    }
}
