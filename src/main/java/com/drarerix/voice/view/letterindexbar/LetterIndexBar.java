/*
 * Draws a vertical column of equal-height slots, centred in the view, with text for String entries
 * and a blank slot for any other entry, plus an indicator circle behind the selected slot. Touch
 * down and move map the finger's y to a slot, store it as the selection, notify the listener and
 * redraw. The selection only changes while a listener is set.
 */
package com.drarerix.voice.view.letterindexbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * 字母索引条
 */

public class LetterIndexBar extends View {

    private Paint paint;
    private int textColor;
    private int selectedColor;
    private int indicatorColor;
    private int indicatorRadius;
    private int itemHeight;
    private List letters; // String 为字母，其余项只占位
    private int selectedIndex;
    private LetterSelectedListener listener;

    protected LetterIndexBar() {
        super(null);
    }

    public int getItemCount() {
        return letters.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // When the size is not exact, width is 0 and height is the full content height, whether
        // the parent gives AT_MOST or UNSPECIFIED.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = 0;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getContentHeight();
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getMeasuredWidth() / 2f;
        // Top of the content, which centres the column vertically; e.g. height 600 with 26 slots
        // of 20 gives (600 - 520) / 2 = 40.
        float matricY = (getMeasuredHeight() - getContentHeight()) / 2f;

        // 绘制指示器
        if (selectedIndex >= 0) {
            paint.setColor(indicatorColor);
            // The circle's centre sits at the middle of the slot plus half a pixel.
            canvas.drawCircle(centerX, selectedIndex * itemHeight + matricY + itemHeight / 2.0f + 0.5f, indicatorRadius, paint);
        }

        float textOffsetY = getTextOffset();
        for (int i = 0, size = getItemCount(); i < size; i++, matricY += itemHeight) {
            Object item = letters.get(i);
            if (item instanceof String) {
                paint.setColor(selectedIndex == i ? selectedColor : textColor);
                canvas.drawText((String) item, centerX, matricY + textOffsetY, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // An empty list consumes the touch without selecting anything.
        if (getItemCount() <= 0) {
            return true;
        }

        // 更新选中的字母
        if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
                && listener != null) {
            float offsetY = event.getY();
            float matricY = (getMeasuredHeight() - getContentHeight()) / 2f;
            // Slot from the y offset, e.g. with top 40 and slot height 20, y 95 gives 55 / 20 = 2;
            // a y above the column gives a negative value that clamps to 0, and a y below the
            // column clamps to the last slot.
            int index = Math.max(0, (int) ((offsetY - matricY) / itemHeight));
            int maxIndex = getItemCount() - 1;
            index = Math.min(index, maxIndex);
            selectedIndex = index;
            // 非字母项传 null
            Object item = letters.get(index);
            String letter = item instanceof String ? (String) item : null;
            listener.onLetterSelected(index, letter);
            postInvalidate();
        }

        // Always consumes the event, so move events keep arriving after the down event.
        return true;
    }

    /**
     * 字母条的绘制区域高度
     */
    private int getContentHeight() {
        return letters.size() * itemHeight;
    }

    /**
     * 测量文字绘制偏移量
     */
    private float getTextOffset() {
        // Baseline that centres the font's top-to-bottom box in a slot, e.g. slot 20, top -15 and
        // bottom 4 give (20 - 4 + 15) / 2 = 15.5.
        float baseline = (itemHeight - paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top) / 2f;
        return baseline;
    }

    public interface LetterSelectedListener {
        /**
         * 字母选中监听
         *
         * @param position 位置
         * @param letter   字母，非字母项时为null
         */
        void onLetterSelected(int position, String letter);
    }
}
