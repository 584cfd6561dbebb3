/*
 * Lays out image URLs as a grid of square cells in three columns and leaves image loading and tap
 * handling to subclasses. setData stores the URLs and the container width. The grid is then
 * rebuilt in a posted task, started either by the first onLayout or by setData when it comes after
 * that. The rebuild removes all children, picks the row count, sets the layout params to the
 * grid's full size, and calls layout on each child itself, because onLayout never places children.
 * Without expandRows at most nine cells are shown, and the ninth gets a "+N" overlay when there
 * are more URLs.
 */
package com.drarerix.voice.view.moment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.drarerix.voice.R;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * NineGridLayout
 */
public abstract class NineGridLayout extends ViewGroup {

    protected Context context;
    // 宫格间的距离限
    private float spacing = 10;
    // 列数与行数
    private int columns = 3;
    private int rows = 3;
    // 图片地址集合
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Width in px passed to setData; cell sizes are derived from it, not from the measured width.
     */
    private int containerWidth;

    // 控制是否允许无限扩容行数
    private boolean expandRows = false;

    /**
     * True until the first onLayout; after that, setData schedules the rebuild itself.
     */
    private boolean needsLayout = true;
    private List<String> pendingUrls = new ArrayList<>();

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.NineGridLayout);
        // 第一个样式属性：宫格间距
        spacing = attributes.getDimension(0, 10);
        attributes.recycle();
        init(context);
    }


    /**
     * 初始化
     */
    private void init(Context context) {
        this.context = context;
        // imageUrls is always empty at construction, so the grid starts out GONE until setData
        // supplies URLs.
        if (sizeOf(imageUrls) == 0) {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the first layout pass starts a rebuild; later passes do nothing, so children keep
        // the frames that placeImage gave them.
        if (needsLayout) {
            scheduleLayout();
            needsLayout = false;
        }
    }

    /**
     * 根据图片个数设置图片的位置
     *
     * @param urls
     */
    public void setData(List<String> urls, int width) {
        // An empty or null list hides the grid and returns before the stored URLs or children are
        // touched.
        if (sizeOf(urls) == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        this.containerWidth = width;
        this.imageUrls.clear();
        this.imageUrls.addAll(urls);

        // Before the first layout, onLayout will still build the grid, so nothing is posted here.
        if (!needsLayout) {
            scheduleLayout();
        }
    }

    public void scheduleLayout() {
        // The TimerTask serves only as the Runnable for post, so layoutGrid runs later on the UI
        // thread.
        this.post(new TimerTask() {
            @Override
            public void run() {
                layoutGrid();
            }
        });
    }

    private void layoutGrid() {
        // Clearing first keeps a rebuild from stacking new cells on top of those from the previous
        // list.
        removeAllViews();
        int imgNum = sizeOf(imageUrls);

        if (imgNum > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        // Rows must be known before adjustHeight, because the height depends on them.
        computeGrid(imgNum);

        // 设置容器高度
        adjustHeight();

        for (int i = 0; i < imgNum; i++) {
            String tmpUrl = imageUrls.get(i);
            if (!expandRows) {
                // Indices 0..7 are always plain cells; only index 8 may get the overlay, and the
                // loop stops there when more than nine URLs exist.
                if (i < 8) {
                    placeImage(createImageView(i, tmpUrl), i, tmpUrl, false);
                } else {
                    if (imgNum > 9) {
                        placeImage(createImageView(i, tmpUrl), i, tmpUrl, true);
                        break;
                    } else {
                        placeImage(createImageView(i, tmpUrl), i, tmpUrl, false);
                    }
                }
            } else {
                placeImage(createImageView(i, tmpUrl), i, tmpUrl, false);
            }
        }
    }

    private void adjustHeight() {
        // Example: containerWidth 300 and spacing 10 give cells of (300 − 20) / 3 = 93 px; two
        // rows then give a height of 93 × 2 + 10 = 196. getLayoutParams must already be set, as
        // from XML or addView.
        int childWidth = (int) (containerWidth - spacing * (columns - 1)) / columns;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = containerWidth;
        params.height = (int) (childWidth * rows + spacing * (rows - 1));
        setLayoutParams(params);
    }

    /**
     * 创建ImageView
     *
     * @param i
     * @param url
     * @return
     */
    private ShapeableImageView createImageView(final int i, final String url) {
        ShapeableImageView imageView = new ShapeableImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setShapeAppearanceModel(
                ShapeAppearanceModel.builder()
                        .setAllCorners(CornerFamily.ROUNDED, 10)
                        .setAllCornerSizes(DensityUtil2.dp2px(context, 10))
                        .build());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The list passed on is this layout's own imageUrls, which the next setData clears
                // and refills.
                onItemClick(i, url, imageUrls);
            }
        });

        return imageView;
    }

    /**
     * 按序号选择对应行列位置摆放图片
     *
     * @param view
     * @param num
     */
    private void placeImage(ImageView view, final int num,
                            final String url, boolean showMore) {
        // Uses the same cell size as adjustHeight. Example: with 93 px cells and 10 px spacing,
        // num 4 lands at row 1, column 1, so left = top = 103.
        int childWidth = (int) (containerWidth - spacing * (columns - 1)) / columns;
        int[] rc = gridPosition(num);
        int leftMargin = (int) ((childWidth + spacing) * rc[1]);
        int topMargin = (int) ((childWidth + spacing) * rc[0]);
        int r = leftMargin + childWidth;
        int b = topMargin + childWidth;
        // The child is given its frame directly, before addView; since onLayout never lays out
        // children, this frame stays.
        view.layout(leftMargin, topMargin, leftMargin + childWidth, topMargin + childWidth);
        addView(view);

        if (showMore) {
            // Example: 12 URLs show "+3" over the ninth cell.
            int moreCount = sizeOf(imageUrls) - 9;
            if (moreCount > 0) {
                TextView subTv = new TextView(context);
                String moreStr = "+" + String.valueOf(moreCount);
                subTv.setText(moreStr);
                subTv.setTextColor(Color.WHITE);
                // The top padding pushes the label down by half the cell less the line height of
                // 30 px text.
                subTv.setPadding(0, childWidth / 2 - textHeight(30), 0, 0);
                subTv.setTextSize(30);
                subTv.setGravity(Gravity.CENTER);

                subTv.setBackgroundColor(Color.BLACK);
                // Alpha 120 of 255 lets the image show through the dark overlay.
                subTv.getBackground().setAlpha(120);
                subTv.layout(leftMargin, topMargin, r, b);
                addView(subTv);
            }
        }

        // Runs after layout so the subclass can read the cell size.
        loadImage(view, url);
    }

    /**
     * Scans the grid for the row and column of num, that is num / columns and num % columns; a num
     * outside rows × columns leaves {0, 0}. Example: num 7 gives row 2, column 1.
     */
    private int[] gridPosition(int num) {
        int position[] = new int[2];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                if ((i * columns + j) == num) {
                    position[0] = i;//行
                    position[1] = j;//列
                    break;
                }
            }
        }
        return position;
    }

    /**
     * 根据图片个数处理排列个数，行数
     *
     * @param length
     */
    private void computeGrid(int length) {

        // 0–3 images give one row, 4–6 give two, and more give three, or ceil(n / 3) rows when
        // expandRows is set (10 images give 4 rows).
        if (length <= 3) {
            rows = 1;
            columns = 3;
        } else if (length <= 6) {
            rows = 2;
            columns = 3;
        } else {
            columns = 3;
            if (expandRows) {
                rows = length / 3;
                if (length % 3 > 0) {
                    rows += 1;
                }
            } else {
                rows = 3;
            }
        }
    }

    private int sizeOf(List<String> list) {
        return list == null || list.size() == 0 ? 0 : list.size();
    }

    protected abstract void onItemClick(int index, String curUrl,
                                        List<String> imageUrls);

    protected abstract void loadImage(ImageView imageView, String tmpUrl);

    /**
     * Height in px of one text line, from ascent to descent and rounded up, at the given size in
     * px with the default typeface.
     */
    private int textHeight(float sizeOfPx) {
        Paint paint = new Paint();
        paint.setTextSize(sizeOfPx);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

}
