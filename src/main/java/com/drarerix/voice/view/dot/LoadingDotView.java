/*
 * Turns a DotView row into a loading indicator, in which each dot has its own colour and scale. A
 * repeating linear animation rewrites the scales on each frame and then invalidates the view.
 * Measuring reserves room for every dot at maxScale and computes the dot centres that onDraw uses
 * with the current scales. startLoading rewinds the scales and the animation before it starts, and
 * stopLoading clears the animation.
 */
package com.drarerix.voice.view.dot;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.base.LoadingItem;

/**
 * 在圆点视图基础上加动画
 */

public class LoadingDotView extends DotView implements LoadingItem {

    /**
     * Both scale bounds default to 1, which keeps the dots still; after attributes are read,
     * maxScale is at least 1 and minScale lies in [0, 1].
     */
    private float maxScale = 1;
    private float minScale = 1;
    private int duration = 300;
    private int[] dotColors;
    private float[] dotScale;
    /**
     * Per-dot x centres and the shared y centre are recomputed in onMeasure, so drawing relies on
     * an earlier measure pass.
     */
    private float[] dotX;
    private float centerY;
    private FrameUpdater listener;

    private Animation animation;

    public LoadingDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Runs after DotView's own attribute read, so getCount and getColor already hold the base
     * values; colour attributes that are not set fall back to the base colour.
     */
    private void readAttributes(Context context, AttributeSet attrs) {

        int count = getCount();
        int defaultColor = getColor();
        int[] colors = new int[4];

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingDotView);
            duration = ta.getInt(4, duration);
            maxScale = ta.getFloat(5, maxScale);
            minScale = ta.getFloat(6, minScale);
            colors[0] = ta.getColor(0, defaultColor);
            colors[1] = ta.getColor(1, defaultColor);
            colors[2] = ta.getColor(2, defaultColor);
            colors[3] = ta.getColor(3, defaultColor);
            ta.recycle();

            maxScale = Math.max(maxScale, 1);
            minScale = Math.max(Math.min(minScale, 1), 0);
        }

        // With no dots the arrays stay null, and the later loops bounded by count never touch
        // them.
        if (count > 0) {

            dotX = new float[count];
            dotScale = new float[count];
            resetScales();

            dotColors = new int[count];
            for (int i = 0; i < count; i++) {
                // Only the first four dots can get their own colour; the fifth dot and any later
                // one use the base colour.
                dotColors[i] = i < 4 ? colors[i] : defaultColor;
            }
        }

        initAnimation();
    }

    @Override
    public void startLoading() {
        resetAnimation();
        startAnimation(animation);
    }

    @Override
    public void stopLoading() {
        clearAnimation();
    }

    private void resetAnimation() {
        clearAnimation();
        animation.reset();
        resetScales();
    }

    private void resetScales() {
        if (dotScale != null) {
            for (int i = 0; i < dotScale.length; i++) {
                dotScale[i] = 1;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = getPaddingLeft() + (int) Math.ceil(measureContentWidth()) + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Height fits one dot at maxScale, e.g. radius 10 and maxScale 1.5 give 30 plus
            // padding, rounded up.
            height = getPaddingTop() + (int) Math.ceil(getRadius() * 2 * maxScale) + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);

        // Dot positions depend on the measured size just set, so they are computed after
        // setMeasuredDimension.
        layoutDots();
    }

    private float measureContentWidth() {

        int count = getCount();
        int radius = getRadius();
        int spacing = getSpacing();

        float width = 0;
        if (count > 0) {
            // Every slot is sized for the largest scale, e.g. 3 dots, radius 10, maxScale 1.5 and
            // spacing 8 give 90 + 16 = 106.
            width = radius * 2 * maxScale * count;
            width = width + spacing * (count - 1);
        }

        return width;
    }

    private void layoutDots() {

        int height = getMeasuredHeight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int dotCount = getCount();

        centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f;
        if (dotCount > 0) {

            int width = getMeasuredWidth();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int spacing = getSpacing();

            float radiusMax = getRadius() * maxScale;
            // Unlike DotView, this centres the row within the padded area; with content 106 in a
            // width of 126 and no padding, the first centre is 10 + 15 = 25, and each next centre
            // adds 2 * 15 + 8 = 38.
            dotX[0] = paddingLeft + radiusMax + (width - paddingLeft - paddingRight - measureContentWidth()) / 2;
            for (int i = 1; i < dotX.length; i++) {
                dotX[i] = dotX[i - 1] + radiusMax * 2 + spacing;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint paint = getPaint();
        int count = getCount();
        int radius = getRadius();

        for (int i = 0; i < count; i++) {
            // Sets the colour of the shared DotView paint for each dot, so after drawing the paint
            // holds the last dot's colour.
            paint.setColor(dotColors[i]);
            canvas.drawCircle(dotX[i], centerY, radius * dotScale[i], paint);
        }
    }

    private void initAnimation() {
        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                applyProgress(interpolatedTime);
            }
        };
        // REVERSE with an effectively endless repeat count makes progress sweep from 0 to 1 and
        // back over each duration, rather than jumping back to 0.
        animation.setRepeatCount(Integer.MAX_VALUE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
    }

    /**
     * Called on each animation frame; a listener, when set, replaces the default formula and
     * writes into the same dotScale array that onDraw reads.
     */
    private void applyProgress(float progress) {
        int count = getCount();
        if (count > 0) {
            if (listener != null) {
                listener.update(progress, count, dotScale, minScale, maxScale);
            } else {
                interpolateScales(progress, count, dotScale, minScale, maxScale);
            }
            postInvalidate();
        }
    }

    // 默认的设置缩放的方式
    private void interpolateScales(float interpolatedTime, int count, float[] scales,
                                   float minValue, float maxValue) {
        // Dot 0 rises from min to max while the other dots fall from max to min; e.g. min 0.5, max
        // 1.5 and progress 0.25 give dot 0 a scale of 0.75 and the rest 1.25.
        float range = maxValue - minValue;
        for (int i = 0; i < count; i++) {
            scales[i] = i == 0 ? minValue + range * interpolatedTime
                    : minValue + range * (1 - interpolatedTime);
        }
    }

    public interface FrameUpdater {
        /**
         * @param interpolatedTime 动画插值[0-1]
         * @param count            圆点个数
         * @param scales           每个圆点的缩放
         * @param minValue         最小缩放系数
         * @param maxValue         最大缩放系数
         */
        void update(float interpolatedTime, int count, float[] scales, float minValue, float maxValue);
    }
}
