/*
 * Draws concentric circles that grow out from the view's center and fade as they grow. start runs
 * spawnTask, which adds a ripple and reposts itself every spawnInterval ms while running is true.
 * onDraw draws each ripple younger than duration, drops the older ones, and redraws every 10 ms
 * while any remain, so existing ripples finish after stop. Radius and alpha come from wall-clock
 * time at each frame.
 */
package com.drarerix.voice.view.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wave View
 */
public class WaveView extends View {

    /**
     * Lifetime in ms of each ripple, from startRadius to endRadius.
     */
    private long duration = 2000L;
    private int spawnInterval = 1000;
    private float startRadius, endRadius;
    private float radiusRatio = 0.85f;
    private boolean radiusSet;
    /**
     * Rejects spawns closer together than spawnInterval, for example when start runs the task
     * while an earlier post is still queued.
     */
    private long lastSpawnTime;
    private List<Ripple> ripples = new ArrayList<>();
    private boolean running;
    private Runnable spawnTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                spawnRipple();
                postDelayed(spawnTask, spawnInterval);
            }
        }
    };
    private Interpolator interpolator = new LinearInterpolator();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!radiusSet) {
            // Example: a 400×300 view gives endRadius = 300 × 0.85 / 2 = 127.5 px.
            endRadius = (Math.min(w, h) * radiusRatio) / 2;
        }
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public void setPaintStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void start() {
        if (!running) {
            running = true;
            // The first ripple is spawned right away instead of after one interval.
            spawnTask.run();
        }
    }

    public void stop() {
        // The queued spawnTask sees running as false and stops reposting; existing ripples keep
        // animating.
        running = false;
    }

    public void clear() {
        running = false;
        ripples.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Ripple> iterator = ripples.iterator();
        while (iterator.hasNext()) {
            Ripple ripple = iterator.next();
            float radius = ripple.currentRadius();
            // A ripple is kept only while its age is under duration; radius and alpha are read
            // inside this check.
            if (System.currentTimeMillis() - ripple.startTime < duration) {
                paint.setAlpha(ripple.currentAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                iterator.remove();
            }
        }
        if (ripples.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    public void setStartRadius(float radius) {
        startRadius = radius;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    private void spawnRipple() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSpawnTime < spawnInterval) {
            return;
        }
        Ripple ripple = new Ripple();
        ripples.add(ripple);
        invalidate();
        lastSpawnTime = currentTime;
    }

    private class Ripple {

        private long startTime;

        Ripple() {
            startTime = System.currentTimeMillis();
        }

        int currentAlpha() {
            // Because the interpolator is linear, alpha falls from 255 to 0 as the radius grows.
            // Example: 1000 ms into a 2000 ms ripple, the radius is halfway and alpha is 255 −
            // 127.5, cast to 127.
            float radiusProgress = (currentRadius() - startRadius) / (endRadius - startRadius);
            return (int) (255 - interpolator.getInterpolation(radiusProgress) * 255);
        }

        float currentRadius() {
            // Elapsed time as a fraction of duration; it runs from 0 toward 1 while the ripple
            // lives.
            float timeProgress = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            return startRadius + interpolator.getInterpolation(timeProgress) * (endRadius - startRadius);
        }
    }
}
