/*
 * A pull-to-refresh header that moves and progressively draws a CornerRectView as the pull offset
 * grows, then animates it by state. SmallRefreshLayout drives it through onOffsetChanged and
 * onStateChanged. The offset sets the outline's vertical shift and its sweep angle (a full loop at
 * the threshold). State 4 starts a repeating pulse on the outline. States 5 and 6 fade the title
 * in while fading the outline out, and every other state resets both views.
 */
package com.drarerix.voice.view.refresh.headerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarerix.voice.view.refresh.smallrefreshlayout.RefreshHeader;
import com.drarerix.voice.view.refresh.smallrefreshlayout.SmallRefreshLayout;

public class RefreshHeaderView extends RelativeLayout implements RefreshHeader {

    /**
     * 外面的方形RectView
     */
    private CornerRectView rectView;

    /**
     * 文字TextView
     */
    private TextView titleView;

    /**
     * 循环播放的缩放 Animation
     */
    private Animation pulseAnimation;

    /**
     * TextView 显示和 CornerRectView 消失的 Animation
     */
    private Animation fadeAnimation;

    /**
     * 刷新过程中 RectView 缩放的幅度
     */
    private static final float REFRESH_PADDING = 0.2f;

    /**
     * 刷新过程中 RectView 缩放动画周期
     */
    private static final int REFRESH_DURATION = 250;  // ms

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The animations are built before the children exist, which works because they read
        // rectView and titleView only when they run.
        initAnimations();
    }

    @Override
    public int prepareLayout() {
        return 0;
    }

    /**
     * 根据下拉偏移更新方形的位置和绘制角度，
     * state 不小于 4 时按 offset 等于 threshold 处理
     */
    @Override
    public void onOffsetChanged(SmallRefreshLayout refreshLayout, int state, int offset, int threshold, int refreshHeight) {
        // In states 4 and above, the header is drawn as if pulled exactly to the threshold,
        // whatever the real offset.
        if (state >= 4) {
            offset = threshold;
        }
        // Below the threshold, the shift moves linearly from height to (height − threshold)/2.
        // With a height of 60 and a threshold of 100, an offset of 50 gives 60 − 160·50/200 = 20.
        int height = rectView.getHeight();
        float translationY;
        if (offset >= threshold) {
            // At the threshold, both branches give (height − threshold)/2, so the motion is
            // continuous. Further pulling is capped at height − threshold: with the same numbers,
            // an offset of 200 gives max(−40, −70) = −40.
            translationY = Math.max(height - threshold, (height - offset)/2f);
        } else {
            translationY = height - (height + threshold) * offset / (float)(2 * threshold);
        }
        rectView.setTranslationY(translationY);
        // A half pull (offset 50 of 100) draws half the outline, 180°. Over-pulls give more than
        // 360, which setAngle clamps.
        rectView.setAngle(offset * 360f / threshold);
    }

    @Override
    public void onStateChanged(SmallRefreshLayout refreshLayout, int state, int refreshHeight) {
        // resetAnimations runs first, so the pulse always starts from full size and opacity.
        if (state == 4) {
            resetAnimations();
            rectView.startAnimation(pulseAnimation);
        } else if (state == 5 || state == 6) {
            rectView.clearAnimation();
            // Skipped while a fade is already running or the title is fully shown, so repeated 5
            // and 6 states do not restart the fade.
            if (titleView.getAnimation() == null && titleView.getAlpha() < 1) {
                fadeAnimation.reset();
                titleView.startAnimation(fadeAnimation);
            }
        } else {
            resetAnimations();
            // Only state 0 also erases the drawn outline; other reset states keep the current
            // angle.
            if (state == 0) {
                rectView.setAngle(0);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only direct children are scanned, and the last match of each type wins. Both views must
        // exist, because every later method uses them without null checks.
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = getChildAt(i);
            if (view instanceof CornerRectView) {
                rectView = (CornerRectView) view;
            } else if (view instanceof TextView) {
                titleView = (TextView) view;
            }
        }
    }

    /**
     * 初始化 pulseAnimation, fadeAnimation
     */
    private void initAnimations() {
        pulseAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Over each 250 ms cycle, scale runs from 1.0 to 0.8 and alpha from 1.0 to 0.5.
                // Halfway through, both are 0.9 and 0.75.
                float invertedtime = 1.0f - interpolatedTime;
                float pos = REFRESH_PADDING * invertedtime + (1.0f - REFRESH_PADDING);
                rectView.setScaleX(pos);
                rectView.setScaleY(pos);
                rectView.setAlpha(invertedtime * 0.5f + 0.5f);
            }
        };
        // REVERSE repeat makes the pulse shrink and then grow back, with no jump between cycles.
        pulseAnimation.setRepeatCount(Integer.MAX_VALUE);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setDuration(REFRESH_DURATION);
        pulseAnimation.setFillAfter(true);

        fadeAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                titleView.setAlpha(interpolatedTime);
                // Taking the minimum means the outline can only get fainter. An outline left at
                // 0.75 by the pulse stays at 0.75 until 1 − t falls below it.
                float curAlpha = Math.min(rectView.getAlpha(), 1.0f - interpolatedTime);
                rectView.setAlpha(curAlpha);
            }
        };
        fadeAnimation.setRepeatCount(0);
        fadeAnimation.setDuration(REFRESH_DURATION);
        fadeAnimation.setFillAfter(true);
    }

    /**
     * 重置 pulseAnimation、fadeAnimation 及相关 View 的状态
     */
    private void resetAnimations() {
        rectView.clearAnimation();
        pulseAnimation.reset();
        rectView.setScaleX(1.0f);
        rectView.setScaleY(1.0f);
        rectView.setAlpha(1.0f);

        titleView.clearAnimation();
        fadeAnimation.reset();
        // The title starts hidden and becomes visible only through fadeAnimation.
        titleView.setAlpha(0);
    }
}
