package com.drarerix.voice.view.roundview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Keeps the background of a round view: a solid or gradient fill, a stroke and four corner radii
 * (px). The setters only store; apply() builds the drawable and sets it as the view's background.
 * A plain background colour that the layout gave the view is the starting fill.
 */
public class RoundHelper {
    private final View view;
    private int solidColor;
    private int startColor;
    private int centerColor;
    private int endColor;
    private boolean hasCenterColor;
    private boolean gradient;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
    private int strokeColor;
    private float strokeWidth;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    public RoundHelper(View view) {
        this.view = view;
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            solidColor = ((ColorDrawable) background).getColor();
        }
    }

    /** A solid fill replaces any gradient set before. */
    public void setSolidColor(int color) {
        solidColor = color;
        gradient = false;
    }

    public void setBackgroundColor(int color) {
        setSolidColor(color);
    }

    public void setStartColor(int color) {
        startColor = color;
        gradient = true;
    }

    public void setGradientStartColor(int color) {
        setStartColor(color);
    }

    public void setCenterColor(int color) {
        centerColor = color;
        hasCenterColor = true;
        gradient = true;
    }

    public void setEndColor(int color) {
        endColor = color;
        gradient = true;
    }

    public void setGradientEndColor(int color) {
        setEndColor(color);
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    public void setGradientOrientation(GradientDrawable.Orientation orientation) {
        setOrientation(orientation);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    public void setTopLeftRadius(float radius) {
        topLeftRadius = radius;
    }

    public void setTopRightRadius(float radius) {
        topRightRadius = radius;
    }

    public void setBottomLeftRadius(float radius) {
        bottomLeftRadius = radius;
    }

    public void setBottomRightRadius(float radius) {
        bottomRightRadius = radius;
    }

    /** Builds the background from the stored values and sets it on the view. */
    public void apply() {
        GradientDrawable drawable = new GradientDrawable();
        if (gradient) {
            drawable.setOrientation(orientation);
            drawable.setColors(hasCenterColor
                    ? new int[]{startColor, centerColor, endColor}
                    : new int[]{startColor, endColor});
        } else {
            drawable.setColor(solidColor);
        }
        if (strokeWidth > 0) {
            drawable.setStroke(Math.round(strokeWidth), strokeColor);
        }
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        view.setBackground(drawable);
    }

    public void update() {
        apply();
    }

    public void applyBackground() {
        apply();
    }

    public void updateBackground() {
        apply();
    }
}
