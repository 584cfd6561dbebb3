package com.drarerix.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * A row of round avatars, each one laid over the one before it. Sizes are in dp: every avatar is
 * itemSize wide (40 unless set) and overlaps the one before by spacing (a quarter of itemSize
 * unless set), so the next one starts itemSize - spacing further right.
 */
public class PileLayout extends ViewGroup {
    private final float density;
    private int itemSize;
    private int spacing = -1;
    private int maxCount = Integer.MAX_VALUE;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        itemSize = Math.round(40 * density);
    }

    public void setItemSize(int dp) {
        itemSize = Math.round(dp * density);
        requestLayout();
    }

    public void setSpacing(int dp) {
        spacing = Math.round(dp * density);
        requestLayout();
    }

    /** At most this many avatars are shown; the rest of a longer list is left out. */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** Replaces the avatars with one per url, up to the maximum count. */
    public void setIcons(List<String> urls) {
        removeAllViews();
        int count = Math.min(urls.size(), maxCount);
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(icon);
            Glide.with(icon).load(urls.get(i)).apply(RequestOptions.circleCropTransform()).into(icon);
        }
    }

    public void setUrls(List<String> urls) {
        setIcons(urls);
    }

    public void setImageUrls(List<String> urls) {
        setIcons(urls);
    }

    public void clearIcons() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int sizeSpec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(sizeSpec, sizeSpec);
        }
        int width = count == 0 ? 0 : itemSize + (count - 1) * step();
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + itemSize, top + itemSize);
            left += step();
        }
    }

    private int step() {
        return itemSize - (spacing < 0 ? itemSize / 4 : spacing);
    }
}
