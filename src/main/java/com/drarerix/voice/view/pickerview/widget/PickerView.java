/*
 * Draws the rows around selectedPosition shifted by offset, the pixel length of the current drag,
 * sizing and colouring each row by how near its centre is to the view's middle. Touch moves change
 * only offset; on release the offset plus a fling estimate is rounded to whole rows and settle()
 * moves selectedPosition by that many, wrapping or clamping it, then resets offset and tells the
 * listener if the position changed. setItems also resets offset and clamps the position but does
 * not call the listener.
 */
package com.drarerix.voice.view.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel column: five rows show at a time, the middle one is the selection. Dragging moves the
 * rows; on release the wheel settles on the row nearest the middle (a fling carries it on by the
 * distance it would glide) and the listener hears the new position. A cyclic wheel wraps around.
 */
public class PickerView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final List<CharSequence> items = new ArrayList<>();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Fixed at 40dp, so five rows ask for a 200dp tall view.
     */
    private final int rowHeight;
    /**
     * In pixels, converted from sp in setTextSize.
     */
    private float minTextSize;
    private float maxTextSize;
    private int centerColor = Color.BLACK;
    private int outColor = Color.GRAY;
    private int gravity = Gravity.CENTER;
    private boolean cyclic = true;
    /**
     * Index into items, 0 while items is empty.
     */
    private int selectedPosition;
    /**
     * Pixels dragged, positive when the finger moves down; zero outside a drag.
     */
    private float offset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private OnSelectedListener onSelectedListener;

    public interface OnSelectedListener {
        void onSelected(PickerView pickerView, int position);
    }

    public PickerView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        rowHeight = Math.round(40 * density);
        // Outer rows at 14sp, the selected row at 18sp unless changed.
        setTextSize(14, 18);
    }

    public void setItems(List<? extends CharSequence> texts, int selected) {
        items.clear();
        items.addAll(texts);
        offset = 0;
        // E.g. 9 with five items becomes 4, and a negative value becomes 0.
        selectedPosition = items.isEmpty() ? 0 : Math.max(0, Math.min(selected, items.size() - 1));
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    /** Horizontal placement of the text: Gravity.LEFT, RIGHT or CENTER. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** Text size in sp of the outer rows and of the selected row. */
    public void setTextSize(int minSp, int maxSp) {
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        minTextSize = minSp * scaled;
        maxTextSize = maxSp * scaled;
        invalidate();
    }

    /** Colour of the selected row's text and of the other rows' text. */
    public void setColors(int centerColor, int outColor) {
        this.centerColor = centerColor;
        this.outColor = outColor;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives exactly five rows unless the parent's spec holds the height to less or
        // fixes it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerTop = (getHeight() - rowHeight) / 2f;
        // The lines around the middle row are drawn even when there are no items.
        CenterDecoration.draw(canvas, density, 0, getWidth(), centerTop, centerTop + rowHeight);
        int size = items.size();
        if (size == 0) {
            return;
        }
        // half is 3, so seven rows are drawn: the five visible ones and one past each edge, which
        // a drag slides into view.
        int half = VISIBLE_ROWS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int position = selectedPosition + row;
            if (cyclic) {
                // Java's % keeps the sign, so the second modulo is needed: -1 with 5 items gives
                // (-1 + 5) % 5 = 4.
                position = ((position % size) + size) % size;
            } else if (position < 0 || position >= size) {
                continue;
            }
            float rowCenter = getHeight() / 2f + row * rowHeight + offset;
            // 1 at the middle, falling linearly to 0 a row away; e.g. 20px off with rowHeight 40
            // gives 0.5, a size midway between min and max, and outColor since 0.5 is not above
            // 0.5.
            float closeness = Math.max(0, 1 - Math.abs(rowCenter - getHeight() / 2f) / rowHeight);
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * closeness);
            paint.setColor(closeness > 0.5f ? centerColor : outColor);
            // Cut at the current size so text never runs past the padded width.
            CharSequence text = TextUtils.ellipsize(items.get(position), paint,
                    getWidth() - getPaddingLeft() - getPaddingRight(), TextUtils.TruncateAt.END);
            float width = paint.measureText(text, 0, text.length());
            float x;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - width;
            } else {
                x = (getWidth() - width) / 2;
            }
            // ascent is negative, so this centres the glyphs' ascent-to-descent box on rowCenter
            // rather than resting the text on it.
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, 0, text.length(), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel takes no gesture, which keeps settle from taking a modulo by size 0.
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second, matching the 0.2 s glide below.
                velocityTracker.computeCurrentVelocity(1000);
                // A fling glides about a fifth of a second at its release speed.
                float glide = event.getActionMasked() == MotionEvent.ACTION_UP ? velocityTracker.getYVelocity() * 0.2f : 0;
                // Cleared so the next press obtains a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                // E.g. offset 50 with rowHeight 40 and no fling rounds 1.25 to 1 row; a 1000 px/s
                // fling adds 200, giving 250 / 40 = 6.25, so 6 rows.
                settle(Math.round((offset + glide) / rowHeight));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the selection rows up (positive) or down and reports it when it changed. */
    private void settle(int rowsMoved) {
        offset = 0;
        int size = items.size();
        // A downward drag gives positive rows and brings earlier items to the middle, hence the
        // subtraction; not cyclic, position 1 moved 3 rows clamps from -2 to 0.
        int target = selectedPosition - rowsMoved;
        target = cyclic ? ((target % size) + size) % size : Math.max(0, Math.min(target, size - 1));
        // A drag that ends on the same row still snaps back, but reports nothing.
        boolean changed = target != selectedPosition;
        selectedPosition = target;
        invalidate();
        if (changed && onSelectedListener != null) {
            onSelectedListener.onSelected(this, target);
        }
    }
}
