/*
 * Stands the stock SeekBar upright by handing it swapped width and height when measuring and
 * resizing, then rotating the canvas a quarter turn before the stock drawing. Touches are handled
 * here rather than by the base class: the touch's y is turned into progress with the bottom as 0,
 * and every change, from a drag or from code, goes through change(). That method places the thumb
 * again and tells the stored listener only when the progress really moved.
 */
package com.drarerix.voice.view.chatroom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: the bottom is 0 and the top is max. Dragging along its height sets
 * the progress and tells the listener, as a horizontal SeekBar does.
 */
public class VerticalSeekBar extends SeekBar {
    /**
     * Null until set; each call site checks for null first.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        // Kept here and called from this class, so a drag reports fromUser as true.
        this.listener = listener;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base class measures a horizontal bar from swapped specs, so the parent's height
        // limit becomes the bar's length; the result is swapped back so the view reports itself
        // tall and narrow.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class lays out track and thumb for a horizontal bar, so the height is handed to
        // it as its width.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // After the -90 degree turn and the shift by the height, a point the base class draws at x
        // lands at height minus x, so its left end sits at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Progress set from code is also reported, with fromUser false.
        change(progress, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled bar's touches go to the parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setPressed(true);
                // The press point itself moves the thumb, without waiting for a move.
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(event.getY());
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            // Cancel ends tracking without reading the last y, so progress stays where the last
            // move left it.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float y) {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Zero before layout, and the division below would then be by zero.
        if (available <= 0) {
            return;
        }
        // With height 220 and padding 10 at top and bottom, available is 200; y 60 gives 1 -
        // 50/200 = 0.75, so max 100 gives 75. A y above the top padding gives more than 1, clamped
        // to max.
        float fraction = 1 - (y - getPaddingTop()) / available;
        change(Math.round(Math.max(0, Math.min(1, fraction)) * getMax()), true);
    }

    private void change(int progress, boolean fromUser) {
        // Read before the change, and progress is read again afterwards because the base class
        // clamps it to its range.
        int old = getProgress();
        super.setProgress(progress);
        // The thumb is placed from the swapped size, so it is moved again after each change.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        if (listener != null && getProgress() != old) {
            listener.onProgressChanged(this, getProgress(), fromUser);
        }
    }
}
