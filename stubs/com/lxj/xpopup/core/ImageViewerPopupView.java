// Stands in for XPopup's ImageViewerPopupView: a full-screen pager of pictures over the activity, closed by a tap.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.util.e;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    private final List<Object> urls = new ArrayList<>();
    private int position;
    private e loader = new e();
    private boolean cancelable = true;
    private boolean showSaveButton;
    private int bgColor = Color.BLACK;
    private int textColor = Color.WHITE;
    private int indicatorColor = Color.WHITE;
    private Integer statusBarColor;
    private boolean hasStatusBar = true;
    private int previousStatusBarColor;
    private View.OnLongClickListener longPressListener;
    private TextView indicator;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    /** Shows one picture; the source view is where it was tapped. */
    public void setSource(ImageView srcView, Object url) {
        setSources(srcView, 0, java.util.Collections.singletonList(url));
    }

    /** Shows the pictures, starting at {@code position}. */
    public void setSources(ImageView srcView, int position, List<?> list) {
        // Both setters ignore srcView in this stub, so pictures simply appear and vanish. XPopup's
        // viewer uses the source view to zoom a picture out of that thumbnail and back into it on
        // close.
        urls.clear();
        urls.addAll(list);
        this.position = Math.max(0, Math.min(position, urls.size() - 1));
    }

    /** false keeps the viewer open when a picture is tapped. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setPopupBgColor(int color) {
        bgColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
    }

    public void setStatusBarColor(int color) {
        statusBarColor = color;
    }

    public void setHasStatusBar(boolean hasStatusBar) {
        this.hasStatusBar = hasStatusBar;
    }

    /** The loader that puts each picture into its view and fetches it for saving. */
    public void setPopupAnimator(e loader) {
        this.loader = loader != null ? loader : new e();
    }

    public void setOnDismissListener(com.lxj.xpopup.b.e listener) {
        popupOptions.dismissListener = listener;
    }

    public void setShowSaveButton(boolean show) {
        showSaveButton = show;
    }

    /**
     * This stub takes a plain long-click listener, shared by every page, so it is not told which
     * picture was pressed. XPopup's long-press hook is a viewer-specific listener that receives
     * the popup and the position.
     */
    public void setLongPressListener(View.OnLongClickListener listener) {
        longPressListener = listener;
    }

    @Override
    protected int shadowColor() {
        return bgColor;
    }

    @Override
    protected void placeBox(LayoutParams lp) {
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void buildContent(FrameLayout box) {
        // The stub uses a plain ViewPager of ImageViews, so pictures cannot be pinch-zoomed or
        // dragged away to close, as they can in XPopup's viewer.
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> {
                    if (cancelable) {
                        I();
                    }
                });
                if (longPressListener != null) {
                    image.setOnLongClickListener(longPressListener);
                }
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                loader.a(urls.get(index), image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                showIndicator();
            }
        });
        box.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pager.setCurrentItem(position, false);

        indicator = new TextView(getContext());
        indicator.setTextColor(indicatorColor);
        LayoutParams ilp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ilp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        box.addView(indicator, ilp);
        showIndicator();

        if (showSaveButton) {
            ImageView save = new ImageView(getContext());
            save.setImageResource(android.R.drawable.ic_menu_save);
            save.setColorFilter(textColor);
            save.setOnClickListener(v -> XPopupUtils.a(getContext(), loader, urls.get(position)));
            LayoutParams slp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END);
            slp.bottomMargin = ilp.bottomMargin;
            slp.rightMargin = ilp.bottomMargin;
            box.addView(save, slp);
        }
        super.buildContent(box);
    }

    private void showIndicator() {
        indicator.setVisibility(urls.size() > 1 ? VISIBLE : GONE);
        indicator.setText((position + 1) + "/" + urls.size());
    }

    @Override
    protected void S() {
        super.S();
        android.app.Activity activity = activityOf(getContext());
        if (hasStatusBar && statusBarColor != null && activity != null) {
            previousStatusBarColor = activity.getWindow().getStatusBarColor();
            activity.getWindow().setStatusBarColor(statusBarColor);
        }
    }

    @Override
    protected void O() {
        super.O();
        android.app.Activity activity = activityOf(getContext());
        if (hasStatusBar && statusBarColor != null && activity != null) {
            activity.getWindow().setStatusBarColor(previousStatusBarColor);
        }
    }
}
