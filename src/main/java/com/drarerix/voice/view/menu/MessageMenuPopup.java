package com.drarerix.voice.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarerix.voice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A dark row of actions shown above a long-pressed chat message. A tap on an action hands its
 * item to the listener and closes the menu; the recall action shows only while allowed.
 */
public abstract class MessageMenuPopup extends PopupWindow {
    private final List<MenuItem> items = new ArrayList<>();
    private LinearLayout row;
    private TextView recallView;
    private OnItemClickListener onItemClickListener;
    private OnPopupListener onPopupListener;

    public interface OnItemClickListener {
        boolean onItemClick(MenuItem item);
    }

    public interface OnPopupListener {
        void onPopup(PopupWindow popupWindow);
    }

    protected MessageMenuPopup() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> {
            if (onPopupListener != null) {
                onPopupListener.onPopup(this);
            }
        });
    }

    /** The menu's actions, in the order they are shown. */
    protected abstract List<MenuItem> createItems(Context context);

    /** Builds the menu's row of actions; called again, it starts afresh. */
    public void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(6 * density);
        row.setBackground(background);
        items.clear();
        items.addAll(createItems(context));
        recallView = null;
        int padding = Math.round(12 * density);
        for (MenuItem item : items) {
            TextView action = new TextView(context);
            action.setId(item.getItemId());
            action.setText(item.getTitle());
            action.setTextColor(Color.WHITE);
            action.setTextSize(14);
            action.setGravity(Gravity.CENTER);
            action.setPadding(padding, padding * 2 / 3, padding, padding * 2 / 3);
            action.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
                dismiss();
            });
            row.addView(action);
            if (item.getItemId() == R.id.action_chat_recall) {
                recallView = action;
            }
        }
        setContentView(row);
    }

    public void showRecall() {
        if (recallView != null) {
            recallView.setVisibility(View.VISIBLE);
        }
    }

    public void hideRecall() {
        if (recallView != null) {
            recallView.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Told when the menu closes, whether by an action or a touch outside. */
    public void setOnPopupListener(OnPopupListener listener) {
        this.onPopupListener = listener;
    }

    /** Shows the menu centred above the anchor, or below it when there is no room above. */
    public void show(View parent, View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] - content.getMeasuredHeight();
        if (y < 0) {
            y = location[1] + anchor.getHeight();
        }
        showAtLocation(parent, Gravity.NO_GRAVITY, Math.max(0, x), y);
    }
}
