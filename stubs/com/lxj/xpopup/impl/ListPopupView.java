// Stands in for XPopup's list popups (centre and bottom): a titled column of rows that reports the row picked and closes.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class ListPopupView extends BasePopupView {
    private final boolean bottom;
    private final String title;
    private final String[] items;
    private final int[] iconIds;
    private final int checkedPosition;
    private final OnSelectListener listener;
    private final int implLayoutId;
    private final int itemLayoutId;

    public ListPopupView(Context context, boolean bottom, String title, String[] items, int[] iconIds,
                         int checkedPosition, OnSelectListener listener, int implLayoutId, int itemLayoutId) {
        super(context);
        // One class covers both list kinds here, with bottom choosing between them, while XPopup
        // has separate centre and bottom list popups.
        this.bottom = bottom;
        this.title = title;
        this.items = items != null ? items : new String[0];
        this.iconIds = iconIds;
        this.checkedPosition = checkedPosition;
        this.listener = listener;
        this.implLayoutId = implLayoutId;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    protected int t() {
        return implLayoutId;
    }

    @Override
    protected void placeBox(LayoutParams lp) {
        if (bottom) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
        } else {
            lp.gravity = Gravity.CENTER;
        }
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return bottom ? null : PopupAnimation.ScaleAlphaFromCenter;
    }

    @Override
    protected void buildContent(FrameLayout box) {
        super.buildContent(box);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        if (title != null && title.length() > 0) {
            TextView head = new TextView(getContext());
            head.setText(title);
            head.setGravity(Gravity.CENTER);
            head.setPadding(pad, pad, pad, pad);
            column.addView(head);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Every row is built at once inside a ScrollView, whereas XPopup's lists recycle rows in a
        // RecyclerView.
        for (int k = 0; k < items.length; k++) {
            View row;
            TextView text;
            if (itemLayoutId != 0) {
                row = inflater.inflate(itemLayoutId, column, false);
                // A custom item layout is filled through its first TextView and first ImageView,
                // found depth-first whatever their ids, not through the ids that XPopup's item
                // layouts use.
                text = firstTextView(row);
            } else {
                text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setPadding(pad, pad, pad, pad);
                row = text;
            }
            if (text != null) {
                text.setText(items[k]);
            }
            if (iconIds != null && k < iconIds.length) {
                ImageView icon = firstImageView(row);
                if (icon != null) {
                    icon.setImageResource(iconIds[k]);
                }
            }
            // Here checkedPosition only sets the row's selected state, while XPopup's lists show a
            // check mark on that row.
            row.setSelected(k == checkedPosition);
            final int position = k;
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelect(position, items[position]);
                }
                I();
            });
            column.addView(row);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(column);
        box.addView(scroll, new LayoutParams(bottom ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                TextView found = firstTextView(((ViewGroup) view).getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ImageView firstImageView(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                ImageView found = firstImageView(((ViewGroup) view).getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
