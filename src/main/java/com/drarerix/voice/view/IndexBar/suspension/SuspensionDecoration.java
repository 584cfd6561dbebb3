/*
 * Draws group header strips for a RecyclerView whose rows map onto a shared list of Suspensible
 * items once the header count is subtracted. A row gets a strip when its item shows suspension and
 * is either first in the list or has a non-null tag that differs from the previous item's tag.
 * getItemOffsets reserves space above those rows, onDraw paints the strips into that space, and
 * onDrawOver paints a pinned strip for the first visible item. Each pass reads the list again, so
 * edits to it show on the next layout.
 */
package com.drarerix.voice.view.IndexBar.suspension;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.util.DensityUtil2;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private Paint textPaint;
    private Rect textBounds;
    /**
     * Static, so every instance shares both colours; textPaint is recoloured with each one before
     * the strip and before its text.
     */
    private static int backgroundColor = Color.parseColor("#F8F8F8");
    private static int textColor = Color.parseColor("#9B9B9B");
    /**
     * Height of every strip, converted from 30dp to pixels once; offsets, strip rectangles and
     * text centring all use it.
     */
    private int suspensionHeight;

    private List<? extends Suspensible> items;

    /**
     * The strips follow the given list, which is read again at every layout and draw.
     */
    public SuspensionDecoration(List<? extends Suspensible> items) {
        this.items = items;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtil2.dp2px(16.0F));
        textBounds = new Rect();
        suspensionHeight = DensityUtil2.dp2px(30.0F);
    }

    /**
     * Subtracted from adapter layout positions to turn them into indexes into items; onDrawOver
     * adds it back to find the view holder.
     */
    public int getHeaderCount(){
        return headerCount;
    }

    /**
     * 列表数据前的头部数量
     */
    private int headerCount;

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Rows before the list or past its end give positions outside 0..size-1 and are
            // skipped.
            int position = layoutParams.getViewLayoutPosition() - getHeaderCount();
            if (items == null || items.isEmpty() || position > items.size() - 1 || position < 0) {
                continue;
            }

            Suspensible suspensible = items.get(position);
            boolean showSuspension = suspensible.isShowSuspension();
            if (!showSuspension) {
                continue;
            }

            // Follows the same rule as getItemOffsets, so a strip is drawn only where space was
            // reserved above the row.
            if (position > -1) {
                if (position == 0) {
                    //第一个要画
                    drawSuspension(canvas, left, right, child, layoutParams, position);
                } else {
                    //其余的和前一个对比，不相同的时候才画
                    if (items.get(position).getSuspensionTag() != null && !items.get(position).getSuspensionTag().equals(items.get(position - 1).getSuspensionTag())) {
                        drawSuspension(canvas, left, right, child, layoutParams, position);
                    }
                }
            }
        }

    }

    /**
     * The strip ends at the child's top minus its top margin and reaches suspensionHeight above
     * it. The baseline sits suspensionHeight/2 - textHeight/2 above that edge, which centres the
     * text: with a 90px strip and 36px text the baseline is 27px above, so the glyphs span 63 to
     * 27px above, centred on 45.
     */
    private void drawSuspension(@NonNull Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        textPaint.setColor(backgroundColor);
        c.drawRect(left, child.getTop() - params.topMargin - suspensionHeight, right, child.getTop() - params.topMargin, textPaint);
        textPaint.setColor(textColor);
        textPaint.getTextBounds(items.get(position).getSuspensionTag(), 0, items.get(position).getSuspensionTag().length(), textBounds);
        c.drawText(items.get(position).getSuspensionTag(), child.getPaddingLeft() + DensityUtil2.dp2px(10.0F), child.getTop() - params.topMargin - (suspensionHeight / 2 - textBounds.height() / 2), textPaint);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Needs a LinearLayoutManager; any other manager fails this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // When nothing is visible the manager returns -1, which stays negative here and ends the
        // method.
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition() - getHeaderCount();
        if (items == null || items.isEmpty() || firstPosition > items.size() - 1 || firstPosition < 0) {
            return;
        }
        Suspensible suspensible = items.get(firstPosition);
        boolean isShowSuspension = suspensible.isShowSuspension();
        if (!isShowSuspension) {
            return;
        }
        String tag = suspensible.getSuspensionTag();
        // 加上头部数量得到布局位置
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(firstPosition + getHeaderCount());
        View firstChild = holder.itemView;
        boolean drawTranslate = false;
        // The pinned strip is pushed only when the first visible row is the last of its group,
        // meaning the next item's tag differs.
        if (firstPosition + 1 < items.size() && tag != null && !tag.equals(items.get(firstPosition + 1).getSuspensionTag())) {
            Log.d("decoration", "onDrawOver() called with: c = [" + firstChild.getTop());
            // When the row's bottom rises above the strip's lower edge, the canvas shifts up by
            // the difference: a 90px strip over a row with top -60 and height 120 has a bottom of
            // 60, so the strip moves up 30px.
            if (firstChild.getHeight() + firstChild.getTop() < suspensionHeight) {
                drawTranslate = true; // 需要绘制平移动画
                canvas.save();
                canvas.translate(0, firstChild.getHeight() + firstChild.getTop() - suspensionHeight);
            }
        }
        textPaint.setColor(backgroundColor);
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + suspensionHeight, textPaint);
        textPaint.setColor(textColor);
        textPaint.getTextBounds(tag, 0, tag.length(), textBounds);
        canvas.drawText(tag, firstChild.getPaddingLeft() + DensityUtil2.dp2px(10.0F), parent.getPaddingTop() + suspensionHeight - (suspensionHeight / 2 - textBounds.height() / 2), textPaint);
        if (drawTranslate) {
            canvas.restore();
        }
    }

    /**
     * Gives a suspensionHeight top offset to the same rows onDraw paints strips on; every other
     * row keeps the zero offsets set by super.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewLayoutPosition() - getHeaderCount();
        if (items == null || items.isEmpty() || position > items.size() - 1 || position <= -1) {
            return;
        }
        Suspensible bean = items.get(position);
        boolean isShowSuspension = bean.isShowSuspension();
        if (!isShowSuspension) {
            return;
        }
        if (position == 0) {
            //第一个必须让出空间
            outRect.set(0, suspensionHeight, 0, 0);
        } else {
            if (bean.getSuspensionTag() != null && !bean.getSuspensionTag().equals(items.get(position - 1).getSuspensionTag())) {
                outRect.set(0, suspensionHeight, 0, 0);
            }
        }
    }
}
